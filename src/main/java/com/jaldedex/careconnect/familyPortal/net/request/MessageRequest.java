/*
 * Builds a serializable chat message payload through two static init factories. The fields are
 * package-private with no setters, and only content has a getter.
 */
package com.jaldedex.careconnect.familyPortal.net.request;

import java.io.Serializable;

public class MessageRequest implements Serializable {

    String channelId;
    String filetype;
    String sendId;
    String receiverId;
    String content;
    String filename;
    String filecontent;


    public String getContent() {
        return content;
    }

    /**
     * Text-only form: filetype, filename and filecontent stay null.
     */
    public static MessageRequest init(String channelId, String sendId, String receiverId, String content){
        MessageRequest messageRequest = new MessageRequest();
        messageRequest.channelId = channelId;
        messageRequest.sendId = sendId;
        messageRequest.receiverId = receiverId;
        messageRequest.content = content;
        return messageRequest;
    }

    /**
     * Attachment form: fileName fills filename and fileBase64String fills filecontent, so the
     * caller passes the file body already as a string.
     */
    public static MessageRequest init(String channelId, String sendId, String receiverId, String content,String filetype,String fileName,String fileBase64String){
        MessageRequest messageRequest = new MessageRequest();
        messageRequest.channelId = channelId;
        messageRequest.sendId = sendId;
        messageRequest.receiverId = receiverId;
        messageRequest.content = content;
        messageRequest.filetype = filetype;
        messageRequest.filename = fileName;
        messageRequest.filecontent = fileBase64String;


        return messageRequest;
    }


}
