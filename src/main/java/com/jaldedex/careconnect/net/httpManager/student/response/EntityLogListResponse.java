/*
 * Carries one page of log entries together with a Pager. getData returns a new ArrayList built
 * from Data, or a new empty list when Data is null, so callers can add or remove entries without
 * touching the stored list; the entries themselves are shared. EntityLogItem holds one entry's
 * user, time, id, content and status as strings that start empty.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.Pager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntityLogListResponse extends MBaseResponse {
    List<EntityLogItem> Data;
    /**
     * Paging info for this list; it has no default and getPager returns it as is, so it may be
     * null.
     */
    Pager Pager;

    public Pager getPager() {
        return Pager;
    }

    public ArrayList<EntityLogItem> getData() {
        if (Data == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Data);
    }
    /**
     * Inner, non-static class, so constructing one in code needs an enclosing response instance.
     */
    public class EntityLogItem implements Serializable{

        /**
         * Kept apart from LogUser and has no setter; the two fields are not linked.
         */
        String User = "";

        public String getUser() {
            return User;
        }

        String LogUser="";
        String LogTime = "";
        String LogId = "";
        String LogContent = "";
        String LogStatus = "";

        public String getLogUser() {
            return LogUser;
        }
        public void setLogUser(String logUser) {
            LogUser = logUser;
        }

        public String getLogTime() {
            return LogTime;
        }

        public void setLogTime(String logTime) {
            LogTime = logTime;
        }

        public String getLogId() {
            return LogId;
        }

        public void setLogId(String logId) {
            LogId = logId;
        }

        public String getLogContent() {
            return LogContent;
        }

        public void setLogContent(String logContent) {
            LogContent = logContent;
        }

        public String getLogStatus() {
            return LogStatus;
        }

        public void setLogStatus(String logStatus) {
            LogStatus = logStatus;
        }


    }
}
