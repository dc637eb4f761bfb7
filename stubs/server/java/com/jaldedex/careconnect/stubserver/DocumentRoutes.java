/*
 * Serves the document, upload, file and e-form calls of providers and parents from JSON
 * collections in the shared store. Files made by conversion, generation or e-form submission go
 * into the file collection and are served back by path through the document-files route.
 */
package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): documents and
// e-forms for providers and parents (student/net/IDocumentService, familyPortal IDocumentService
// and IAgencyService's document calls, both/net/IDocumentsService).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Collections:
 * <ul>
 * <li>"documents": documents sent to a site or family (the DocumentAllModel members: DocId,
 * CustomerId = the sending agency's customer, PVSiteId = the receiving site, EntityId = the
 * receiving family or site, Name, Status 1 to complete / 2 done, AvailableOpt, OnlineEdit,
 * EformEntity, ReadDateTime, ...) with their "FileList" (DocumentFileModel members).</li>
 * <li>"documentUploads": what providers and parents submitted: the UploadEntity members (UploadId,
 * DocId, ReceiveCustomerId, UploadEntityId, UploadEntityType, UploadDocumentName, UploadDateTime,
 * UploadUserId, ...) and "FileList".</li>
 * <li>"documentFiles": stored files (FilePath, a single path segment; ContentType; Base64), served
 * at document-files/{FilePath}.</li>
 * <li>"documentTemplates": content of templates by TemplateCode (the ContentInfoModel members).</li>
 * <li>"eformTemplates": e-form templates (TemplateCodeReturnEntity members with DetailsList).</li>
 * <li>"documentUploadTemplates": the upload template (TemplateInfoModel) per CustomerId.</li>
 * <li>"formioSubmissions": e-forms submitted, as the app posted them, with the FilePath made.</li>
 * </ul>
 * UploadCustomerId, which the app reads as an int, is never sent, as customer ids here are text.
 */
public class DocumentRoutes implements Routes {
    static final String DOCUMENTS = "documents";
    static final String UPLOADS = "documentUploads";
    static final String FILES = "documentFiles";
    static final String CONTENTS = "documentTemplates";
    static final String EFORMS = "eformTemplates";
    static final String UPLOAD_TEMPLATES = "documentUploadTemplates";
    static final String SUBMISSIONS = "formioSubmissions";
    static final String FILE_ROUTE = "document-files/";
    private static final String[] HIDDEN = {"FileList", "UploadCustomerId", "UploadCustomerKey"};

    @Override
    public void register(StubServer server) {
        String r = "file/json/reply/";
        // lists
        server.post(r + "GetProvierDocumentListV3Request", this::providerDocuments);
        server.post(r + "GetFamilyDocumentListV3Request", this::familyDocuments);
        server.post(r + "ProviderUploadV3ListRequest", this::providerUploads);
        server.post(r + "FamilyUploadV3ListRequest", this::familyUploads);
        // one document or upload
        server.post(r + "GetDocumentV3DetailsRequest", this::documentDetail);
        server.post(r + "GetProviderUploadV3DetailsRequest", this::uploadDetail);
        server.post(r + "GetFamilyUploadV3DetailsRequest", this::uploadDetail);
        server.post(r + "SetDocumentReadV3Request", this::setRead);
        // files
        server.post(r + "GetFileFromS3ViewRequest", this::fileView);
        server.post(r + "DownloadDocumentV3Request", this::downloadDocuments);
        server.post(r + "DownloadUploadDocumentV3Request", this::downloadUploads);
        server.post(r + "DownloadEformRequest", this::downloadEform);
        server.post(r + "ConvertFileToPDFRequest", this::convertToPdf);
        server.post(r + "GenerateDocumentRequest", this::generateDocument);
        server.get(FILE_ROUTE + "{path}", this::file);
        // templates and e-forms
        server.post(r + "GetContentInfoRequest", this::contentInfo);
        server.post(r + "GetUploadTemplateRequest", this::uploadTemplate);
        server.post(r + "GetEformListRequest", this::eformList);
        server.post(r + "GetTemplateDetailsByIdRequestV2", this::templateDetails);
        server.post(r + "GetFormUrlRequest", this::formUrl);
        server.post(r + "CreateDirectlyFormIoSignDocumentV3Request", this::directFormUrl);
        server.post(r + "GetAutoPopulateFieldsRequest", this::autoPopulate);
        server.post(r + "GetProviderAutoPopulateFieldsRequest", this::autoPopulate);
        // submissions
        server.post(r + "CreateFormioSubmitRequest", this::formioSubmit);
        server.post(r + "UploadDocumentsV3Request", this::upload);
    }

