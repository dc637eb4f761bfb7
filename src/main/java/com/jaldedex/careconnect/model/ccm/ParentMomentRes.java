/*
 * Maps a moment record, including its list of linked skills, from JSON through Gson field names.
 * It adds three display helpers that build a formatted time, a location line and the creator's
 * full name from the parsed fields.
 */
package com.jaldedex.careconnect.model.ccm;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.familyPortal.model.NewBaseModel;

import java.util.List;

public class ParentMomentRes extends NewBaseModel {
    @SerializedName("MomentId")
    public String momentId;
    @SerializedName("UserId")
    public int userId;
    @SerializedName("ClassId")
    public String classId;
    @SerializedName("ProviderId")
    public String providerId;
    @SerializedName("ChildId")
    public String childId;
    @SerializedName("MomentType")
    public String momentType;
    @SerializedName("Notes")
    public String note;
    @SerializedName("PublicNote")
    public String publicNote;
    @SerializedName("PictureURLs")
    public String pictureURLs;
    @SerializedName("VideoURL")
    public String videoURL;
    @SerializedName("VideoThumbnailURL")
    public String videoThumbnailURL;
    @SerializedName("PublishedDate")
    public String publishedDate;
    @SerializedName("PublishedTime")
    public String publishedTime;
    @SerializedName("CreatedAt")
    public String createdAt;
    @SerializedName("ClassName")
    public String className;
    @SerializedName("CreateUserFirstName")
    public String createUserFirstName;
    @SerializedName("CreateUserLastName")
    public String createUserLastName;
    @SerializedName("ProviderName")
    public String providerName;
    @SerializedName("UserPictureUrl")
    public String userPictureUrl;
    @SerializedName("ChildMomentSkills")
    public List<ParentMomentSkillsRes> childMomentSkills;

    /**
     * Returns "" for a null or empty publishedTime. Otherwise it reformats the value from
     * "yyyy-MM-dd HH:mm:ss" to "MM/dd/yyyy hh:mm a", so a 24-hour time of 14:30 comes out as 02:30
     * PM.
     */
    public String getTime() {
        if (TextUtils.isEmpty(publishedTime)) {
            return "";
        }
        return TimeUtils.dateStringToFormatStringNoTimezone(publishedTime, "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy hh:mm a");
    }

    /**
     * Java string concatenation turns a null className or providerName into the text "null", so
     * the result is never null.
     */
    public String getMomentLocation(){
        return className+", "+ providerName;
    }

    /**
     * The same null rule applies here: a missing last name gives the first name followed by "
     * null".
     */
    public String getCreatedName(){
        return createUserFirstName+" "+createUserLastName;
    }
}
