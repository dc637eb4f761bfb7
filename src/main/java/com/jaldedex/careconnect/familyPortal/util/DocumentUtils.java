/*
 * Filters document lists down to those whose timestamp falls within a recent window, measured
 * against one current time taken at the start of each call. Both methods convert each model's date
 * string with TimeUtils.convertToDate and drop entries whose date comes back null. They keep an
 * entry when its TimeUtils.getDifferDay result against now is within the window chosen by type: 1
 * for 7 days, 2 for 30 and 3 for 90. Any other type yields an empty list, and kept entries stay in
 * input order.
 */
package com.jaldedex.careconnect.familyPortal.util;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.both.model.DocumentSubmitModel;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DocumentUtils {



    /**
     * For example, with type 2 a document whose getDifferDay result is 10 is kept, while with type
     * 1 it is dropped.
     */
    public static List<DocumentAllModel> getFilterDocuments(List<DocumentAllModel> list,int type,int ReceivedFrom){
        List<DocumentAllModel> filtered = new ArrayList<>();
        Date currentDate = new Date(System.currentTimeMillis());
        for (DocumentAllModel model : list) {
            Date LastReceiveDate = TimeUtils.convertToDate(model.LastReceiveDateTime);
            // A ReceivedFrom of 2 compares LastUploadDateTime instead of LastReceiveDateTime; any
            // other value keeps the receive time.
            if (ReceivedFrom ==2){
                LastReceiveDate = TimeUtils.convertToDate(model.LastUploadDateTime);
            }
            //7天内
            if (type == 1){
                // Bounds are inclusive, so a difference of exactly 7 still passes.
                if (LastReceiveDate!=null && TimeUtils.getDifferDay(LastReceiveDate,currentDate)<=7){
                    filtered.add(model);
                }
            }
            //30天内
            else if (type == 2){
                if (LastReceiveDate!=null && TimeUtils.getDifferDay(LastReceiveDate,currentDate)<=30){
                    filtered.add(model);
                }
            }
            //3个月内
            else if (type == 3){
                if (LastReceiveDate!=null && TimeUtils.getDifferDay(LastReceiveDate,currentDate)<=90){
                    filtered.add(model);
                }
            }
        }
        return filtered;
    }

    /**
     * Uses the same windows as getFilterDocuments, but always compares UploadDateTime and has no
     * source switch.
     */
    public static List<DocumentSubmitModel> getFilterSubmitDocuments(List<DocumentSubmitModel> list,int type){
        List<DocumentSubmitModel> filtered = new ArrayList<>();
        Date currentDate = new Date(System.currentTimeMillis());
        for (DocumentSubmitModel model : list) {
            Date LastReceiveDate = TimeUtils.convertToDate(model.UploadDateTime);

            //7天内
            if (type == 1){
                if (LastReceiveDate!=null && TimeUtils.getDifferDay(LastReceiveDate,currentDate)<=7){
                    filtered.add(model);
                }
            }
            //30天内
            else if (type == 2){
                if (LastReceiveDate!=null && TimeUtils.getDifferDay(LastReceiveDate,currentDate)<=30){
                    filtered.add(model);
                }
            }
            //3个月内
            else if (type == 3){
                if (LastReceiveDate!=null && TimeUtils.getDifferDay(LastReceiveDate,currentDate)<=90){
                    filtered.add(model);
                }
            }
        }
        return filtered;
    }

}
