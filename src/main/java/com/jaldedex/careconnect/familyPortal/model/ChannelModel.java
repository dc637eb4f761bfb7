/*
 * Holds one chat channel's identity, contact details and flags. It can be filled through the full
 * constructor and setters, or from one of three JSON shapes: a subscription record (populateJson),
 * a teacher record (populateTeacherJson) or a customer record (populateCustomerJson). Each
 * populate method overwrites only the fields it reads, then derives objectId from channel_id,
 * falling back to user_id when channel_id is empty. Field defaults (empty strings, public, not
 * muted, not blocked) stay in place for anything a populate method does not read. getChannelAvatar
 * turns the stored avatar path into a loadable URL.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelModel extends NewBaseModel {

    /**
     * Key derived by the populate methods: channel_id when it is non-empty, otherwise user_id. The
     * constructor leaves it empty.
     */
    String objectId="";
    String channel_id="";

    String user_id="";

    String subscriber_id="";

    String channelAvatarUrl="";

    String channelName="";

    String channelFirstName="";

    String channelLastName="";

    String owner_id="";

    String customer_id="";

    String type="";

    /**
     * Defaults to true, and populateJson changes it only when channel_info carries a public key.
     */
    Boolean isPublic=true;

    Boolean isMuted=false;

    /**
     * Assigned only through setUpdate_at, since neither the constructor nor any populate method
     * sets it, so it starts as null.
     */
    Date update_at;


    Boolean isBlocked=false;

    String phone="";

    String email="";

    String location="";

    String channelDescription="";

    //this is only use for teacher channels
    ArrayList<String> teacherClassList=new ArrayList<>();

    public ChannelModel() {
    }

    /**
     * Copies every argument except objectId, update_at and the class list, so objectId stays empty
     * until setObjectId or a populate method runs.
     */
    public ChannelModel(String channel_id, String user_id, String subscriber_id, String channelAvatarUrl, String channelName, String channelFirstName, String channelLastName, String owner_id, String customer_id, String type, Boolean isPublic, Boolean isMuted, Boolean isBlocked, String phone, String email, String location, String channelDescription) {
        this.channel_id = channel_id;
        this.user_id = user_id;
        this.subscriber_id = subscriber_id;
        this.channelAvatarUrl = channelAvatarUrl;
        this.channelName = channelName;
        this.channelFirstName = channelFirstName;
        this.channelLastName = channelLastName;
        this.owner_id = owner_id;
        this.customer_id = customer_id;
        this.type = type;
        this.isPublic = isPublic;
        this.isMuted = isMuted;
        this.isBlocked = isBlocked;
        this.phone = phone;
        this.email = email;
        this.location = location;
        this.channelDescription = channelDescription;
    }


    /**
     * setBlocked/setIsBlocked, setMuted/setIsMuted and setPublic/setIsPublic are pairs that write
     * the same field, so either name has the same effect. The getters are paired the same way.
     */
    public void setBlocked(Boolean blocked) {
        isBlocked = blocked;
    }

    public void setIsBlocked(Boolean blocked) {
        isBlocked = blocked;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannelAvatarUrl(String channelAvatarUrl) {
        this.channelAvatarUrl = channelAvatarUrl;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public void setChannelFirstName(String channelFirstName) {
        this.channelFirstName = channelFirstName;
    }

    public void setChannelLastName(String channelLastName) {
        this.channelLastName = channelLastName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMuted(Boolean muted) {
        this.isMuted = muted;
    }

    public void setIsMuted(Boolean muted) {
        this.isMuted = muted;
    }


    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPublic(Boolean aPublic) {
        this.isPublic = aPublic;
    }

    public void setIsPublic(Boolean aPublic) {
        this.isPublic = aPublic;
    }



    public void setSubscriber_id(String subscriber_id) {
        this.subscriber_id = subscriber_id;
    }

    /**
     * Stores the given list itself rather than a copy, and populateTeacherJson later appends to
     * whichever list is held here.
     */
    public void setTeacherClassList(ArrayList<String> teacherClassList) {
        this.teacherClassList = teacherClassList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_at(Date update_at) {
        this.update_at = update_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Boolean getBlocked() {
        return isBlocked;
    }

    public Boolean getIsBlocked() {
        return isBlocked;
    }


    public Boolean getMuted() {
        return isMuted;
    }

    public Boolean getIsMuted() {
        return isMuted;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public Boolean getPublic() {
        return isPublic;
    }

    public Date getUpdate_at() {
        return update_at;
    }

    public String getChannelAvatarUrl() {
        return channelAvatarUrl;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelFirstName() {
        return channelFirstName;
    }

    public String getChannelLastName() {
        return channelLastName;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getEmail() {
        return email;
    }

    public String getLocation() {
        return location;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getSubscriber_id() {
        return subscriber_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public ArrayList<String> getTeacherClassList() {
        return teacherClassList;
    }

    public String getChannel_id() {
        return channel_id;
    }

    /**
     * Returns an empty string for an empty path and returns the path unchanged when it contains
     * http anywhere. For example, a stored value avatars/p1.png becomes the note host followed by
     * /api/image?filePath=avatars/p1.png.
     */
    public String getChannelAvatar(){
        if(channelAvatarUrl.length()==0){
            return "";
        } else{
            if(channelAvatarUrl.contains("http")){
              return channelAvatarUrl;
            }
            // relative path: served through the note host's image endpoint
            return AppConfig.getNoteHost() + "/api/image?filePath=" + channelAvatarUrl;

        }
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Reads a subscription record in which channel_id, subscriber_id, muted, blocked and
     * channel_info are required. Each key inside channel_info is optional and overwrites its field
     * only when present.
     */
    public void populateJson(JSONObject json){

        try {
            channel_id = json.getString("channel_id");
            subscriber_id = json.getString("subscriber_id");
            isMuted = json.getBoolean("muted");
            isBlocked = json.getBoolean("blocked");

            JSONObject channelInfo = json.getJSONObject("channel_info");

            if(channelInfo.has("public")){
                isPublic = channelInfo.getBoolean("public");
            }

            if(channelInfo.has("picture")){
                channelAvatarUrl = channelInfo.getString("picture");
            }

            if(channelInfo.has("type")){
                type = channelInfo.getString("type");
            }

            if(channelInfo.has("customer_id")){
                customer_id = channelInfo.getString("customer_id");
            }

            if(channelInfo.has("owner_id")){
                owner_id = channelInfo.getString("owner_id");
            }
            if(channelInfo.has("name")){
                channelName = channelInfo.getString("name");
            }

            if(channelInfo.has("phone")){
                phone = channelInfo.getString("phone");
            }

            if(channelInfo.has("email")){
                email = channelInfo.getString("email");
            }
            // user_id is not read from this JSON, so the fallback uses whatever user_id the object
            // already held, which is empty by default.
            objectId = (StringUtil.strIsNullOrEmpty(channel_id) ? user_id:channel_id);
        } catch (JSONException e) {
            // A missing or mistyped required key stops parsing at that point. Fields assigned
            // before the failure keep their new values, and objectId is not recomputed.
            e.printStackTrace();
        }

    }

    /**
     * Reads a teacher record in which every key is required, including the ClassName array, whose
     * strings are appended in order to the current teacherClassList.
     */
    public void populateTeacherJson(JSONObject json){
        try {
            channelFirstName = json.getString("FirstName");
            channelLastName = json.getString("LastName");
            channel_id = json.getString("channel_id");
            user_id = json.getString("UserId");
            email = json.getString("Email");
            customer_id = json.getString("CustomerId");
            channelAvatarUrl = json.getString("Picture");
            phone = json.getString("phone");
            JSONArray classList = json.getJSONArray("ClassName");
            for(int i=0; i<classList.length(); i++){
                String classItem = classList.getString(i);
                teacherClassList.add(classItem);
            }
            // Same channel_id-else-user_id rule as the other populate methods, written here as a
            // length check on channel_id.
            objectId = (channel_id.length()==0?user_id:channel_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a customer record with only name, channel_id and picture, all required. Other fields
     * keep their current values, so objectId falls back to the existing user_id when channel_id is
     * empty.
     */
    public void populateCustomerJson(JSONObject json){

        try {
            channelName = json.getString("name");
            channel_id = json.getString("channel_id");
            channelAvatarUrl = json.getString("picture");
            objectId = StringUtil.strIsNullOrEmpty(channel_id) ? user_id:channel_id;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