    // ---------------------------------------------------------------- lists

    /** Documents of the agencies in RequestCustomerIds sent to the sites in SiteIds. */
    private Reply providerDocuments(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        Set<String> agencies = texts(b.get("RequestCustomerIds"));
        Set<String> sites = texts(b.get("SiteIds"));
        Predicate<JsonObject> match = d -> agencies.contains(Store.text(d, "CustomerId")) && sites.contains(Store.text(d, "PVSiteId"));
        return documentPage(req, match, "Pager");
    }

    /** Documents of the agency RequestCustomerId sent to the families in ReceiveEntityList. */
    private Reply familyDocuments(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        String agency = Store.text(b, "RequestCustomerId", "");
        Set<String> receivers = texts(b.get("ReceiveEntityList"));
        return documentPage(req, d -> agency.equals(Store.text(d, "CustomerId")) && receivers.contains(Store.text(d, "EntityId")), "Pager");
    }

    private Reply documentPage(Request req, Predicate<JsonObject> match, String pagerKey) {
        JsonObject b = req.body();
        String status = Store.text(b, "StatusFilter", "");
        String keyWord = Store.text(b, "KeyWord", "");
        List<JsonObject> docs = req.store().findAll(DOCUMENTS, d -> match.test(d)
                && (status.isEmpty() || status.equals(Store.text(d, "Status")))
                && nameHas(d, "Name", keyWord));
        return page(docs, b, pagerKey);
    }

    private Reply providerUploads(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        Set<String> agencies = texts(b.get("RequestCustomerIds"));
        Set<String> sites = texts(b.get("SiteIds"));
        String keyWord = Store.text(b, "KeyWord", "");
        List<JsonObject> ups = req.store().findAll(UPLOADS, u -> agencies.contains(Store.text(u, "ReceiveCustomerId"))
                && sites.contains(Store.text(u, "UploadEntityId")) && nameHas(u, "UploadDocumentName", keyWord));
        return page(ups, b, "Pagination");
    }

    private Reply familyUploads(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        String agency = Store.text(b, "RequestCustomerId", "");
        Set<String> entities = texts(b.get("UploadEntityIdList"));
        String keyWord = Store.text(b, "KeyWord", "");
        List<JsonObject> ups = req.store().findAll(UPLOADS, u -> agency.equals(Store.text(u, "ReceiveCustomerId"))
                && entities.contains(Store.text(u, "UploadEntityId")) && nameHas(u, "UploadDocumentName", keyWord));
        return page(ups, b, "Pagination");
    }

    /** One page of records, newest first, with the paging the list classes read. */
    private Reply page(List<JsonObject> records, JsonObject body, String pagerKey) {
        records.sort((x, y) -> Store.text(y, "LastReceiveDateTime", Store.text(y, "UploadDateTime", ""))
                .compareTo(Store.text(x, "LastReceiveDateTime", Store.text(x, "UploadDateTime", ""))));
        JsonObject pager = body.has(pagerKey) && body.get(pagerKey).isJsonObject() ? body.getAsJsonObject(pagerKey) : new JsonObject();
        int size = Math.max(1, intOf(pager, "PageSize", 20));
        int current = Math.max(1, intOf(pager, "CurrentPage", 1));
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(records.size(), current * size); i++) data.add(visible(records.get(i)));
        JsonObject o = Reply.okData(data);
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", current);
        p.addProperty("pageSize", size);
        p.addProperty("totalPageNumber", (records.size() + size - 1) / size);
        p.addProperty("totalRecords", records.size());
        o.add("Pagination", p);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- one document or upload

