/*
 * Holds one chat or announcement message for the family portal and fills it from local input, from
 * constructor arguments, or from server JSON given as org.json objects (populateJson,
 * initMessageModelWithJson) or Gson trees (populateGson). Both populate methods branch on
 * message_type: for "file" they read the first entry of attachments, and for "CF_ANNOUNCEMENT"
 * they read the parameters block. Parsed messages and ones built by populateNewMsg both store
 * created_at as epoch-millisecond digits, which getDateTime parses and compareTo uses for
 * ordering. The two request methods post to the network service and answer through the base
 * model's success and error callbacks: one with a list of parsed messages, the other with a dialog
 * id string.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.net.service.INetService;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.FamilyRetrofitUtils;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.StringUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Messages compare by creation time, so a natural sort puts the oldest first; comparing throws if
 * either created_at is null or not numeric, because getDateTime parses it with Long.valueOf.
 */
public class MessageModel extends NewBaseModel implements Comparable<MessageModel> {
    /**
     * Ids start as empty strings rather than null, so a fresh instance can be concatenated or
     * compared with equals before any populate call.
     */
    String message_id = "";
    String channel_id = "";
    String send_id = "";
    String receiver_id = "";
    String dialog_id = "";
    /**
     * Populate methods overwrite this only when an "unread" key is present, so otherwise it keeps
     * its previous value, initially 0.
     */
    Integer unread = 0;

    /**
     * Read flag kept as text: "1" read, "0" unread, "" not yet known; setIsRead ignores null, but
     * the full constructor assigns its argument directly and can leave this null.
     */
    String isRead = "";
    /**
     * Client-side read mark, kept apart from the server-derived isRead and readed; here it changes
     * only through its setter and the full constructor.
     */
    Boolean localRead = false;
    /**
     * Filled from an int by initMessageModelWithJson (1 means true) and from a JSON boolean by the
     * populate methods.
     */
    Boolean Disable = false;

    public void setDisable(Boolean disable) {Disable = disable;}

    public void setAnounouncementContentText(String anounouncementContentText) {
        this.anounouncementContentText = anounouncementContentText;
    }

