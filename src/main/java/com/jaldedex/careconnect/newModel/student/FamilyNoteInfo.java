/*
 * Serializable record of a family note: content, tags, category, author, family name, several date
 * and time strings, and a count of grouped entries. Every getter turns a null field into an empty
 * string or list. getTags hands back a copy, so callers cannot alter the note's tags through it.
 * Setters store values directly, including the caller's list.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyNoteInfo implements Serializable {
    String NoteId = "";
    String CustomerId = "";
    String FamilyId = "";
    String Content = "";
    /**
     * Typed as List while getTags returns ArrayList, so the getter builds a new ArrayList from it.
     */
    List<String> Tags = new ArrayList<String>();
    /**
     * CreateDateTime, CreateDate, CreateTime and PrintDate are independent strings; none is
     * derived from another here, so each must be set on its own.
     */
    String CreateDateTime = "";
    String CreateUserId = "";
    String CreateUserName = "";
    String FamilyName = "";
    String PrintDate = "";
    String CreateDate = "";
    String CreateTime = "";
    String Category = "";
    String MessageId = "";
    /**
     * Plain int defaulting to 0; setGroupCount accepts any value, including negatives.
     */
    int GroupCount = 0;//组合的条数,没有组合的话，GroupCount=0

    public String getCreateTime() {
        if (CreateTime == null) {
            return "";
        }
        return CreateTime;
    }

    public String getCreateUserId() {
        if (CreateUserId == null) {
            return "";
        }
        return CreateUserId;
    }

    public String getCustomerId() {
        if (CustomerId == null) {
            return "";
        }
        return CustomerId;
    }

    public String getFamilyId() {
        if (FamilyId == null) {
            return "";
        }
        return FamilyId;
    }

    /**
     * Each call allocates a new list with the same elements, so adding or removing items on the
     * result leaves the note unchanged; the element strings themselves are shared.
     */
    public ArrayList<String> getTags() {
        if (Tags == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Tags);
    }

    public String getContent() {
        if (Content == null) {
            return "";
        }
        return Content;
    }

    /**
     * Returned as stored; unlike the string getters, there is nothing to substitute, since an int
     * cannot be null.
     */
    public int getGroupCount() {
        return GroupCount;
    }

    public String getCategory() {
        if (Category == null) {
            return "";
        }
        return Category;
    }

    public String getCreateDate() {
        if (CreateDate == null) {
            return "";
        }
        return CreateDate;
    }

    public String getCreateDateTime() {
        if (CreateDateTime == null) {
            return "";
        }
        return CreateDateTime;
    }

    public String getCreateUserName() {
        if (CreateUserName == null) {
            return "";
        }
        return CreateUserName;
    }

    public String getFamilyName() {
        if (FamilyName == null) {
            return "";
        }
        return FamilyName;
    }

    public String getMessageId() {
        if (MessageId == null) {
            return "";
        }
        return MessageId;
    }

    public String getNoteId() {
        if (NoteId == null) {
            return "";
        }
        return NoteId;
    }

    public String getPrintDate() {
        if (PrintDate == null) {
            return "";
        }
        return PrintDate;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    /**
     * Stores the given list reference; later changes to that list still show up in the next
     * getTags copy.
     */
    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public void setFamilyName(String familyName) {
        FamilyName = familyName;
    }

    public void setGroupCount(int groupCount) {
        GroupCount = groupCount;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public void setNoteId(String noteId) {
        NoteId = noteId;
    }

    public void setPrintDate(String printDate) {
        PrintDate = printDate;
    }
}