    private Reply documentDetail(Request req) {
        req.requireUser();
        JsonObject d = req.store().find(DOCUMENTS, "DocId", Store.text(req.body(), "DocId", ""));
        if (d == null) return Reply.json(Reply.fail("404", "Document not found"));
        JsonObject data = new JsonObject();
        data.add("DocumentEntity", visible(d));
        data.add("FileList", files(d));
        return Reply.json(Reply.okData(data));
    }

    private Reply uploadDetail(Request req) {
        req.requireUser();
        JsonObject u = req.store().find(UPLOADS, "UploadId", Store.text(req.body(), "UploadId", ""));
        if (u == null) return Reply.json(Reply.fail("404", "Upload not found"));
        JsonObject data = new JsonObject();
        data.add("UploadEntity", visible(u));
        data.add("FileList", files(u));
        return Reply.json(Reply.okData(data));
    }

    private Reply setRead(Request req) {
        req.requireUser();
        String docId = Store.text(req.body(), "DocId", "");
        JsonObject d = req.store().update(DOCUMENTS, "DocId", docId, o -> {
            if (Store.text(o, "ReadDateTime", "").isEmpty()) o.addProperty("ReadDateTime", now());
        });
        return Reply.json(d == null ? Reply.fail("404", "Document not found") : Reply.ok());
    }

    // ---------------------------------------------------------------- files

    /** A link to a stored file that the app's web view or downloader opens. */
    private Reply fileView(Request req) {
        req.requireUser();
        String path = Store.text(req.body(), "FilePath", "");
        if (req.store().find(FILES, "FilePath", path) == null) return Reply.json(Reply.fail("404", "File not found"));
        JsonObject data = new JsonObject();
        data.addProperty("FilePath", path);
        data.addProperty("TempUrl", fileUrl(req, path));
        return Reply.json(Reply.okData(data));
    }

    private Reply downloadDocuments(Request req) {
        req.requireUser();
        JsonArray data = new JsonArray();
        for (String id : texts(req.body().get("DocIds"))) {
            JsonObject d = req.store().find(DOCUMENTS, "DocId", id);
            if (d == null) return Reply.json(Reply.fail("404", "Document not found"));
            data.add(downloadOf(req, id, d));
        }
        return Reply.json(Reply.okData(data));
    }

    private Reply downloadUploads(Request req) {
        req.requireUser();
        JsonArray data = new JsonArray();
        for (String id : texts(req.body().get("UploadIds"))) {
            JsonObject u = req.store().find(UPLOADS, "UploadId", id);
            if (u == null) return Reply.json(Reply.fail("404", "Upload not found"));
            data.add(downloadOf(req, Store.text(u, "DocId"), u));
        }
        return Reply.json(Reply.okData(data));
    }

    private JsonObject downloadOf(Request req, String docId, JsonObject record) {
        JsonArray files = files(record);
        JsonObject f = files.size() > 0 ? files.get(0).getAsJsonObject() : new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("DocId", docId);
        o.addProperty("FileId", Store.text(f, "FileId"));
        String path = Store.text(f, "FilePath");
        o.addProperty("DownloadURL", path == null ? null : fileUrl(req, path));
        return o;
    }

    private Reply downloadEform(Request req) {
        req.requireUser();
        String path = Store.text(req.body(), "FilePath", "");
        if (req.store().find(FILES, "FilePath", path) == null) return Reply.json(Reply.fail("404", "File not found"));
        return Reply.json(Reply.okData(new com.google.gson.JsonPrimitive(fileUrl(req, path))));
    }

