/*
 * Builds the shared data for document tests. signIn stores a fresh server-issued token and the
 * account ids in CacheUtils. provider also sets the dashboard's current site, clears the student
 * document screen's current agency, and fills the store with agency links, documents, PDF files,
 * an upload template and an e-form template. Records are written as lenient JSON and parsed by
 * json, and file stores a small PDF body for each path the documents name. Those static fields are
 * set directly, so provider must run before a screen reads them.
 */
package com.jaldedex.careconnect.both;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldedex.careconnect.fragment.NewDashboardFragment;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The documents of the tests: the director of Sunny Days (site-1) signed in, two agencies linked
 * to the site, documents each agency sent, their files, the upload template and an e-form.
 * Agency ids are numbers, as the app reads an e-form's receiving customer as an int.
 */
public final class DocumentFixture {
    /**
     * Ids reused by tests to find the records provider inserts and to match the signed-in account.
     */
    public static final String USER = "2001";
    public static final String CUSTOMER = "c-1001";
    public static final String SITE = "site-1";
    public static final String AGENCY = "3001";
    public static final String OTHER_AGENCY = "3002";

    private DocumentFixture() {
    }

    /** Signs the director in, makes site-1 the dashboard's site and stores the documents. */
    public static void provider(StubServerRule server) {
        // Signs in as USER of CUSTOMER with account type 1.
        signIn(server, USER, CUSTOMER, "1");
        SiteAndClassroom site = new SiteAndClassroom();
        site.setId(SITE);
        site.setName("Sunny Days Main");
        // Both static fields are reset here so a site or agency left by an earlier test does not
        // carry over.
        NewDashboardFragment.currentSite = site;
        StudentDocumentActivity.currentAgency = null;
        Store s = server.store();
        // Only two of the three links carry site-1's ProviderId; the third belongs to site-9.
        s.insert("linkedAgencies", null, json("{CustomerId:'c-1001',AgencyCustomerId:'3001',AgencyName:'County Child Services',ProviderId:'site-1'}"));
        s.insert("linkedAgencies", null, json("{CustomerId:'c-1001',AgencyCustomerId:'3002',AgencyName:'State Early Learning',ProviderId:'site-1'}"));
        s.insert("linkedAgencies", null, json("{CustomerId:'c-1001',AgencyCustomerId:'3003',AgencyName:'Other Site Agency',ProviderId:'site-9'}"));
        // Receive times are relative to now, so the order newest first is the same on every run:
        // d-3 (1 day), d-4 (2), d-2 (3), d-1 (40).
        s.insert("documents", null, json("{DocId:'d-1',CustomerId:'3001',PVSiteId:'site-1',EntityId:'site-1',Name:'Immunization Record',"
                + "Status:2,AvailableOpt:1,LastReceiveDateTime:'" + daysAgo(40) + "',"
                + "FileList:[{FileId:'f-1',FileName:'Immunization Record',FileType:'PDF',FilePath:'immunization.pdf',FileHandleType:'File'}]}"));
        s.insert("documents", null, json("{DocId:'d-2',CustomerId:'3001',PVSiteId:'site-1',EntityId:'site-1',Name:'Health Consent',"
                + "Status:1,AvailableOpt:3,OnlineEdit:true,LastReceiveDateTime:'" + daysAgo(3) + "',"
                + "FileList:[{FileId:'f-2',FileName:'Health Consent',FileType:'PDF',FilePath:'consent.pdf',FileHandleType:'File'}]}"));
        // d-3 has no files; its form is the ENROLLMENT e-form embedded as EformEntity.
        s.insert("documents", null, json("{DocId:'d-3',CustomerId:'3001',PVSiteId:'site-1',EntityId:'site-1',Name:'Enrollment Form',"
                + "Status:1,AvailableOpt:0,LastReceiveDateTime:'" + daysAgo(1) + "',EformEntity:" + ENROLLMENT + ",FileList:[]}"));
        s.insert("documents", null, json("{DocId:'d-4',CustomerId:'3002',PVSiteId:'site-1',EntityId:'site-1',Name:'State Attendance Policy',"
                + "Status:1,AvailableOpt:1,LastReceiveDateTime:'" + daysAgo(2) + "',"
                + "FileList:[{FileId:'f-4',FileName:'State Attendance Policy',FileType:'PDF',FilePath:'policy.pdf',FileHandleType:'File'}]}"));
        // One file record for each FilePath the documents and the e-form's TemplateFilePath name.
        file(s, "immunization.pdf");
        file(s, "consent.pdf");
        file(s, "policy.pdf");
        file(s, "enrollment-blank.pdf");
        s.insert("documentUploadTemplates", null, json("{TemplateCustomerId:'c-1001',TemplateCode:'UPLOAD',Version:1,Language:'en'}"));
        s.insert("documentTemplates", null, json("{TemplateCode:'UPLOAD',TemplateType:'eForm',ContentFilePath:'https://forms.example/upload'}"));
        // The stored e-form template is ENROLLMENT with TemplateCustomerId 3001 inserted before
        // its first key, tying it to AGENCY.
        s.insert("eformTemplates", null, json(ENROLLMENT.replace("{TemplateCodeId", "{TemplateCustomerId:'3001',TemplateCodeId")));
    }

