/*
 * Registers HTTP handlers that keep a provider's claims, claim logs, signatures, attachments,
 * payment statements and generated documents as JSON records in the request's store, with claim
 * handlers matching the signed-in user's CustomerId against the claim's. Submission moves a claim
 * through Status values: confirmSubmit sets 99 with a new SignProcessId, and batchSaveSign (from
 * 99) or parentSign (from 20) records a signature and sets 100 with a SubmissionDate. Uploads take
 * three calls in order: uploadAddresses inserts an upload record and answers its address, the PUT
 * in receiveUpload stores the bytes Base64-encoded, and uploadFinished accepts the file as an
 * attachment only once that record is marked Received. Downloads keep their text in "downloads",
 * and serveDownload answers it as a one-page PDF built by pdf().
 */
package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): subsidy claims,
// EOPs, claim documents and attachments, and the upload addresses handed out for them
// (ISubsidyService as SubsidyManager calls it).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Claims live in "claims" (the SubmissionInfo members, plus CustomerId of the provider that owns
 * them); their documents in "claimDocuments" (ClaimId, DocId, FormCode, FormName); their change
 * log in "claimLogs" (ClaimId, LogContent, LogTime, User); their attachments in
 * "claimAttachments" (FPDocument members; RecevieEntityId is the ClaimId); signatures in
 * "claimSignatures"; payment statements in "eops" (PaymentSearchReturnType members plus SiteId);
 * agencies linked to a provider in "linkedAgencies" (Agency members plus CustomerId); perjury
 * statements in "claimPerjury" (AgencyCustomerId, DetailsContent, DetailsLanguage); upload
 * addresses in "uploads" and generated downloads in "downloads".
 */
public class SubsidyRoutes implements Routes {
    static final String CLAIMS = "claims";
    static final String LOGS = "claimLogs";
    static final String ATTACHMENTS = "claimAttachments";
    static final String UPLOADS = "uploads";
    static final String DOWNLOADS = "downloads";

    @Override
    public void register(StubServer server) {
        server.post("attendance/claim/submissionv2/list", this::claimList);
        server.post("attendance/claim/details", this::claimDetail);
        server.post("admin/site/timesheet/read", this::readTimesheet);
        server.post("attendance/api/claim/documentwithformcode", this::claimDocuments);
        server.post("attendance/claim/changeinvoicecomment", this::editComment);
        server.post("attendance/claim/field/only", this::editField);
        server.post("attendance/claim/parentinfo", this::parentInfo);
        server.post("attendance/submission/sendparentcheck", this::sendToParent);
        server.post("attendance/claim/revert", this::revoke);
        server.get("attendance/claimlog", this::claimLog);
        server.post("attendance/claim/checkearlyprohibit", this::checkEarly);
        server.post("attendance/claim/query/bysamerange", this::relatedClaims);
        server.get("admin/customer/claimperjury", this::perjury);
        server.post("attendance/claim/submissionsummary", this::submissionSummary);
        server.post("signin/json/reply/CheckPWDWithUserIdRequest", this::checkPassword);
        server.post("attendance/claim/alltypev2/submit", this::confirmSubmit);
        server.post("signature/process/batchsavesign", this::batchSaveSign);
        server.post("attendance/claim/continuesubmission", this::parentSign);
        server.post("attendance/claim/continueapsubmission", this::parentSign);
        server.get("admin/json/reply/GetCustomerLinkedAgencyList", this::linkedAgencies);
        server.get("admin/json/reply/GetCustomerRequest", this::customer);
        server.post("attendance/payment/search", this::eopList);
        server.post("attendance/payment/batch/download", req -> download(req, "EOP", "eops", "DocId"));
        server.post("admin/site/eop/read", this::readEop);
        server.post("attendance/timesheet/batch/download", req -> download(req, Store.text(req.body(), "FileType", "TimeSheet"), "claimDocuments", "DocId"));
        server.post("attservice/attendanceRecord/batch/download", req -> download(req, "AttendanceRecord", "claimDocuments", "DocId"));
        server.post("attendance/claim/documentbeforesubmit", this::realTimeRecord);
        server.get("file/entity/attach/list", this::attachmentList);
        server.post("file/entity/batch/attach/uploadfilepath", this::uploadAddresses);
        server.put("uploads/{id}/{name}", this::receiveUpload);
        server.get("uploads/{id}/{name}", this::serveUpload);
        server.post("file/entity/batch/attach/upload", this::uploadFinished);
        server.post("file/entity/attach/delete", this::deleteAttachment);
        server.post("file/entity/attach/rename", this::renameAttachment);
        server.post("file/familyportal/document/download", this::downloadAttachment);
        server.get("downloads/{id}/{name}", this::serveDownload);
    }

    // ---------------------------------------------------------------- claims

