/*
 * Holds Doc entries, each pairing a document id with a form code and form name; getData hands out
 * a copy of the list.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetClaimDocIdResponse extends MBaseResponse {

    List<Doc> Data;

    public ArrayList<Doc> getData() {
        // Returns a new list on each call, so sorting or filtering it leaves Data intact; the Doc
        // objects themselves are shared.
        return Data == null? new ArrayList<Doc>(): new ArrayList<>(Data);
    }

    /**
     * All three string fields start as empty strings, so getters return empty text rather than
     * null unless a setter stores null.
     */
    public class Doc implements Serializable {

        String DocId = "";
        String FormCode = "";
        String FormName = "";

        public String getDocId() {
            return DocId;
        }

        public String getFormCode() {
            return FormCode;
        }

        public String getFormName() {
            return FormName;
        }

        public void setDocId(String docId) {
            DocId = docId;
        }

        public void setFormCode(String formCode) {
            FormCode = formCode;
        }

        public void setFormName(String formName) {
            FormName = formName;
        }
    }
}