    /**
     * A compile-time constant, so it is ready when provider runs even though it is declared after
     * it.
     */
    public static final String ENROLLMENT = "{TemplateCodeId:'t-1',TemplateName:'Enrollment Form',TemplateCode:'ENROLL',"
            + "TemplateMetaEntity:{UsingFormIO:true,UsingDownloadEForm:true},"
            + "DetailsList:[{DetailsId:'det-1',DetailsLanguage:1,DetailsContent:'https://forms.example/enroll',"
            + "DetailsMetaEntity:{TemplateCode:'ENROLL',TemplateFileName:'Enrollment Form',TemplateFilePath:'enrollment-blank.pdf'}}]}";

    /** Gives an account a fresh access token on the server and keeps it as the app does after sign-in. */
    public static void signIn(StubServerRule server, String userId, String customerId, String accountType) {
        CacheUtils.setmApplication(RuntimeEnvironment.getApplication());
        CacheUtils.setAccessToken(server.server().issueToken(StubServer.ACCESS_TOKEN, userId, 3600));
        CacheUtils.setUserId(userId);
        CacheUtils.setCustomerId(customerId);
        CacheUtils.setAccountType(accountType);
    }

    /** "yyyy-MM-dd HH:mm:ss" n days before now. */
    public static String daysAgo(int n) {
        // A new SimpleDateFormat per call, since it is not thread-safe; n * 86_400_000L is long
        // arithmetic, so 40 days gives 3,456,000,000 ms, beyond int range.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - n * 86_400_000L));
    }

    public static void file(Store s, String path) {
        JsonObject f = new JsonObject();
        f.addProperty("FilePath", path);
        f.addProperty("ContentType", "application/pdf");
        // The body is the PDF header followed by the path, so each file's bytes differ and a test
        // can tell which one was served.
        f.addProperty("Base64", Base64.getEncoder().encodeToString(("%PDF-1.4 " + path).getBytes(StandardCharsets.UTF_8)));
        s.insert("documentFiles", null, f);
    }

    public static JsonObject json(String lenient) {
        // Gson's parseString reads leniently, accepting the single-quoted strings and unquoted
        // keys used in this class.
        return JsonParser.parseString(lenient).getAsJsonObject();
    }

    public static JsonArray array(Store s, String collection) {
        // Copies every record of the collection into a JsonArray, in the order Store.all returns
        // them.
        JsonArray a = new JsonArray();
        for (JsonObject o : s.all(collection)) a.add(o);
        return a;
    }
}
