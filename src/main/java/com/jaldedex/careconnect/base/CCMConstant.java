/*
 * Holds only public string constants with no behavior: an API key field, fixed labels, and a set
 * of short key names prefixed FORM_ or used as tags.
 */
package com.jaldedex.careconnect.base;

public class CCMConstant {

    public static final String GOOGLE_KEY = "YOUR_GOOGLE_API_KEY";

    public static final String DOCUMENT_EMPTY_UPLOAD = "Additional Document(s)";
    public static final String REFRESH_FROM_RECEIVE = "receive_list";
    public static final String CLOSE_EVENT_FROM = "form_edit";

    public static final String FORMIO_SUBMIT = "formioSubmit";

    public static final String FORM_DOCUMENT_UPLOAD_ID = "document_upload_id";
    public static final String FORM_MULTI_SELECT_MODEL = "multi_select_model";
    public static final String FORM_DOCUMENT_ID = "document_id";

    /**
     * All FORM_ values are distinct, so they can serve as separate keys in one map or bundle
     * without overwriting each other.
     */
    public static final String FORM_TITLE = "title";
    public static final String FORM_URL = "url";
    public static final String FORM_ENTITY_ID = "entity_id";
    public static final String FORM_SIGN = "sign";
    public static final String FORM_VIEW = "view";
    public static final String FORM_CURRENT_DOCUMENT = "current_document";
    public static final String FORM_IS_UPLOAD = "is_upload";
    public static final String FORM_SITE_NAME = "siteName";

    public static final String FORM_BUTTON_SHOW = "showButton";
    public static final String FORM_IS_PARENT = "is_parent";

}
