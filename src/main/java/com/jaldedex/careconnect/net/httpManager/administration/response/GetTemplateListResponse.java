/*
 * Carries a template list and drops disabled entries each time it is read. Each Template keeps its
 * own Disable flag, so the filtering happens only in the getter and the held list stays complete.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTemplateListResponse extends MBaseResponse {
    List<Template> Data;

    /**
     * Builds a new list holding only templates whose Disable flag is not true, keeping the server's
     * order. Absent Data gives an empty list.
     */
    public ArrayList<Template> getData() {
        if (Data == null)
            return new ArrayList<>();
        ArrayList<Template> result = new ArrayList<>();
        for (Template data : Data) {
            // Boolean.TRUE.equals treats a null flag as enabled and avoids unboxing a null. For
            // flags true, null and false, only the last two templates are kept.
            if (!Boolean.TRUE.equals(data.getDisable()))
                result.add(data);
        }
        return result;
    }

    /**
     * One template entry. Its string getters turn null into an empty string, while its Boolean
     * getters return null unchanged.
     */
    public class Template implements Serializable {
        String Name;
        String Id;
        String CustomerId;
        Boolean Disable;
        Boolean IsDefault;

        public String getName() {
            return Name == null ? "" : Name;
        }

        public String getId() {
            return Id == null ? "" : Id;
        }

        public String getCustomerId() {
            return CustomerId == null ? "" : CustomerId;
        }

        public Boolean getDisable() {
            return Disable;
        }

        public Boolean getDefault() {
            return IsDefault;
        }
    }
}
