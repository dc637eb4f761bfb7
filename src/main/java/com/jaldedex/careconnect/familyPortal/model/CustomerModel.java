/*
 * Represents one customer entry in a list. It combines the counts and applications loaded from a
 * customer JSON object with a preview of a message taken from a MessageModel. init(JSONObject)
 * fills the id, name, counts, app type and applications, while init(MessageModel) fills the
 * preview text, read flag, avatar and timestamp. getTimeStr turns the stored millisecond timestamp
 * into a short display label, and getRead treats a missing read flag as read.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.renraria.commonlibrary.util.CacheUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerModel  extends NewBaseModel{
    int customerId;
    int appType;
    String customerName;
    int newDocumentCount;
    int newBillingCount;
    String channel_id;
    String dialog_id;
    /**
     * Epoch milliseconds kept as a decimal string, which getTimeStr parses with Long.valueOf.
     */
    String time;

    String avater = "";
    Boolean isRecent = false;
    Boolean isRead = false;

    String content;
    ChannelModel channelModel;

    int aliveApplicationCount = 0;
    /**
     * Marked transient, so serializers that honour the keyword skip it. It starts as an empty
     * list, and init(JSONObject) appends to it.
     */
    transient ArrayList<Application> applications = new ArrayList<>();

    /**
     * A null flag counts as read, so callers never get null back.
     */
    public Boolean getRead() {
        return isRead == null ? true : isRead;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setNewBillingCount(int newBillingCount) {
        this.newBillingCount = newBillingCount;
    }

    public int getNewBillingCount() {
        return newBillingCount;
    }

    public void setNewDocumentCount(int newDocumentCount) {
        this.newDocumentCount = newDocumentCount;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(String dialog_id) {
        this.dialog_id = dialog_id;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public int getNewDocumentCount() {
        return newDocumentCount;
    }

    public void setRecent(Boolean recent) {
        isRecent = recent;
    }

    public Boolean getRecent() {
        return isRecent;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    /**
     * Compares year, month and day in the device's default time zone. A timestamp from today gives
     * a label like Today 9:05 PM, and any other timestamp uses the pattern MM-dd h:mm a. Locale.US
     * keeps AM and PM in English. A null or non-numeric time makes Long.valueOf throw
     * NumberFormatException.
     */
    public String getTimeStr() {
        Date date = new Date(Long.valueOf(time));
        Date now = new Date();
        Boolean isToday = date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate();
        String pattern = "h:mm a";
        if (!isToday) {
           pattern = "MM-dd h:mm a";
        }
        CacheUtils.isChinese();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);

        String timeStr;
        if (isToday ) {
            timeStr = "Today " + sdf.format(date);
        } else {
            timeStr = sdf.format(Long.valueOf(time));
        }
        return timeStr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<Application> getApplications() {
        return applications;
    }

    public int getAppType() {
        return appType;
    }

    public int getAliveApplicationCount() {
        return aliveApplicationCount;
    }

    /**
     * dialog_id must be non-null here, because contains is called on it before the channel model
     * is returned.
     */
    public ChannelModel getChannelModel() {
        if(dialog_id.contains("_")){
            dialog_id.split("_");
        }
        return channelModel;
    }

    public void setRead(Boolean read) {
        isRead = read;
    }

    /**
     * Every scalar key is required. A missing one throws JSONException, which is printed and
     * leaves later fields and the applications list unfilled. Each applications element is parsed
     * by Application.init and appended to the existing list.
     */
    public void init(JSONObject obj) {
        try {
            customerId = obj.getInt("customerId");
            customerName = obj.getString("customerName");
            newDocumentCount = obj.getInt("newDocumentCount");
            newBillingCount = obj.getInt("newBillingCount");
            appType = obj.getInt("appType");
            aliveApplicationCount = obj.getInt("aliveApplicationCount");
            if (obj.has("applications") && obj.getString("applications") != "null") {
                for (int i = 0; i < obj.getJSONArray("applications").length(); i++) {
                    JSONObject o = obj.getJSONArray("applications").getJSONObject(i);
                    Application application = new Application();
                    application.init(o);
                    applications.add(application);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Picks the preview text by message type. A text message uses its body; any type containing
     * image, or a file whose file type contains image, becomes [Picture]; everything else becomes
     * [File]. For example, type file with file type application/pdf gives [File].
     */
    public void init(MessageModel message) {
        if (message.getMessage_type().equals("text"))
            content = message.getText();
        else if (message.getMessage_type().contains("image") || (message.getMessage_type().equals("file") && message.getFileType().contains("image")))
            content = "[Picture]";
        else
            content = "[File]";
        isRead = message.getRead();
        avater = message.avaterUrl;
        time = message.getCreated_at();
    }
   public CustomerModel(){}
}