    /** Keeps a PDF copy of a stored file under a new path (the content is taken as it is). */
    private Reply convertToPdf(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        JsonObject f = req.store().find(FILES, "FilePath", Store.text(b, "FileData", ""));
        if (f == null) return Reply.json(Reply.fail("404", "File not found"));
        String path = newFile(req.store(), Store.text(b, "FileName", "file"), "application/pdf",
                Base64.getDecoder().decode(Store.text(f, "Base64", "")));
        return Reply.json(Reply.okData(new com.google.gson.JsonPrimitive(path)));
    }

    /** Fills a template with the data posted and keeps the result as a new file. */
    private Reply generateDocument(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        JsonObject template = b.has("Template") && b.get("Template").isJsonObject() ? b.getAsJsonObject("Template") : new JsonObject();
        JsonObject content = req.store().find(CONTENTS, "TemplateCode", Store.text(template, "TemplateCode", ""));
        if (content == null) return stringFail("404", "Template not found");
        JsonObject made = new JsonObject();
        made.add("Template", template);
        made.add("Data", b.get("Data"));
        // The stored file holds the posted template and data as JSON text rather than a generated
        // document, though it is typed application/pdf and given a .pdf path.
        String path = newFile(req.store(), Store.text(b, "FileName", "document"), "application/pdf",
                StubServer.GSON.toJson(made).getBytes(StandardCharsets.UTF_8));
        JsonObject o = Reply.okData(new com.google.gson.JsonPrimitive(path));
        o.addProperty("isSuccess", true);
        return Reply.json(o);
    }

    private Reply file(Request req) {
        JsonObject f = req.store().find(FILES, "FilePath", req.pathParam("path"));
        if (f == null) return Reply.text(404, "not found");
        return Reply.bytes(Store.text(f, "ContentType", "application/octet-stream"),
                Base64.getDecoder().decode(Store.text(f, "Base64", "")));
    }

    // ---------------------------------------------------------------- templates and e-forms

    private Reply contentInfo(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        JsonObject info = b.has("TemplateInfo") && b.get("TemplateInfo").isJsonObject() ? b.getAsJsonObject("TemplateInfo") : new JsonObject();
        JsonObject c = req.store().find(CONTENTS, "TemplateCode", Store.text(info, "TemplateCode", ""));
        return Reply.json(c == null ? Reply.fail("404", "Template not found") : Reply.okData(c));
    }

    private Reply uploadTemplate(Request req) {
        req.requireUser();
        JsonObject t = req.store().find(UPLOAD_TEMPLATES, "TemplateCustomerId", Store.text(req.body(), "CustomerId", ""));
        return Reply.json(t == null ? Reply.fail("404", "No upload template") : Reply.okData(t));
    }

    /** The e-forms an agency (FunctionCustomerId) offers. */
    private Reply eformList(Request req) {
        req.requireUser();
        String customer = Store.text(req.body(), "FunctionCustomerId", "");
        JsonArray data = new JsonArray();
        for (JsonObject t : req.store().findAll(EFORMS, "TemplateCustomerId", customer)) data.add(t);
        return Reply.json(Reply.okData(data));
    }

    /** The template holding the detail DetailsId, with that detail alone in DetailsList. */
    private Reply templateDetails(Request req) {
        req.requireUser();
        String detailsId = Store.text(req.body(), "DetailsId", "");
        JsonObject detail = findDetail(req.store(), detailsId);
        if (detail == null) return Reply.json(Reply.fail("404", "Template not found"));
        JsonObject t = req.store().find(EFORMS, o -> detailOf(o, detailsId) != null);
        JsonArray list = new JsonArray();
        list.add(detail);
        t.add("DetailsList", list);
        return Reply.json(Reply.okData(t));
    }

