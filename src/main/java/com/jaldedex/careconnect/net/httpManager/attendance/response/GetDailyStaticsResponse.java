/*
 * Wraps one set of per-site daily attendance counts in a nested model. Its eight int fields start
 * at zero and are read through plain getters.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.io.Serializable;

public class GetDailyStaticsResponse extends MBaseResponse {

    /**
     * This is a non-static inner class, so creating one needs an enclosing GetDailyStaticsResponse
     * instance.
     */
    public class SiteDailyStatisticsModel implements Serializable {
        public int AllCount=0;
        public int EnrolledCount=0;
        public int InCount=0;
        public int OutCount=0;
        public int NoSignatureCount=0;
        public int IncompleteCount=0;
        public int AbsentCount=0;
        public int AttendedCount=0;


        public int getAbsentCount() {
            return AbsentCount;
        }

        public int getAllCount() {
            return AllCount;
        }

        public int getAttendedCount() {
            return AttendedCount;
        }

        public int getEnrolledCount() {
            return EnrolledCount;
        }

        public int getIncompleteCount() {
            return IncompleteCount;
        }

        public int getInCount() {
            return InCount;
        }

        public int getNoSignatureCount() {
            return NoSignatureCount;
        }

        public int getOutCount() {
            return OutCount;
        }
    }

    SiteDailyStatisticsModel Data;

    /**
     * Returns Data as held. The field has no default, so this is null until Data is set, and
     * callers get no empty model in its place.
     */
    public SiteDailyStatisticsModel getData() {
        return Data;
    }
}