    public void setFileSize(String size) {
        fileSize = size;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public void setTempImgDPath(String imgDPath) {tempImgDPath = imgDPath;}

    public void setReaded(Boolean readed) {
        this.readed = readed;
    }

    public void setHasDocument(Boolean hasDocument) {
        this.hasDocument = hasDocument;
    }

    public void setSenderUser(SenderUser senderUser) {
        this.senderUser = senderUser;
    }

    public void setSenderUserFirstName(String senderUserFirstName) {
        this.senderUserFirstName = senderUserFirstName;
    }

    public void setSenderUserLastName(String senderUserLastName) {
        this.senderUserLastName = senderUserLastName;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public SenderUser getSenderUser() {
        return senderUser;
    }

    public String getSenderUserFirstName() {
        return senderUserFirstName;
    }

    public String getSenderUserLastName() {
        return senderUserLastName;
    }

    public Boolean getHasDocument() {
        return hasDocument;
    }

    /**
     * Maps null to "" so callers can call equals on the result; null can only come from the full
     * constructor.
     */
    public String getIsRead(){
        return isRead == null ? "" : isRead;
    }

    /**
     * Only the exact string "0" counts as unread; "", "1" and null all report read, so a message
     * whose flag was never parsed shows as read.
     */
    public Boolean getRead(){
        if (isRead != null && isRead.equals("0"))
            return  false;
        return  true;
    }

    public String getAnounouncementContentText() {
        return anounouncementContentText;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public String getTempImgDPath() { return tempImgDPath; }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public Boolean getDisable() {return Disable;}

    public void setAvaterUrl(String url) {
        this.avaterUrl = url;
    }

    /**
     * Any value other than 1, such as 0 or 2, gives false; a null argument throws when it is
     * unboxed for the comparison.
     */
    public void setDisable(Integer disable){
        this.Disable = (disable == 1) ? true : false;
    }

    /**
     * Set by initMessageModelWithJson from the first element of parameters.attachment; the
     * populate methods fill the flat file fields instead.
     */
    Attachment attachment;

    public  Attachment getAttachment(){ return  attachment;}

    public void setAttachment(Attachment attachment){
        this.attachment = attachment;
    }

    public Boolean getLocalRead() {
        return localRead;
    }

    public void setLocalRead(Boolean localRead) {
        this.localRead = localRead;
    }

    /**
     * Creates a new object on each call; no instance is shared.
     */
    public static MessageModel instance()
    {
        return new MessageModel();
    }

    public void setSenderName(String name) {
        senderName = name;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getAnounouncementContent()
    {
        return anounouncementContent;
    }

    public void setAnounouncementContent(String content)
    {
        anounouncementContent = content;
    }

    public String getAvaterUrl() {
        return avaterUrl;
    }

    public void setPeopleName(String name) {
        peopleName = name;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public String getSendFirstName() {
        return sendFirstName;
    }

    public void setSendFirstName(String sendFirstName) {
        this.sendFirstName = sendFirstName;
    }

    public String getSendLastName() {
        return sendLastName;
    }

    public void setSendLastName(String sendLastName) {
        this.sendLastName = sendLastName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAnounouncementUrl() {
        return anounouncementUrl;
    }

    public MessageModel() {

    }

    /**
     * Copies each argument straight into its field with no null checks, unlike setIsRead; unread
     * arrives as an int and is boxed.
     */
    public MessageModel(String message_id, String channel_id, String send_id, String receiver_id, String dialog_id,
            String created_at, String updated_at, int unread, String text, String message_type, String fileName,
            String fileType, String fileUrl, String fileSize, String tempImgDPath, String anounouncementId,
            String isRead, String imageUrl, String avaterUrl, String anounouncementUrl, String sendFirstName,
            String sendLastName, String senderName, String anounouncementContent, String title, String peopleName,
            String anounouncementContentText, String originalImageUrl, String thumbnailImageUrl, Boolean readed,
            String senderUserLastName, String senderUserFirstName, Boolean hasDocument, Boolean localRead, Boolean disable) {
        this.message_id = message_id;
        this.channel_id = channel_id;
        this.send_id = send_id;
        this.receiver_id = receiver_id;
        this.dialog_id = dialog_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.unread = unread;
        this.text = text;
        this.message_type = message_type;
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileUrl = fileUrl;
        this.fileSize = fileSize;
        this.tempImgDPath = tempImgDPath;
        this.anounouncementId = anounouncementId;
        this.isRead = isRead;
        this.imageUrl = imageUrl;
        this.avaterUrl = avaterUrl;
        this.anounouncementUrl = anounouncementUrl;
        this.sendFirstName = sendFirstName;
        this.sendLastName = sendLastName;
        this.senderName = senderName;
        this.anounouncementContent = anounouncementContent;
        this.title = title;
        this.peopleName = peopleName;
        this.anounouncementContentText = anounouncementContentText;
        this.originalImageUrl = originalImageUrl;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.readed = readed;
        this.senderUserLastName = senderUserLastName;
        this.senderUserFirstName = senderUserFirstName;
        this.hasDocument = hasDocument;
        this.localRead = localRead;
        Disable = disable;
    }

    public void setAnounouncementUrl(String annonouncementUrl) {
        this.anounouncementUrl = annonouncementUrl;
    }

    public String getAnounouncementId() {
        return anounouncementId;
    }

    public void setAnounouncementId(String anounouncementId) {
        this.anounouncementId = anounouncementId;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getSend_id() {
        return send_id;
    }

    public void setSend_id(String send_id) {
        this.send_id = send_id;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(String dialog_id) {
        this.dialog_id = dialog_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Reads the same field as getTempImgDPath.
     */
    public String getTempImgDataPath() {return tempImgDPath; }

    /**
     * Writes the same field as setTempImgDPath.
     */
    public void setTempImgDataPath(String tempImgDataPath_) {this.tempImgDPath = tempImgDataPath_; }

    /**
     * A null argument leaves the previous value in place, initially "".
     */
    public void setIsRead(String isRead) {
        if (isRead == null) return;
        this.isRead = isRead;
    }

    public Boolean getReaded() {
        return readed;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public Integer getUnread() {
        return unread;
    }

    /**
     * Epoch milliseconds as decimal digits, for example "1500" for 1500 ms; getDateTime relies on
     * this form.
     */
    String created_at;
    String updated_at;
    String text;
    String message_type;
    String fileName;
    String fileType;
    String fileUrl;
    String fileSize;

    /**
     * Local path of an outgoing file, set by populateNewMsg; getMessage uses a null value here to
     * tell a received non-image file from one sent from this device.
     */
    String tempImgDPath;
    String anounouncementId;
    String imageUrl;
    String avaterUrl;
    String anounouncementUrl;
    String sendFirstName;
    String sendLastName;
    String senderName;
    String anounouncementContent;
    String title;
    String peopleName;
    String anounouncementContentText;
    String originalImageUrl;
    String thumbnailImageUrl;
    /**
     * Announcement read flag taken from the top-level isRead by the populate methods, while isRead
     * holds parameters.isRead from the same payload.
     */
    Boolean readed;
    String senderUserLastName;
    String senderUserFirstName;
    /**
     * False for every announcement the populate methods parse, unless its first attachment yields
     * a non-empty encoded url.
     */
    Boolean hasDocument;
    SenderUser senderUser;

    /**
     * Parts that fail isNotNullStr become "" so no "null" text appears. When
     * CacheUtils.isChinese() is false the result is "First Last" with a space; otherwise it is
     * last name then first name with no space, so A and B give "A B" or "BA". With both names
     * missing, the first form returns a single space.
     */
    public String getSenderName() {
        String firstName = isNotNullStr(sendFirstName) ? sendFirstName : "";
        String lastName = isNotNullStr(sendLastName) ? sendLastName : "";
        String name = firstName + " " + lastName;

        if (!CacheUtils.isChinese()){
            return name;
        }else {
            name = lastName + firstName;

        }
        return name;
    }

    /**
     * Parses created_at, for example "1500" to 1500L; a null or non-digit value throws
     * NumberFormatException.
     */
    public Long getDateTime() {
       return Long.valueOf(getCreated_at()) ;
    }

    /**
     * An empty text marks an outgoing file and keeps the local path; any other text makes a text
     * message and tempImgDataPath is dropped. A null text throws after channel_id and created_at
     * have already been set.
     */
    public void populateNewMsg(String channelId, String dialogId, String text, String tempImgDataPath) {
        channel_id = channelId;
        // Stored as epoch millisecond digits, like populateJson, so getDateTime can parse
        // this value.
        created_at = String.valueOf(new Date().getTime());
        this.text = text;
        if(text.equals("")) {
            this.message_type = "file";
            this.tempImgDPath = tempImgDataPath;
        }else {
            this.message_type = "text";
        }
        // The sender is the current user's channel id from the token model, and message_id comes
        // from DeviceUtils.getUniqueID, so the message has ids before the server assigns any.
        send_id = MessageTokenModel.instance().getCurrentMessageTokenModel().getChannel_id();
        dialog_id = dialogId;
        this.message_id = DeviceUtils.getUniqueID(MApplication.getmApplication().getApplicationContext());
    }

    /**
     * Returns this same object, not a copy, after possibly rewriting text: a "file" message whose
     * fileType lacks "image" and that has no local path has its text replaced by a fixed notice.
     * Throws if message_type is null, or if fileType is null on a file message.
     */
    public MessageModel getMessage() {
        MessageModel messageModel = MessageModel.instance();
        if(message_type.equals("file")) {
            if(!fileType.contains("image")) {
                if(tempImgDPath == null) text = "[Received a file, please check the file from the FamilyPortal website/message.]";
            }
        }
        if(send_id.equals(MessageTokenModel.instance().getCurrentMessageTokenModel().getChannel_id())) {

        }
        return this;
    }

    /**
     * The top-level isRead is required: if it is missing, getBoolean throws and the catch skips
     * everything after it. Each parameters key is optional and must be present and non-null to be
     * read. A parameters.isRead overwrites the top-level value, and media.originalImageUrl goes
     * into imageUrl here rather than originalImageUrl.
     */
    public void initMessageModelWithJson(JSONObject obj) {
        try {
            setIsRead(obj.getBoolean("isRead")? "1":"0");
            if (obj.has("parameters") && !obj.isNull("parameters")) {
                JSONObject parameters = obj.getJSONObject("parameters");
                if (parameters.has("announcementId")&&!parameters.isNull("announcementId")) {
                    setAnounouncementId(parameters.getString("announcementId"));
                }
                if (parameters.has("sendUser")&&!parameters.isNull("sendUser")) {
                    JSONObject sendUser = parameters.getJSONObject("sendUser");
                    setSendFirstName(sendUser.getString("FirstName"));
                    setSendLastName(sendUser.getString("LastName"));
                }
                if (parameters.has("media")&&!parameters.isNull("media")) {
                    JSONObject media = parameters.getJSONObject("media");
                    if (media.has("originalImageUrl")&&!media.isNull("originalImageUrl")) {
                        setImageUrl(media.getString("originalImageUrl"));
                    }
                }
                if (parameters.has("url")&&!parameters.isNull("url")) {
                    setAnounouncementUrl(parameters.getString("url"));
                }
                if (parameters.has("content")&&!parameters.isNull("content")) {
                    setAnounouncementContent(parameters.getString("content"));
                }
                if (parameters.has("title")&&!parameters.isNull("title")) {
                    setTitle(parameters.getString("title"));
                }
                if (parameters.has("attachment")&&!parameters.isNull("attachment")) {

                    // Only the first attachment is kept, and an empty array leaves attachment
                    // unchanged; a non-object element makes the cast throw, and fields set earlier
                    // keep their new values.
                    JSONArray attachmentObj_ = parameters.getJSONArray("attachment");
                    if (attachmentObj_.length() != 0) {
                        JSONObject attachmentObj = (JSONObject) attachmentObj_.get(0);
                        Attachment attachmen = new Attachment();
                        attachmen.fromJson(attachmentObj);
                        setAttachment(attachmen);
                    }
                }
                if (parameters.has("isRead")&&!parameters.isNull("isRead")) {
                    setIsRead(parameters.getBoolean("isRead")? "1":"0");
                }
                if (parameters.has("Disable")&&!parameters.isNull("Disable")) {
                    setDisable(parameters.getInt("Disable"));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns fields in order, and any missing or mistyped key throws into the empty catch, so the
     * object is left partly filled: fields before the failing key hold new values and the rest
     * keep their old ones.
     */
    public void populateJson(JSONObject obj) {
        try {
            this.message_id = obj.getString("message_id");
            this.channel_id = obj.getString("channel_id");
            this.send_id = obj.getString("send_id");
            // unread is the only optional top-level key here; the others throw when absent.
            if (obj.has("unread")) { this.unread = obj.getInt("unread"); }
            this.receiver_id = obj.getString("receiver_id");
            this.dialog_id = obj.getString("dialog_id");
            // An empty dialog_id is rebuilt from the two ids, for example send "12" and receiver
            // "34" give "12_34".
            if(dialog_id.length() == 0) {
                this.dialog_id = send_id + "_" + receiver_id;
            }
            // Reads the value as a long and stores its decimal string, so a numeric string in the
            // JSON is normalized too.
            this.created_at = Long.valueOf(obj.getLong("created_at")).toString();
            this.text = obj.getString("text");
            this.message_type = obj.getString("message_type");
            if(this.message_type.equals("file")) {
                // Only the first element of attachments is used, and file messages take fileName
                // from its "id"; an empty array throws and leaves the file fields unset.
                JSONObject attachment = obj.getJSONArray("attachments").getJSONObject(0);
                if(attachment != null) {
                    this.fileName = attachment.getString("id");
                    this.fileType = attachment.getString("type");
                    this.fileUrl = attachment.getString("url");
                    // The url is stored percent-encoded in UTF-8, for example "a b/c" becomes
                    // "a+b%2Fc", so anything that opens it must decode it first. The charset name
                    // is looked up case-insensitively.
                    this.fileUrl = URLEncoder.encode(this.fileUrl,"Utf-8");
                }
            }else if(message_type.equals("CF_ANNOUNCEMENT")) {
                // parameter and parameters_ are the same object fetched twice. Every key in this
                // branch is required; the first one missing ends the branch, and later fields keep
                // their old values.
                JSONObject parameter = obj.getJSONObject("parameters");
                this.anounouncementId = parameter.getString("announcementId");
                this.anounouncementContentText = parameter.getString("content");
                this.anounouncementUrl = parameter.getString("url");
                JSONObject media = parameter.getJSONObject("media");
                this.originalImageUrl = media.getString("originalImageUrl");
                this.thumbnailImageUrl = media.getString("thumbnailImageUrl");
                // Preset to false so that if the Disable lookup below throws, readed shows unread
                // instead of an older value.
                this.readed = false;
                JSONObject parameters_ = obj.getJSONObject("parameters");
                // Read as a JSON boolean here, while initMessageModelWithJson reads the same key
                // as an int through setDisable(Integer).
                Disable = parameters_.getBoolean("Disable");
                this.readed = obj.getBoolean("isRead");
                this.isRead = parameter.getBoolean("isRead")? "1":"0";
                // Sender names are copied into senderUserFirstName and senderUserLastName from the
                // parsed SenderUser, separate from sendFirstName and sendLastName, which
                // initMessageModelWithJson fills.
                JSONObject senderUser_ = parameters_.getJSONObject("sendUser");
                SenderUser tmpSender = new SenderUser();
                tmpSender.populateJson(senderUser_);
                senderUser = tmpSender;
                title = parameters_.getString("title");
                senderUserLastName = senderUser.getLastName();
                senderUserFirstName = senderUser.getFirstName();

                hasDocument = false;
                // Announcements take fileName from the attachment's "name", where file messages
                // use "id"; an empty array leaves the file fields unchanged and hasDocument false.
                JSONArray attachments = parameters_.getJSONArray("attachment");
                if(attachments.length() > 0) {
                    JSONObject attachment = attachments.getJSONObject(0);
                    this.fileName = attachment.getString("name");
                    this.fileUrl = attachment.getString("url");
                    fileUrl = URLEncoder.encode(this.fileUrl, "Utf-8");
                    if(StringUtil.strIsNotNullOrEmpty(fileUrl)) hasDocument = true;
                    this.fileType = attachment.getString("type");
                    this.fileSize = attachment.getString("size");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Mirrors populateJson key by key over a Gson tree. A missing key makes get return null, and
     * the next getAsString throws a NullPointerException, which the empty catch also absorbs,
     * leaving the same partial fill.
     */
    public void populateGson(JsonObject obj) {
        try {
            this.message_id = obj.get("message_id").getAsString();
            this.channel_id = obj.get("channel_id").getAsString();
            this.send_id = obj.get("send_id").getAsString();
            if (obj.has("unread")) this.unread = obj.get("unread").getAsInt();
            this.receiver_id = obj.get("receiver_id").getAsString();
            this.dialog_id = obj.get("dialog_id").getAsString();
            if(dialog_id.length() == 0) {
                this.dialog_id = send_id + "_" + receiver_id;
            }
            this.created_at = Long.valueOf(obj.get("created_at").getAsLong()).toString();
            this.text = obj.get("text").getAsString();
            this.message_type = obj.get("message_type").getAsString();
            if(this.message_type.equals("file")) {
                // An empty attachments array makes get(0) throw an index exception, so the file
                // fields stay unset.
                JsonObject attachment = obj.getAsJsonArray("attachments").get(0).getAsJsonObject();
                if(attachment != null) {
                    this.fileName = attachment.get("id").getAsString();
                    this.fileType = attachment.get("type").getAsString();
                    this.fileUrl = attachment.get("url").getAsString();
                    this.fileUrl = URLEncoder.encode(this.fileUrl,"Utf-8");
                }
            }else if(message_type.equals("CF_ANNOUNCEMENT")) {
                JsonObject parameter = obj.getAsJsonObject("parameters");
                this.anounouncementId = parameter.get("announcementId").getAsString();
                this.anounouncementContentText = parameter.get("content").getAsString();
                this.anounouncementUrl = parameter.get("url").getAsString();
                JsonObject media = parameter.getAsJsonObject("media");
                this.originalImageUrl = media.get("originalImageUrl").getAsString();
                this.thumbnailImageUrl = media.get("thumbnailImageUrl").getAsString();
                this.readed = false;
                JsonObject parameters_ = obj.getAsJsonObject("parameters");
                Disable = parameters_.get("Disable").getAsBoolean();
                this.readed = obj.get("isRead").getAsBoolean();
                this.isRead = parameter.get("isRead").getAsBoolean()? "1":"0";
                JsonObject senderUser_ = parameters_.getAsJsonObject("sendUser");
                SenderUser tmpSender = new SenderUser();
                tmpSender.populateJson(senderUser_);
                senderUser = tmpSender;
                title = parameters_.get("title").getAsString();
                senderUserLastName = senderUser.getLastName();
                senderUserFirstName = senderUser.getFirstName();

                hasDocument = false;
                JsonArray attachments = parameters_.getAsJsonArray("attachment");
                if(attachments.size() > 0) {
                    JsonObject attachment = attachments.get(0).getAsJsonObject();
                    this.fileName = attachment.get("name").getAsString();
                    this.fileUrl = attachment.get("url").getAsString();
                    fileUrl = URLEncoder.encode(this.fileUrl, "Utf-8");
                    if(StringUtil.strIsNotNullOrEmpty(fileUrl)) hasDocument = true;
                    this.fileType = attachment.get("type").getAsString();
                    this.fileSize = attachment.get("size").getAsString();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Ascending by creation time: 100 against 200 gives a negative result, so the earlier message
     * sorts first.
     */
    @Override
    public int compareTo(MessageModel messageModel) {
        return getDateTime().compareTo(messageModel.getDateTime());
    }

    /**
     * Posts dialogId, the formatted start time and a page size of 10, sent as the string "10". On
     * success it passes the listener an ArrayList of MessageModel in the order the server lists
     * the items.
     */
    public void reqMessageHistoryReverse(String dialogId, Date date, AsyncManagerListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dialogId", dialogId);
        map.put("start", toString(date));
        map.put("limit", "10");
        FamilyRetrofitUtils.create(INetService.class).getMessageHistory(AppConfig.bodyObject(map)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The error is reported before refreshToken is called, and the request is not
                // retried.
                if (response.code() == 401) {
                    callBackError(listener,response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                // The untyped body is cast to a LinkedTreeMap and wrapped in an org.json
                // JSONObject so that populateJson can parse each item.
                LinkedTreeMap<String, Object> jsonMap = (LinkedTreeMap) response.body();
                if (jsonMap == null) {
                    callBackError(listener,response.message());
                    return;
                }
                JSONObject item = new JSONObject(jsonMap);
                try {
                    if(item.getBoolean("isSuccess")) {
                        JSONObject data = item.getJSONObject("data");
                        JSONArray itemArray = data.getJSONArray("Items");
                        ArrayList<MessageModel> resultArray = new ArrayList<MessageModel>();
                        for (int i = 0; i < itemArray.length(); i++) {
                            JSONObject _item = itemArray.getJSONObject(i);
                            MessageModel topicModel = new MessageModel();
                            // populateJson swallows its own failures, so a malformed item is still
                            // added to the result, partly filled.
                            topicModel.populateJson(_item);
                            String _itemString = topicModel.getMessage_id();
                            resultArray.add(topicModel);
                        }
                        callBackSuccessResult(listener,resultArray);
                    } else {
                        callBackError(listener,item.getString("errMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(listener,t.getMessage());
            }
        });
    }

    /**
     * The senderId argument goes into both ChannelId and ReceiverId, and SendId is the current
     * token model's channel id. On success the "data" field is passed to the listener as a string.
     * The 401, null-body and parse-failure handling matches reqMessageHistoryReverse.
     */
    public void reqGetDialogId(String senderId, AsyncManagerListener listener){
        HashMap<String, Object> map = new HashMap<>();
        map.put("ChannelId", senderId);
        map.put("ReceiverId", senderId);
        map.put("SendId", MessageTokenModel.instance().getCurrentMessageTokenModel().getChannel_id());
        FamilyRetrofitUtils.create(INetService.class).getDialogId(AppConfig.bodyObject(map)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) {
                    callBackError(listener,response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }

                LinkedTreeMap<String, Object> jsonMap = (LinkedTreeMap) response.body();
                if (jsonMap == null) {
                    callBackError(listener,response.message());
                    return;
                }
                JSONObject item = new JSONObject(jsonMap);
                try {
                    if(item.getBoolean("isSuccess")) {
                        String dialogId_ = item.getString("data");
                        callBackSuccessResult(listener ,dialogId_);
                    } else {
                        callBackError(listener,item.getString("errMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(listener,t.getMessage());
            }
        });
    }

    /**
     * Formats with milliseconds and a numeric zone offset in the default time zone, so
     * 14:05:09.007 at offset +0800 ends in "T14:05:09.007+0800". A new formatter is built on each
     * call.
     */
    public String toString(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return formatter.format(date);
    }
}