    /** The form page of a template detail (DocId carries the DetailsId). */
    private Reply formUrl(Request req) {
        req.requireUser();
        JsonObject detail = findDetail(req.store(), Store.text(req.body(), "DocId", ""));
        if (detail == null) return Reply.json(Reply.fail("404", "Form not found"));
        return Reply.json(Reply.okData(formData(Store.text(detail, "DetailsId"), Store.text(detail, "DetailsContent"))));
    }

    /** The form page a document's e-form is signed in directly. */
    private Reply directFormUrl(Request req) {
        req.requireUser();
        JsonObject d = req.store().find(DOCUMENTS, "DocId", Store.text(req.body(), "DocId", ""));
        if (d == null || !d.has("EformEntity") || !d.get("EformEntity").isJsonObject()) {
            return Reply.json(Reply.fail("404", "Form not found"));
        }
        JsonElement details = d.getAsJsonObject("EformEntity").get("DetailsList");
        if (details == null || !details.isJsonArray() || details.getAsJsonArray().size() == 0) {
            return Reply.json(Reply.fail("404", "Form not found"));
        }
        JsonObject detail = details.getAsJsonArray().get(0).getAsJsonObject();
        return Reply.json(Reply.okData(formData(Store.text(detail, "DetailsId"), Store.text(detail, "DetailsContent"))));
    }

