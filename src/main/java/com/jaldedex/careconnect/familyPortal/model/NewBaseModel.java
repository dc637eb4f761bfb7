/*
 * Shared base for portal models: it builds request headers and bodies, delivers results to an
 * AsyncManagerListener, and fills fields from JSON by reflection. Request bodies take the
 * signed-in user's id from CacheUtils at call time, and the string and JSON variants also take the
 * access token and language id from there. Every callback helper wraps its value in an
 * AsyncManagerResult and hands it to callBack. fromJson is the default behind init, which
 * subclasses can override.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.annotation.ApiMapping;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewBaseModel implements Serializable {

    protected  HashMap<String,String> getAcceptJsonHeader(){
        HashMap<String,String>map=new HashMap<>();
        map.put("Accept", "application/json");
        map.put("Content-Type", "application/x-www-form-urlencoded");
        return map;
    }

    protected  HashMap<String,String> getAcceptUTFHeader(){
        HashMap<String,String>map=new HashMap<>();
        map.put("Accept", "application/json");
        return map;
    }

    protected  HashMap<String,String> getAcceptJsonHeaderContentJson(){
        HashMap<String,String>map=new HashMap<>();
        map.put("Accept", "application/json");
        map.put("Content-Type", "application/json");
        return map;
    }

    /**
     * Copies body into a map one level deep: a nested JSONObject becomes a HashMap, while deeper
     * objects and arrays stay as org.json values. For example, a=1 with b holding an object c=2
     * becomes a=1, b={c=2}, plus UserId.
     */
    protected  HashMap<String,Object> getPostBody(JSONObject body){
        HashMap<String,Object> paramsMap = new HashMap<String, Object>();
        for (Iterator iterator = body.keys(); iterator.hasNext();) {
            String key = String.valueOf( iterator.next().toString());
            try {
                Object val = body.get(key);
                if (val instanceof  JSONObject){
                    HashMap<String,Object> map=new HashMap<String,Object>();
                    for (Iterator iterator1 = ((JSONObject) val).keys(); iterator1.hasNext();) {
                        String k = String.valueOf(iterator1.next().toString());
                        try {
                            Object v = ((JSONObject) val).get(k);
                            map.put(k,v);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    paramsMap.put(key,map);
                }else
                    paramsMap.put(key,val);
            } catch (JSONException e) {
                // A key that fails to read is logged and left out, and the remaining keys are
                // still copied.
                e.printStackTrace();
            }
        }
        // Added last, so it replaces any UserId already present in body.
        paramsMap.put("UserId", CacheUtils.getUserId());
        return paramsMap;
    }


    /**
     * Adds the credentials to the caller's map in place and returns that same map, overwriting any
     * existing AccessCode, UserId or language entries.
     */
    protected  HashMap<String,String> getPostStringBody(HashMap<String, String> body){

        body.put("AccessCode", CacheUtils.getAccessToken());
        body.put("UserId", CacheUtils.getUserId());
        body.put("language", CacheUtils.getLanguageId());
        return body;
    }

    protected  JSONObject getPostBodyJsonObject(JSONObject body){
        // A put that throws is swallowed, so keys added before the failure stay and the body is
        // returned anyway.
        try {
            body.put("AccessCode", CacheUtils.getAccessToken());
            body.put("UserId", CacheUtils.getUserId());
            body.put("language", CacheUtils.getLanguageId());
        } catch (Exception e) {
        }
        return  body;
    }

    protected void callBackSuccessResult(AsyncManagerListener listener, Object object){
        AsyncManagerResult result=AsyncManagerResult.createSuccessResult(object);
        callBack(listener,result);
    }
    protected void callBackErrorResult(AsyncManagerListener listener,Object object){
        AsyncManagerResult result=AsyncManagerResult.createErrorResult(object);
        callBack(listener,result);
    }

    protected void callBackSuccess(AsyncManagerListener listener){
        AsyncManagerResult result=AsyncManagerResult.createSuccess();
        callBack(listener,result);
    }

    protected void callBackSuccess(AsyncManagerListener listener, String json){
        AsyncManagerResult result=AsyncManagerResult.createSuccess(json);
        callBack(listener,result);
    }

    protected void callBackError(AsyncManagerListener listener, String json){
        AsyncManagerResult result=AsyncManagerResult.createError(json);
        callBack(listener,result);
    }
    protected void callBackError(AsyncManagerListener listener){
        AsyncManagerResult result=AsyncManagerResult.createError();
        callBack(listener,result);
    }
    /**
     * A null listener turns every callback helper into a no-op rather than an error.
     */
    protected void callBack(AsyncManagerListener listener, AsyncManagerResult result){
        if(listener != null)
        listener.onResult(result);
    }
    public boolean isNotNullStr(String str) {
        return !isNullStr(str);
    }

    /**
     * Only null and the empty string count as null; a blank string such as a single space does
     * not.
     */
    public boolean isNullStr(String str) {
        return str == null ? true : str.equals("");
    }


    /**
     * True when the key is absent or holds JSON null, so false requires a present, non-null value.
     */
    public boolean jsonIsNullOrNoHas(JSONObject jsonObject,String key){
        return jsonObject.isNull(key)||!jsonObject.has(key);
    }

    public boolean jsonNotIsNullOrNoHas(JSONObject jsonObject,String key){
        return !jsonIsNullOrNoHas(jsonObject,key);
    }

    // Fills the declared fields by reflection; an ApiMapping value may list several comma-separated JSON keys.
    public void fromJson(JSONObject json) {
        // Only fields declared on the runtime class are visited, not those inherited from a
        // superclass. A field without ApiMapping is looked up by its own name.
        try {
            Field[] fields = this.getClass().getDeclaredFields();

            for (Field field : fields) {
                field.setAccessible(true);
                String keyString = field.getName();
                if (field.isAnnotationPresent(ApiMapping.class)) {
                    try {
                        ApiMapping map = field.getAnnotation(ApiMapping.class);
                        keyString = map.value();
                    } catch (Exception e) {
                        keyString = field.getName();
                    }
                }

                // Aliases are tried left to right, and the first present, non-null value that sets
                // the field wins; with a mapping of id,Id, the key id is used when both exist.
                String[] vals = keyString.split(",");
                for (String k : vals) {
                    if (json.has(k)) {
                        if (json.isNull(k)) {
                            continue;
                        }
                        try {
                            // A JSON null is skipped above, so the next alias is tried.
                            if (field.getType().getCanonicalName().equals(String.class.getCanonicalName())) {
                                // Any JSON value is stored through toString, so the number 5
                                // becomes the text 5.
                                field.set(this, json.get(k).toString());
                                break;
                            } else if (field.getType().getCanonicalName().equals(int.class.getCanonicalName())) {
                                // The value must parse as a whole number; 3.5 throws, which ends
                                // the search and leaves the field as it was.
                                field.set(this, Integer.parseInt(json.get(k).toString()));
                                break;
                            } else if (field.getType().getCanonicalName().equals(boolean.class.getCanonicalName())) {
                                String boolStr = json.get(k).toString();
                                // 0 and 1 are accepted as well as true and false; any other text,
                                // such as yes, parses as false.
                                if (boolStr.equals("0")){
                                    field.set(this, false);
                                }else  if (boolStr.equals("1")){
                                    field.set(this, true);
                                }else {
                                    field.set(this, Boolean.parseBoolean(boolStr));
                                }
                                break;
                            } else if (field.getType().getCanonicalName().equals(float.class.getCanonicalName())) {
                                field.set(this, Float.parseFloat(json.get(k).toString()));
                                break;
                            } else if (field.getType().getCanonicalName().equals(double.class.getCanonicalName())) {
                                field.set(this, Double.parseDouble(json.get(k).toString()));
                                break;
                            } else if (List.class.isAssignableFrom(field.getType())) {
                                // Elements are appended to any list the field already holds, so
                                // filling the same object twice repeats them.
                                JSONArray array = json.getJSONArray(k);
                                List tempList = (List) field.get(this);
                                if (tempList == null) {
                                    tempList = new ArrayList();
                                    field.set(this, tempList);
                                }
                                Type fieldType = field.getGenericType();
                                if (fieldType != null) {
                                    Class<?> realType = null;
                                    if (fieldType instanceof ParameterizedType) {
                                        ParameterizedType parameterizedType = (ParameterizedType) fieldType;
                                        // The element type is the list's first type argument. Each
                                        // element is created through its public no-argument
                                        // constructor, cast to NewBaseModel and filled
                                        // recursively, so the array must hold JSON objects.
                                        realType = (Class<?>) parameterizedType.getActualTypeArguments()[0];
                                    }
                                    // With a raw List, realType stays null, nothing is added and
                                    // the next alias is tried.
                                    if (realType != null) {
                                        for (int i = 0; i < array.length(); i++) {
                                            NewBaseModel item = (NewBaseModel) realType.getConstructor().newInstance();
                                            item.fromJson(array.getJSONObject(i));
                                            tempList.add(item);
                                        }
                                        break;
                                    }
                                }
                            } else {
                                // Boxed types such as Integer or Boolean, nested models and any
                                // other unmatched type end up here and are left untouched.
                                break;
                            }
                        } catch (Exception e) {
                            // Any failure ends the alias search for this field; list elements
                            // added before the failure remain.
                            break;
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills this model from json; subclasses read their own keys.
     */
    public void init(JSONObject json) {
        // Subclasses that override init without calling super skip this reflective fill.
        fromJson(json);
    }

}
