/*
 * Builds a log entry whose category and source both default to "ClaimStatus". init supplies the
 * customer and entity ids, which otherwise stay empty. The four fields have getters only.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class FileLogModel  implements Serializable {
    public FileLogModel(){

    }

    /**
     * Can be called again to overwrite both ids; category and source stay as they are.
     */
    public void init(String customerId, String entityId){
        this.LogCustomer = customerId;
        this.LogEntityId = entityId;
    }


    String LogCustomer = "";
    String LogCategory = "ClaimStatus";
    String LogEntityId = "";
    String LogSource = "ClaimStatus";


    public String getLogCategory() {
        return LogCategory;
    }

    public String getLogCustomer() {
        return LogCustomer;
    }

    public String getLogEntityId() {
        return LogEntityId;
    }

    public String getLogSource() {
        return LogSource;
    }
}