    /** What a form fills in by itself: the signed-in user's and the agency's names. */
    private Reply autoPopulate(Request req) {
        JsonObject user = req.requireUser();
        JsonObject b = req.body();
        JsonObject data = new JsonObject();
        for (String k : new String[]{"FirstName", "LastName", "Email", "Phone", "Cell", "Address", "City", "State", "Zip"}) {
            if (user.has(k)) data.add(k, user.get(k));
        }
        String agency = Store.text(b, "AgencyCustomerId", "");
        JsonObject c = req.store().find("customers", "CustomerId", agency);
        data.addProperty("AgencyCustomerId", agency);
        data.addProperty("AgencyName", c == null ? null : Store.text(c, "CustomerName"));
        if (b.has("ProviderId")) data.add("ProviderId", b.get("ProviderId"));
        JsonObject o = Reply.ok();
        o.add("Data", data);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- submissions

    /** Keeps the e-form data posted and answers with the path of the file made from it. */
    private Reply formioSubmit(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        if (!b.has("DataObject") || b.get("DataObject").isJsonNull()) return Reply.json(Reply.fail("400", "No form data"));
        // As in generateDocument, the file typed application/pdf holds the posted DataObject as
        // JSON text.
        String path = newFile(req.store(), "eform-" + Store.text(b, "TemplateId", ""), "application/pdf",
                StubServer.GSON.toJson(b.get("DataObject")).getBytes(StandardCharsets.UTF_8));
        b.addProperty("FilePath", path);
        b.addProperty("SubmitDateTime", now());
        req.store().insert(SUBMISSIONS, "SubmissionId", b);
        return Reply.json(Reply.okData(new com.google.gson.JsonPrimitive(path)));
    }

    /** Keeps an upload; when it answers a document, the document counts as done. */
    private Reply upload(Request req) {
        JsonObject user = req.requireUser();
        JsonObject b = req.body();
        JsonElement list = b.get("UploadFileList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.json(Reply.fail("400", "No file to upload"));
        }
        String docId = Store.text(b, "DocId");
        JsonObject doc = docId == null ? null : req.store().find(DOCUMENTS, "DocId", docId);
        if (docId != null && doc == null) return Reply.json(Reply.fail("404", "Document not found"));
        JsonObject u = new JsonObject();
        for (String k : new String[]{"DocId", "ReceiveCustomerId", "UploadEntityId", "UploadEntityType", "UploadDocumentName",
                "UploadDocumentFormCode"}) {
            if (b.has(k)) u.add(k, b.get(k));
        }
        u.addProperty("UploadUserId", Store.text(b, "UploadUserId"));
        u.addProperty("UploadCustomerKey", Store.text(b, "UploadCustomerId"));
        u.addProperty("UploadUserFirstName", Store.text(user, "FirstName"));
        u.addProperty("UploadUserLastName", Store.text(user, "LastName"));
        u.addProperty("UploadDateTime", now());
        u.addProperty("Status", 2);
        if (doc != null) {
            u.addProperty("Name", Store.text(doc, "Name"));
            u.addProperty("DocumentLastReceiveDateTime", Store.text(doc, "LastReceiveDateTime"));
            u.addProperty("DocumentDueDate", Store.text(doc, "DueDate"));
        }
        JsonArray files = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("FileId", Store.newId());
            files.add(f);
        }
        u.add("FileList", files);
        JsonObject stored = req.store().insert(UPLOADS, "UploadId", u);
        if (doc != null) {
            String at = Store.text(stored, "UploadDateTime");
            req.store().update(DOCUMENTS, "DocId", docId, o -> {
                o.addProperty("Status", 2);
                o.addProperty("LastUploadDateTime", at);
                o.addProperty("UploadId", Store.text(stored, "UploadId"));
            });
        }
        return Reply.json(Reply.okData(new com.google.gson.JsonPrimitive(Store.text(stored, "UploadId"))));
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject formData(String formId, String formPath) {
        JsonObject o = new JsonObject();
        o.addProperty("FormId", formId);
        o.addProperty("FormPath", formPath);
        return o;
    }

    private static JsonObject findDetail(Store store, String detailsId) {
        if (detailsId == null || detailsId.isEmpty()) return null;
        JsonObject t = store.find(EFORMS, o -> detailOf(o, detailsId) != null);
        return t == null ? null : detailOf(t, detailsId);
    }

    private static JsonObject detailOf(JsonObject template, String detailsId) {
        JsonElement l = template.get("DetailsList");
        if (l == null || !l.isJsonArray()) return null;
        for (JsonElement e : l.getAsJsonArray()) {
            if (e.isJsonObject() && detailsId.equals(Store.text(e.getAsJsonObject(), "DetailsId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String newFile(Store store, String name, String type, byte[] content) {
        String safe = name.replaceAll("[^A-Za-z0-9_-]+", "-");
        JsonObject f = new JsonObject();
        f.addProperty("FilePath", safe + "-" + Store.newId().substring(0, 8) + ".pdf");
        f.addProperty("ContentType", type);
        f.addProperty("Base64", Base64.getEncoder().encodeToString(content));
        return Store.text(store.insert(FILES, null, f), "FilePath");
    }

    /** The link to a stored file, naming the file in its content disposition as a storage link does. */
    private static String fileUrl(Request req, String path) {
        // Unlike an S3 presigned link, which carries a signature and expires, this link has
        // neither, and the document-files route it points to asks for no signed-in user.
        return req.server().baseUrl() + FILE_ROUTE + path + "?response-content-disposition="
                + java.net.URLEncoder.encode("attachment; filename*=UTF-8''" + path + ";", StandardCharsets.UTF_8);
    }

    private static JsonArray files(JsonObject record) {
        JsonElement l = record.get("FileList");
        return l != null && l.isJsonArray() ? l.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static JsonObject visible(JsonObject record) {
        JsonObject o = record.deepCopy();
        for (String k : HIDDEN) o.remove(k);
        return o;
    }

    private static boolean nameHas(JsonObject o, String field, String keyWord) {
        return keyWord.isEmpty() || Store.text(o, field, "").toLowerCase(Locale.ROOT).contains(keyWord.toLowerCase(Locale.ROOT));
    }

    private static Set<String> texts(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
        } else if (e.isJsonPrimitive()) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static int intOf(JsonObject o, String field, int fallback) {
        try {
            return Integer.parseInt(Store.text(o, field, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Reply stringFail(String code, String msg) {
        JsonObject o = Reply.fail(code, msg);
        o.addProperty("isSuccess", false);
        o.addProperty("errMsg", msg);
        return Reply.json(o);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