    /** The page of the provider's claims that match the month, statuses, agencies, sites and child name. */
    private Reply claimList(Request req) {
        JsonObject user = req.requireUser();
        JsonObject b = req.body();
        Set<String> status = csv(Store.text(b, "Status", ""));
        Set<String> claimStatus = csv(Store.text(b, "ClaimStatus", ""));
        Set<String> agencies = strings(b.get("AgencyCustomerIds"));
        Set<String> sites = strings(b.get("selectedSites"));
        String begin = Store.text(b, "BeginDate", "");
        String end = Store.text(b, "EndDate", "");
        String name = Store.text(b, "ChildName", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = req.store().findAll(CLAIMS, c -> owned(user, c)
                && (status.isEmpty() || status.contains(Store.text(c, "Status", "")))
                && (claimStatus.isEmpty() || claimStatus.contains(Store.text(c, "ClaimStatus", "")))
                && (agencies.isEmpty() || agencies.contains(Store.text(c, "AgencyCustomerId", "")))
                && (sites.isEmpty() || sites.contains(Store.text(c, "SiteId", "")))
                && overlaps(c, begin, end)
                && (name.isEmpty() || (Store.text(c, "FirstName", "") + " " + Store.text(c, "LastName", ""))
                .toLowerCase(Locale.ROOT).contains(name)));
        return Reply.json(page(hits, b, 20));
    }

    private Reply claimDetail(Request req) {
        JsonObject claim = claim(req, Store.text(req.body(), "ClaimId"));
        if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
        return Reply.json(Reply.okData(claim));
    }

    private Reply readTimesheet(Request req) {
        JsonObject claim = claim(req, req.bodyString("ClaimId"));
        if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
        change(req, claim, c -> c.addProperty("TimeSheetIsRead", "1"));
        return Reply.json(Reply.ok());
    }

    private Reply claimDocuments(Request req) {
        JsonObject claim = claim(req, req.bodyString("ClaimId"));
        if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
        JsonArray docs = new JsonArray();
        for (JsonObject d : req.store().findAll("claimDocuments", "ClaimId", Store.text(claim, "ClaimId"))) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"DocId", "FormCode", "FormName"}) o.addProperty(f, Store.text(d, f, ""));
            docs.add(o);
        }
        return Reply.json(Reply.okData(docs));
    }

    private Reply editComment(Request req) {
        JsonObject claim = editable(req, req.bodyString("ClaimId"));
        if (claim == null) return Reply.json(Reply.fail("2002", "The claim can not be edited"));
        String comment = Store.text(req.body(), "Comment", "");
        change(req, claim, c -> c.addProperty("Comment", comment));
        log(req, claim, "Comment changed to \"" + comment + "\"");
        return Reply.json(Reply.ok());
    }

    /** UpdateFieldList{FamilyFee, InvoiceAmount, WeeklyInvoiceAmount}: amounts as text, "" clears. */
    private Reply editField(Request req) {
        JsonObject claim = editable(req, req.bodyString("ClaimId"));
        if (claim == null) return Reply.json(Reply.fail("2002", "The claim can not be edited"));
        JsonElement e = req.body().get("UpdateFieldList");
        JsonObject fields = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        String fee = Store.text(fields, "FamilyFee", "");
        String invoice = Store.text(fields, "InvoiceAmount", "");
        String weekly = Store.text(fields, "WeeklyInvoiceAmount", "");
        for (String amount : new String[]{fee, invoice}) {
            if (!amount.isEmpty() && !amount.replace(",", "").matches("\\d+(\\.\\d{1,2})?")) {
                return Reply.json(Reply.fail("2003", "Invalid amount: " + amount));
            }
        }
        if (!weekly.isEmpty()) {
            try {
                JsonParser.parseString(weekly).getAsJsonObject();
            } catch (RuntimeException ex) {
                return Reply.json(Reply.fail("2003", "Invalid weekly amounts"));
            }
        }
        change(req, claim, c -> {
            c.addProperty("FamilyFeeStr", fee);
            c.addProperty("InvoiceAmountStr", invoice);
            c.addProperty("WeeklyAmountEntity", weekly);
        });
        log(req, claim, "Invoice amount " + invoice + ", family fee " + fee);
        return Reply.json(Reply.ok());
    }

    private Reply parentInfo(Request req) {
        JsonObject claim = claim(req, req.bodyString("ClaimId"));
        if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
        JsonObject parent = parentOf(req, claim);
        if (parent == null) return Reply.json(Reply.fail("2004", "No ParentInfo"));
        JsonObject o = new JsonObject();
        o.addProperty("Email", Store.text(parent, "Email", ""));
        o.addProperty("Cell", Store.text(parent, "Cell", ""));
        return Reply.json(Reply.okData(o));
    }

    /** Sends a claim ready for the parent (Status 20) to the parent: a sign process is made. */
    private Reply sendToParent(Request req) {
        JsonObject claim = claim(req, req.bodyString("ClaimId"));
        if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
        if (!"20".equals(Store.text(claim, "Status"))) return Reply.json(Reply.fail("2005", "The claim is not ready for the parent"));
        JsonObject parent = parentOf(req, claim);
        if (parent == null || (Store.text(parent, "Email", "").isEmpty() && Store.text(parent, "Cell", "").isEmpty())) {
            return Reply.json(Reply.fail("2004", "The Parent has no effective contact way, please contact agency."));
        }
        String process = Store.newId();
        change(req, claim, c -> {
            c.addProperty("SignProcessId", process);
            c.addProperty("SentToParent", "1");
        });
        log(req, claim, "Sent to parent " + Store.text(parent, "Email", Store.text(parent, "Cell", "")));
        return Reply.json(Reply.ok());
    }

    private Reply revoke(Request req) {
        JsonObject claim = claim(req, req.bodyString("ClaimId"));
        if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
        if (!"20".equals(Store.text(claim, "Status"))) return Reply.json(Reply.fail("2005", "The claim can not be withdrawn"));
        change(req, claim, c -> {
            c.addProperty("Status", "0");
            c.addProperty("SignProcessId", "");
            c.addProperty("SentToParent", "0");
        });
        log(req, claim, "Withdrawn");
        return Reply.json(Reply.ok());
    }

    /** CC3ClaimId, AgencyCustomerId, Pager as text "{PageSize:50,CurrentPage:n}"; newest first. */
    private Reply claimLog(Request req) {
        req.requireUser();
        String cc3 = req.param("CC3ClaimId");
        JsonObject claim = req.store().find(CLAIMS, "CC3ClaimId", cc3);
        if (claim == null || !owned(req.requireUser(), claim)) return Reply.json(Reply.fail("2001", "Claim not found"));
        List<JsonObject> logs = req.store().findAll(LOGS, "ClaimId", Store.text(claim, "ClaimId"));
        logs.sort((a, b) -> Store.text(b, "LogTime", "").compareTo(Store.text(a, "LogTime", "")));
        JsonObject pager = new JsonObject();
        try {
            pager = JsonParser.parseString(req.param("Pager")).getAsJsonObject();
        } catch (RuntimeException ignored) {
            // first page
        }
        JsonObject o = page(logs, wrap(pager), 50);
        JsonArray data = new JsonArray();
        for (JsonElement l : o.getAsJsonArray("Data")) {
            JsonObject x = new JsonObject();
            for (String f : new String[]{"LogContent", "LogTime", "User"}) x.addProperty(f, Store.text(l.getAsJsonObject(), f, ""));
            data.add(x);
        }
        o.add("Data", data);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- submission

    /** A claim may be submitted once its period has ended (early submission prohibited). */
    private Reply checkEarly(Request req) {
        JsonObject user = req.requireUser();
        JsonArray out = new JsonArray();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (String id : strings(req.body().get("ClaimIdList"))) {
            JsonObject claim = req.store().find(CLAIMS, "ClaimId", id);
            if (claim == null || !owned(user, claim)) continue;
            boolean could = Store.text(claim, "EndDate", "").compareTo(today) < 0;
            JsonObject r = new JsonObject();
            r.addProperty("ClaimId", id);
            r.addProperty("CouldSubmit", could);
            r.addProperty("CheckCode", could ? 0 : 1);
            r.addProperty("Reason", could ? "" : "The claim period has not ended");
            out.add(r);
        }
        return Reply.json(Reply.okData(out));
    }

    /** The provider's other claims of the same child and period that can be submitted too. */
    private Reply relatedClaims(Request req) {
        JsonObject user = req.requireUser();
        JsonArray out = new JsonArray();
        for (String id : strings(req.body().get("ClaimIds"))) {
            JsonObject claim = req.store().find(CLAIMS, "ClaimId", id);
            if (claim == null || !owned(user, claim)) continue;
            for (JsonObject c : req.store().findAll(CLAIMS, o -> owned(user, o)
                    && !id.equals(Store.text(o, "ClaimId"))
                    && Store.text(claim, "ChildId", "").equals(Store.text(o, "ChildId"))
                    && Store.text(claim, "StartDate", "").equals(Store.text(o, "StartDate"))
                    && Set.of("0", "-2", "90").contains(Store.text(o, "Status", "")))) {
                out.add(c);
            }
        }
        return Reply.json(Reply.okData(out));
    }

    private Reply perjury(Request req) {
        req.requireUser();
        String agency = req.param("RequestCustomerId");
        JsonArray data = new JsonArray();
        for (JsonObject p : req.store().findAll("claimPerjury", "AgencyCustomerId", agency)) {
            JsonObject d = new JsonObject();
            d.addProperty("DetailsContent", Store.text(p, "DetailsContent", ""));
            d.addProperty("DetailsLanguage", Integer.parseInt(Store.text(p, "DetailsLanguage", "1")));
            data.add(d);
        }
        JsonObject o = Reply.okData(data);
        o.addProperty("IsCustomize", data.size() > 0);
        return Reply.json(o);
    }

    /** One entry per agency of the claims; NeedVerifyPassword from the agency's record. */
    private Reply submissionSummary(Request req) {
        JsonObject user = req.requireUser();
        Set<String> agencies = new LinkedHashSet<>();
        for (String id : strings(req.body().get("ClaimIdList"))) {
            JsonObject claim = req.store().find(CLAIMS, "ClaimId", id);
            if (claim != null && owned(user, claim)) agencies.add(Store.text(claim, "AgencyCustomerId", ""));
        }
        JsonArray customers = new JsonArray();
        for (String a : agencies) {
            JsonObject agency = req.store().find("linkedAgencies", "AgencyCustomerId", a);
            JsonObject c = new JsonObject();
            c.addProperty("CustomerId", a);
            c.addProperty("Code", Store.text(agency, "Code", ""));
            c.addProperty("NeedSign", Store.text(agency, "NeedSign", "1"));
            c.addProperty("NeedVerifyPassword", Store.text(agency, "NeedVerifyPassword", "0"));
            customers.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("Customer", customers);
        d.add("ClaimCounts", new JsonArray());
        return Reply.json(Reply.okData(d));
    }

    private Reply checkPassword(Request req) {
        JsonObject user = req.requireUser();
        String pwd = Store.text(req.body(), "PWD", "");
        boolean ok = Store.text(user, "UserId", "").equals(Store.text(req.body(), "RequestUserId"))
                && AuthRoutes.passwordMatches(user, AuthRoutes.md5Hex(pwd));
        JsonObject o = Reply.ok();
        o.addProperty("Data", ok);
        return Reply.json(o);
    }

    /**
     * ClaimList [{ClaimId, providerId, BeginDate, EndDate, IsApSubmission}], Options: every claim
     * must be ready (0, -2 or 90) and complete; each gets a sign process and Status 99 until the
     * provider signs.
     */
    private Reply confirmSubmit(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> claims = new ArrayList<>();
        JsonElement list = req.body().get("ClaimList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.json(Reply.fail("2006", "No claim to submit"));
        }
        for (JsonElement e : list.getAsJsonArray()) {
            String id = e.isJsonObject() ? Store.text(e.getAsJsonObject(), "ClaimId") : null;
            JsonObject claim = id == null ? null : req.store().find(CLAIMS, "ClaimId", id);
            if (claim == null || !owned(user, claim)) return Reply.json(Reply.fail("2001", "Claim not found"));
            if (!Set.of("0", "-2", "90").contains(Store.text(claim, "Status", ""))
                    || !"0".equals(Store.text(claim, "InComplete", "0"))) {
                return Reply.json(Reply.fail("2007", "The claim can not be submitted"));
            }
            claims.add(claim);
        }
        JsonArray processes = new JsonArray();
        for (JsonObject claim : claims) {
            String process = Store.newId();
            processes.add(process);
            change(req, claim, c -> {
                c.addProperty("SignProcessId", process);
                c.addProperty("Status", "99");
                c.addProperty("SubmitSource", Store.text(req.body(), "SubmitSource", ""));
            });
            log(req, claim, "Submitted, waiting for the provider's signature");
        }
        JsonObject d = new JsonObject();
        d.add("SignProcessIdList", processes);
        d.addProperty("SignProcessCount", processes.size());
        return Reply.json(Reply.okData(d));
    }

    /** SignList (sign process ids) signed with SignPicture (Base64 JPEG): those claims are submitted. */
    private Reply batchSaveSign(Request req) {
        JsonObject user = req.requireUser();
        String picture = Store.text(req.body(), "SignPicture", "");
        if (picture.isEmpty()) return Reply.json(Reply.fail("2008", "Please provide a signature first."));
        Set<String> ids = strings(req.body().get("SignList"));
        List<JsonObject> claims = req.store().findAll(CLAIMS, c -> owned(user, c)
                && ids.contains(Store.text(c, "SignProcessId", "")) && "99".equals(Store.text(c, "Status")));
        if (claims.isEmpty() || claims.size() != ids.size()) return Reply.json(Reply.fail("2009", "Sign process not found"));
        String now = now();
        for (JsonObject claim : claims) {
            sign(req, claim, "Provider", Store.text(user, "UserId"), picture);
            change(req, claim, c -> {
                c.addProperty("Status", "100");
                c.addProperty("SubmissionDate", now);
            });
            log(req, claim, "Signed by the provider and submitted");
        }
        JsonObject o = Reply.ok();
        o.addProperty("Data", true);
        return Reply.json(o);
    }

    /** The parent signs a claim sent to them (ClaimId, ParentPicture): it is submitted. */
    private Reply parentSign(Request req) {
        JsonObject claim = claim(req, Store.text(req.body(), "ClaimId"));
        if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
        String picture = Store.text(req.body(), "ParentPicture", "");
        if (picture.isEmpty()) return Reply.json(Reply.fail("2008", "Please provide a signature first."));
        if (!"20".equals(Store.text(claim, "Status"))) return Reply.json(Reply.fail("2005", "The claim is not waiting for the parent"));
        sign(req, claim, "Parent", Store.text(claim, "FamilyId", ""), picture);
        String now = now();
        change(req, claim, c -> {
            c.addProperty("Status", "100");
            c.addProperty("SubmissionDate", now);
        });
        log(req, claim, "Signed by the parent and submitted");
        return Reply.json(Reply.ok());
    }

    // ---------------------------------------------------------------- agencies and EOPs

    private Reply linkedAgencies(Request req) {
        JsonObject user = req.requireUser();
        String customer = req.param("RequestCustomerId");
        if (customer == null || customer.isEmpty()) customer = Store.text(user, "CustomerId", "");
        return Reply.json(Reply.okData(array(req.store().findAll("linkedAgencies", "CustomerId", customer))));
    }

    /** A stored customer (an agency too) as the Organization the claim screens read for its logo. */
    private Reply customer(Request req) {
        req.requireUser();
        JsonObject c = req.store().find("customers", "CustomerId", String.valueOf(req.param("CustomerId")));
        if (c == null) return Reply.json(Reply.fail("2404", "Customer not found"));
        JsonObject o = new JsonObject();
        o.addProperty("CustomerId", Store.text(c, "CustomerId"));
        o.addProperty("Name", Store.text(c, "CustomerName", ""));
        o.addProperty("Code", Store.text(c, "CustomerCode", ""));
        o.addProperty("LogoTruePath", Store.text(c, "LogoTruePath", ""));
        return Reply.json(Reply.okData(o));
    }

    /** BeginDate, EndDate (PayDate range), SiteId (comma list), AgencyCustomerId (comma list), Pager. */
    private Reply eopList(Request req) {
        JsonObject user = req.requireUser();
        JsonObject b = req.body();
        Set<String> sites = csv(Store.text(b, "SiteId", ""));
        Set<String> agencies = csv(Store.text(b, "AgencyCustomerId", ""));
        // the app sends yyyyMMdd; PayDate is kept as yyyy-MM-dd: compare the digits of the day
        String begin = day(Store.text(b, "BeginDate", ""));
        String end = day(Store.text(b, "EndDate", ""));
        List<JsonObject> hits = req.store().findAll("eops", e -> Store.text(user, "CustomerId", "").equals(Store.text(e, "ProviderId"))
                && (sites.isEmpty() || sites.contains(Store.text(e, "SiteId", "")))
                && (agencies.isEmpty() || agencies.contains(Store.text(e, "CustomerId", "")))
                && (begin.isEmpty() || day(Store.text(e, "PayDate", "")).compareTo(begin) >= 0)
                && (end.isEmpty() || day(Store.text(e, "PayDate", "")).compareTo(end) <= 0));
        hits.sort((x, y) -> Store.text(y, "PayDate", "").compareTo(Store.text(x, "PayDate", "")));
        // answered as the app reads it, M/d/yyyy hh:mm:ss a
        for (JsonObject e : hits) {
            String d = day(Store.text(e, "PayDate", ""));
            e.addProperty("PayDate", Integer.parseInt(d.substring(4, 6)) + "/" + Integer.parseInt(d.substring(6)) + "/" + d.substring(0, 4) + " 12:00:00 AM");
        }
        return Reply.json(page(hits, b, 50));
    }

    private Reply readEop(Request req) {
        JsonObject user = req.requireUser();
        String id = req.bodyString("EOPId");
        JsonObject eop = req.store().update("eops", e -> Store.text(e, "EOPId", "").equals(id)
                && Store.text(user, "CustomerId", "").equals(Store.text(e, "ProviderId")), e -> e.addProperty("EOPIsRead", "1"))
                .stream().findFirst().orElse(null);
        return Reply.json(eop == null ? Reply.fail("2010", "EOP not found") : Reply.ok());
    }

    // ---------------------------------------------------------------- downloads

    /**
     * Makes one document of the DocIds found in the collection (each must exist) and answers its
     * address; the document lists what was put in it.
     */
    private Reply download(Request req, String kind, String collection, String idField) {
        req.requireUser();
        Set<String> ids = strings(req.body().get("DocIds"));
        if (ids.isEmpty()) return Reply.json(Reply.fail("2011", "No document selected"));
        StringBuilder text = new StringBuilder(kind + "\n" + Store.text(req.body(), "DocumentTitle", "") + "\n");
        for (String id : ids) {
            JsonObject doc = req.store().find(collection, idField, id);
            if (doc == null) doc = req.store().find(CLAIMS, "DocId", id);
            if (doc == null) return Reply.json(Reply.fail("2012", "Document not found: " + id));
            text.append(id).append(' ').append(Store.text(doc, "FormName", Store.text(doc, "LastName", ""))).append('\n');
        }
        return stored(req, kind, Store.text(req.body(), "DocumentTitle", kind), text.toString());
    }

    /** ClaimInfo{ClaimId, providerId, BeginDate, EndDate}, DocumentFormCode: the record as it stands now. */
    private Reply realTimeRecord(Request req) {
        JsonElement info = req.body().get("ClaimInfo");
        String id = info != null && info.isJsonObject() ? Store.text(info.getAsJsonObject(), "ClaimId") : null;
        JsonObject claim = claim(req, id);
        if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
        String text = "AttendanceRecord " + Store.text(claim, "CC3ClaimId", "") + "\n" + Store.text(claim, "LastName", "")
                + ", " + Store.text(claim, "FirstName", "") + "\nDays " + Store.text(claim, "Days", "") + ", absent "
                + Store.text(claim, "Absent", "") + "\n";
        return stored(req, "AttendanceRecord", "AttendanceRecord_" + Store.text(claim, "CC3ClaimId", ""), text);
    }

    private Reply stored(Request req, String kind, String title, String text) {
        JsonObject d = new JsonObject();
        d.addProperty("Kind", kind);
        String name = safe(title.isEmpty() ? kind : title);
        d.addProperty("Name", name.endsWith(".pdf") ? name : name + ".pdf");
        d.addProperty("Text", text);
        d = req.store().insert(DOWNLOADS, "Id", d);
        JsonObject o = Reply.ok();
        // a signed link, as S3 gives: the app names the saved file from the part before "?"
        o.addProperty("Data", base(req) + "downloads/" + Store.text(d, "Id") + "/" + Store.text(d, "Name") + "?X-Amz-Expires=3600");
        return Reply.json(o);
    }

    private Reply serveDownload(Request req) {
        JsonObject d = req.store().find(DOWNLOADS, "Id", req.pathParam("id"));
        if (d == null) throw new HttpError(404, "not found");
        return Reply.bytes("application/pdf", pdf(Store.text(d, "Text", "")));
    }

    // ---------------------------------------------------------------- attachments

    /** EntityId (the ClaimId), EntityType "1". */
    private Reply attachmentList(Request req) {
        JsonObject claim = claim(req, req.param("EntityId"));
        if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
        return Reply.json(Reply.okData(array(req.store().findAll(ATTACHMENTS, "RecevieEntityId", Store.text(claim, "ClaimId")))));
    }

    /** Data [{FileName, IdentityId}] → one upload address per file, in order. */
    private Reply uploadAddresses(Request req) {
        JsonObject user = req.requireUser();
        JsonElement data = req.body().get("Data");
        if (data == null || !data.isJsonArray()) return Reply.json(Reply.fail("2013", "No file"));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            String name = safe(Store.text(f, "FileName", "file"));
            JsonObject u = new JsonObject();
            u.addProperty("UserId", Store.text(user, "UserId"));
            u.addProperty("FileName", name);
            u.addProperty("IdentityId", Store.text(f, "IdentityId", ""));
            u.addProperty("Received", false);
            u = req.store().insert(UPLOADS, "Id", u);
            // Unlike an S3 presigned PUT URL, this address carries no signature or expiry, so
            // receiveUpload accepts bytes for a known upload Id at any time, and a later PUT
            // overwrites the stored bytes.
            String address = base(req) + "uploads/" + Store.text(u, "Id") + "/" + name;
            JsonObject r = new JsonObject();
            r.addProperty("S3PreSignedPath", address);
            r.addProperty("S3TruePath", address);
            r.addProperty("IdentityId", Store.text(f, "IdentityId", ""));
            r.addProperty("FileName", Store.text(f, "FileName", ""));
            out.add(r);
        }
        return Reply.json(Reply.okData(out));
    }

    /** The PUT to an upload address: the bytes are kept (no authorization: the address is the key). */
    private Reply receiveUpload(Request req) {
        String id = req.pathParam("id");
        byte[] body = req.rawBody();
        if (body.length == 0) return Reply.text(400, "empty body");
        JsonObject u = req.store().update(UPLOADS, "Id", id, x -> {
            x.addProperty("Received", true);
            x.addProperty("ContentType", req.contentType());
            x.addProperty("Size", body.length);
            x.addProperty("Bytes", Base64.getEncoder().encodeToString(body));
        });
        if (u == null) return Reply.text(403, "unknown upload address");
        return Reply.text(200, "");
    }

    private Reply serveUpload(Request req) {
        JsonObject u = req.store().find(UPLOADS, "Id", req.pathParam("id"));
        if (u == null || !"true".equals(Store.text(u, "Received"))) throw new HttpError(404, "not found");
        return Reply.bytes(Store.text(u, "ContentType", "application/octet-stream"), Base64.getDecoder().decode(Store.text(u, "Bytes", "")));
    }

    /** Data [{EntityId, EntityExternalId, EntityType, FilePath, FileSize, FileName}]: each file must have been uploaded. */
    private Reply uploadFinished(Request req) {
        JsonElement data = req.body().get("Data");
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) return Reply.json(Reply.fail("2013", "No file"));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            JsonObject claim = claim(req, Store.text(f, "EntityId"));
            if (claim == null) return Reply.json(Reply.fail("2001", "Claim not found"));
            JsonObject upload = uploadAt(req, Store.text(f, "FilePath", ""));
            if (upload == null || !"true".equals(Store.text(upload, "Received"))) {
                return Reply.json(Reply.fail("2014", "The file has not been uploaded"));
            }
            String name = Store.text(f, "FileName", Store.text(upload, "FileName", ""));
            int dot = name.lastIndexOf('.');
            JsonObject doc = new JsonObject();
            doc.addProperty("Name", name);
            doc.addProperty("NameLower", name.toLowerCase(Locale.ROOT));
            doc.addProperty("FilePath", Store.text(f, "FilePath", ""));
            doc.addProperty("FileType", dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT));
            doc.addProperty("DocType", Store.text(doc, "FileType")); // the list and preview read DocType ("pdf" or an image)
            doc.addProperty("FileSize", Store.text(f, "FileSize", ""));
            doc.addProperty("RecevieEntityId", Store.text(claim, "ClaimId"));
            doc.addProperty("RecevieEntityExternalId", Store.text(f, "EntityExternalId", ""));
            doc.addProperty("ReceiveEntityType", 1);
            doc.addProperty("CreateUserId", Store.text(req.requireUser(), "UserId"));
            doc.addProperty("UploadUser", Store.text(req.requireUser(), "FirstName", "") + " " + Store.text(req.requireUser(), "LastName", ""));
            doc.addProperty("CreateTime", stamp());
            doc.addProperty("AvailableOpt", 7);
            out.add(req.store().insert(ATTACHMENTS, "DocId", doc));
            log(req, claim, "Attachment " + name + " uploaded");
        }
        return Reply.json(Reply.okData(out));
    }

    private Reply deleteAttachment(Request req) {
        JsonObject doc = attachment(req, req.bodyString("DocId"));
        if (doc == null) return Reply.json(Reply.fail("2015", "Attachment not found"));
        req.store().remove(ATTACHMENTS, d -> Store.text(doc, "DocId").equals(Store.text(d, "DocId")));
        log(req, req.store().find(CLAIMS, "ClaimId", Store.text(doc, "RecevieEntityId")), "Attachment " + Store.text(doc, "Name") + " deleted");
        return Reply.json(Reply.ok());
    }

    private Reply renameAttachment(Request req) {
        JsonObject doc = attachment(req, req.bodyString("DocId"));
        String name = Store.text(req.body(), "NewName", "").trim();
        if (doc == null) return Reply.json(Reply.fail("2015", "Attachment not found"));
        if (name.isEmpty()) return Reply.json(Reply.fail("2016", "The name is empty"));
        req.store().update(ATTACHMENTS, "DocId", Store.text(doc, "DocId"), d -> {
            d.addProperty("Name", name);
            d.addProperty("NameLower", name.toLowerCase(Locale.ROOT));
        });
        log(req, req.store().find(CLAIMS, "ClaimId", Store.text(doc, "RecevieEntityId")), "Attachment renamed to " + name);
        return Reply.json(Reply.ok());
    }

    /** DocIds [one attachment] → the address of its file. */
    private Reply downloadAttachment(Request req) {
        Set<String> ids = strings(req.body().get("DocIds"));
        JsonObject doc = ids.isEmpty() ? null : attachment(req, ids.iterator().next());
        if (doc == null) return Reply.json(Reply.fail("2015", "Attachment not found"));
        JsonObject o = Reply.ok();
        // a signed link, as S3 gives: the app names the saved file from the part before "?"
        o.addProperty("Data", Store.text(doc, "FilePath", "") + "?X-Amz-Expires=3600");
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- helpers

    /** The claim with this ClaimId when the signed-in provider owns it, else null (401 without a user). */
    private static JsonObject claim(Request req, String claimId) {
        JsonObject user = req.requireUser();
        if (claimId == null) return null;
        JsonObject c = req.store().find(CLAIMS, "ClaimId", claimId);
        return c != null && owned(user, c) ? c : null;
    }

    /** The claim when its status lets the provider edit it (-1 not ready, 0 ready, 90 failed). */
    private static JsonObject editable(Request req, String claimId) {
        JsonObject c = claim(req, claimId);
        return c != null && Set.of("-1", "0", "90").contains(Store.text(c, "Status", "")) ? c : null;
    }

    private static boolean owned(JsonObject user, JsonObject claim) {
        return Store.text(user, "CustomerId", "").equals(Store.text(claim, "CustomerId"));
    }

    private static JsonObject attachment(Request req, String docId) {
        JsonObject doc = docId == null ? null : req.store().find(ATTACHMENTS, "DocId", docId);
        return doc != null && claim(req, Store.text(doc, "RecevieEntityId")) != null ? doc : null;
    }

    private static JsonObject uploadAt(Request req, String address) {
        int i = address.indexOf("/uploads/");
        if (i < 0) return null;
        String[] parts = address.substring(i + "/uploads/".length()).split("/");
        return req.store().find(UPLOADS, "Id", parts[0]);
    }

    /** The first parent of the claim's family (families[].Parents). */
    private static JsonObject parentOf(Request req, JsonObject claim) {
        JsonObject family = req.store().find("families", "FamilyId", Store.text(claim, "FamilyId", ""));
        JsonElement parents = family == null ? null : family.get("Parents");
        if (parents == null || !parents.isJsonArray() || parents.getAsJsonArray().size() == 0) return null;
        return parents.getAsJsonArray().get(0).getAsJsonObject();
    }

    private static void change(Request req, JsonObject claim, java.util.function.Consumer<JsonObject> f) {
        req.store().update(CLAIMS, "ClaimId", Store.text(claim, "ClaimId"), f);
    }

    private static void log(Request req, JsonObject claim, String content) {
        if (claim == null) return;
        JsonObject user = req.user();
        JsonObject l = new JsonObject();
        l.addProperty("ClaimId", Store.text(claim, "ClaimId"));
        l.addProperty("LogContent", content);
        l.addProperty("LogTime", stamp());
        l.addProperty("User", user == null ? "" : Store.text(user, "FirstName", "") + " " + Store.text(user, "LastName", ""));
        req.store().insert(LOGS, "LogId", l);
    }

    private static void sign(Request req, JsonObject claim, String role, String who, String picture) {
        JsonObject s = new JsonObject();
        s.addProperty("ClaimId", Store.text(claim, "ClaimId"));
        s.addProperty("SignProcessId", Store.text(claim, "SignProcessId", ""));
        s.addProperty("Role", role);
        s.addProperty("SignEntity", who);
        s.addProperty("SignPicture", picture);
        s.addProperty("SignTime", now());
        req.store().insert("claimSignatures", "SignId", s);
    }

    /** The claim's period (StartDate..EndDate, yyyy-MM-dd) overlaps begin..end (either may be ""). */
    private static boolean overlaps(JsonObject c, String begin, String end) {
        String s = Store.text(c, "StartDate", "");
        String e = Store.text(c, "EndDate", "");
        return (end.isEmpty() || s.compareTo(end) <= 0) && (begin.isEmpty() || e.compareTo(begin) >= 0);
    }

    /** {IsSuccess..., Data: the page, Pager{TotalRecords, TotalPageNumber, PageSize}} from body.Pager{PageSize, CurrentPage (1-based)}. */
    private static JsonObject page(List<JsonObject> all, JsonObject body, int defaultSize) {
        JsonElement p = body.get("Pager");
        JsonObject pager = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        int size = Integer.parseInt(Store.text(pager, "PageSize", String.valueOf(defaultSize)));
        int current = Math.max(1, Integer.parseInt(Store.text(pager, "CurrentPage", "1")));
        int from = Math.min(all.size(), (current - 1) * size);
        JsonObject o = Reply.okData(array(all.subList(from, Math.min(all.size(), from + size))));
        JsonObject out = new JsonObject();
        out.addProperty("TotalRecords", all.size());
        out.addProperty("TotalPageNumber", (all.size() + size - 1) / size);
        out.addProperty("PageSize", size);
        o.add("Pager", out);
        return o;
    }

    private static JsonObject wrap(JsonObject pager) {
        JsonObject o = new JsonObject();
        o.add("Pager", pager);
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** Texts of an array, or of a comma list given as one text. */
    static Set<String> strings(JsonElement e) {
        Set<String> out = new LinkedHashSet<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive() && !x.getAsString().isEmpty()) out.add(x.getAsString());
            return out;
        }
        if (e.isJsonPrimitive()) out.addAll(csv(e.getAsString()));
        return out;
    }

    private static Set<String> csv(String s) {
        Set<String> out = new LinkedHashSet<>();
        String t = s == null ? "" : s.trim();
        if (t.startsWith("[") && t.endsWith("]")) t = t.substring(1, t.length() - 1);
        for (String x : t.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** The first eight digits of a date (yyyyMMdd), whatever its separators. */
    private static String day(String date) {
        String d = date.replaceAll("[^0-9]", "");
        return d.length() > 8 ? d.substring(0, 8) : d;
    }

    private static String base(Request req) {
        return "http://" + req.header("Host") + "/";
    }

    private static String safe(String name) {
        String s = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return s.isEmpty() ? "file" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /** A log entry's LogTime and an attachment's CreateTime, in UTC and the form the claim log and attachment rows read. */
    private static String stamp() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date());
    }

    /** A one-page PDF showing the lines of text. */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : text.split("\n")) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        content.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format(Locale.US, "%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
