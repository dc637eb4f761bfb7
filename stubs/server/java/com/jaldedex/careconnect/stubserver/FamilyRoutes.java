package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): the parent's side
// of the family portal (familyPortal.net.service IUserService, IFamilyAdminService,
// IFamilyAttendanceService as the family managers and ParentModel call them).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the shared "families" (Parents[].UserId links a parent account), "children", "customers"
 * and "sites". Its own collections:
 * <ul>
 * <li>"familyServices": CustomerId, serviceCode, view, countNumber, metaData — what an
 * organization offers its parents;</li>
 * <li>"familyHidden": UserId, Kind ("child" | "connection"), Key — rows a parent hid;</li>
 * <li>"familySetupItems": Type, Text, Data (page URL), Icon, Order, IsVisible; "familySetupReads":
 * UserId, Type;</li>
 * <li>"familyInvitations": InvitationCode, CustomerId, FamilyId, SentAccount, UsedBy;</li>
 * <li>"familyAttendance": ChildId, AttendanceDate (yyyyMMdd), Module, AttendanceList, MomentList;</li>
 * <li>"familyAbsences": what parents report (SignInfo, ChildList, SiteId, UserId).</li>
 * </ul>
 * A site's kiosk code is its "siteQrSettings" Code (the provider's kiosk shows it). The family replies (children, connections) carry
 * lower-case isSuccess/errCode/errMsg/data as familyPortal BaseResponse reads them; the others the
 * gateway envelope plus lower-case isSuccess where the app reads that.
 */
public class FamilyRoutes implements Routes {

    @Override
    public void register(StubServer server) {
        server.post("familyportal/user/mychildren", this::myChildren);
        server.post("familyportal/user/connectionlist", this::connectionList);
        server.post("familyportal/user/child/showhide", r -> showHide(r, "child"));
        server.post("familyportal/user/connection/showhide", r -> showHide(r, "connection"));
        server.post("familyportal/user/scantext/check", this::checkScanText);
        server.post("familyportal/user/talkjsuser", this::talkJsUser);
        server.post("familyportal/user/invitationcode/check", this::checkInvitation);
        server.post("familyportal/user/linkparent", this::linkParent);
        server.post("familyportal/admin/prgramsetup", this::setupInfo);
        server.post("familyportal/admin/prgramsetup/read", this::setupRead);
        server.post("familyportal/attendance/child/attendance/date", this::attendanceDates);
        server.post("familyportal/attendance/child/loglist", this::childLog);
        server.post("familyportal/attendance/child/allowedsite", this::allowedSites);
        server.post("familyportal/attendance/parent/submit", this::submitAbsence);
    }

    /** The int id the family models carry for a customer: CustomerNumber, else the digits of CustomerId. */
    public static int customerNumber(JsonObject customer) {
        String n = Store.text(customer, "CustomerNumber");
        if (n == null) n = Store.text(customer, "CustomerId", "").replaceAll("\\D", "");
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> familiesOf(Store store, String userId) {
        return store.findAll("families", f -> {
            JsonElement ps = f.get("Parents");
            if (ps == null || !ps.isJsonArray()) return false;
            for (JsonElement p : ps.getAsJsonArray()) {
                if (p.isJsonObject() && userId.equals(Store.text(p.getAsJsonObject(), "UserId"))) return true;
            }
            return false;
        });
    }

    private static boolean hidden(Store store, String userId, String kind, String key) {
        return store.find("familyHidden", h -> userId.equals(Store.text(h, "UserId"))
                && kind.equals(Store.text(h, "Kind")) && key.equals(Store.text(h, "Key"))) != null;
    }

    private static JsonObject familyReply(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.addProperty("errCode", 0);
        o.addProperty("errMsg", "");
        o.add("data", data);
        return o;
    }

    private static JsonObject okLower() {
        JsonObject o = Reply.ok();
        o.addProperty("isSuccess", true);
        return o;
    }

    private static JsonObject failLower(String code, String msg) {
        JsonObject o = Reply.fail(code, msg);
        o.addProperty("isSuccess", false);
        o.addProperty("errMsg", msg);
        return o;
    }

    private static boolean flag(JsonObject body, String name) {
        return "true".equalsIgnoreCase(Store.text(body, name, "false"));
    }

    // ---------------------------------------------------------------- children and connections

    private Reply myChildren(Request req) {
        String userId = Store.text(req.requireUser(), "UserId");
        boolean includeHidden = flag(req.body(), "IncludeParentIgnore");
        JsonArray data = new JsonArray();
        for (JsonObject family : familiesOf(req.store(), userId)) {
            String familyId = Store.text(family, "FamilyId");
            JsonObject customer = req.store().find("customers", "CustomerId", Store.text(family, "CustomerId", ""));
            for (JsonObject c : req.store().findAll("children", "FamilyId", familyId)) {
                String childId = Store.text(c, "ChildId");
                boolean ignored = hidden(req.store(), userId, "child", childId);
                if (ignored && !includeHidden) continue;
                JsonObject m = new JsonObject();
                m.addProperty("childId", childId);
                m.addProperty("familyId", familyId);
                m.addProperty("childFirstName", Store.text(c, "FirstName", ""));
                m.addProperty("childLastName", Store.text(c, "LastName", ""));
                m.addProperty("childMiddleInitial", Store.text(c, "MiddleInitial", ""));
                m.addProperty("childExternalId", Store.text(c, "ExternalId", ""));
                m.addProperty("childDOB", Store.text(c, "Birthday", ""));
                m.addProperty("childGender", Store.text(c, "Gender", ""));
                m.addProperty("customerId", customerNumber(customer));
                m.addProperty("customerName", Store.text(customer, "CustomerName", ""));
                m.addProperty("childPicture", Store.text(c, "Picture", ""));
                m.addProperty("parentIgnore", ignored);
                data.add(m);
            }
        }
        return Reply.json(familyReply(data));
    }

    private Reply connectionList(Request req) {
        String userId = Store.text(req.requireUser(), "UserId");
        boolean includeHidden = flag(req.body(), "IncludeParentIgnore");
        JsonArray data = new JsonArray();
        for (JsonObject family : familiesOf(req.store(), userId)) {
            String customerId = Store.text(family, "CustomerId", "");
            JsonObject customer = req.store().find("customers", "CustomerId", customerId);
            if (customer == null) continue;
            String key = Store.text(family, "FamilyId");
            boolean ignored = hidden(req.store(), userId, "connection", key)
                    || hidden(req.store(), userId, "connection", String.valueOf(customerNumber(customer)));
            if (ignored && !includeHidden) continue;
            JsonObject fm = new JsonObject();
            fm.addProperty("customerId", customerNumber(customer));
            fm.addProperty("familyId", key);
            fm.addProperty("familyExternalId", Store.text(family, "ExternalId", key));
            fm.addProperty("familyName", Store.text(family, "FamilyName", ""));
            JsonArray services = new JsonArray();
            for (JsonObject s : req.store().findAll("familyServices", "CustomerId", customerId)) {
                s.remove("CustomerId");
                services.add(s);
            }
            JsonObject m = new JsonObject();
            m.add("familyModel", fm);
            m.addProperty("customerId", customerNumber(customer));
            m.addProperty("customerName", Store.text(customer, "CustomerName", ""));
            m.addProperty("customerLogoTruePath", Store.text(customer, "CustomerLogo", ""));
            m.addProperty("customerCode", Store.text(customer, "CustomerCode", ""));
            m.add("service", services);
            m.addProperty("parentIgnore", ignored);
            data.add(m);
        }
        return Reply.json(familyReply(data));
    }

    /** child: ChildId; connection: KeyCodeList (family ids for CCFamily, customer numbers for CCCustomer). */
    private Reply showHide(Request req, String kind) {
        String userId = Store.text(req.requireUser(), "UserId");
        JsonObject b = req.body();
        boolean ignore = flag(b, "SetAsIgnore");
        List<String> keys = new ArrayList<>();
        if ("child".equals(kind)) {
            keys.add(Store.text(b, "ChildId", ""));
        } else if (b.has("KeyCodeList") && b.get("KeyCodeList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("KeyCodeList")) if (e.isJsonPrimitive()) keys.add(e.getAsString());
        }
        List<JsonObject> mine = familiesOf(req.store(), userId);
        for (String key : keys) {
            boolean known = "child".equals(kind)
                    ? mine.stream().anyMatch(f -> req.store().find("children", c -> key.equals(Store.text(c, "ChildId"))
                    && Store.text(f, "FamilyId").equals(Store.text(c, "FamilyId"))) != null)
                    : mine.stream().anyMatch(f -> key.equals(Store.text(f, "FamilyId")) || key.equals(String.valueOf(customerNumber(
                    req.store().find("customers", "CustomerId", Store.text(f, "CustomerId", ""))))));
            if (key.isEmpty() || !known) return Reply.json(failLower("3001", "Not found"));
        }
        for (String key : keys) {
            req.store().remove("familyHidden", h -> userId.equals(Store.text(h, "UserId"))
                    && kind.equals(Store.text(h, "Kind")) && key.equals(Store.text(h, "Key")));
            if (ignore) {
                JsonObject h = new JsonObject();
                h.addProperty("UserId", userId);
                h.addProperty("Kind", kind);
                h.addProperty("Key", key);
                req.store().insert("familyHidden", null, h);
            }
        }
        return Reply.json(okLower());
    }

    // ---------------------------------------------------------------- kiosk, chat

    /** ScanText holds a site's kiosk code ("...sign/qrcode?code=XYZ..." or the bare code); the parent must be linked to its customer. */
    private Reply checkScanText(Request req) {
        String userId = Store.text(req.requireUser(), "UserId");
        String text = Store.text(req.body(), "ScanText", "");
        String code = text.contains("code=") ? text.substring(text.indexOf("code=") + 5).split("[&#]")[0] : text.trim();
        JsonObject qr = code.isEmpty() ? null : req.store().find("siteQrSettings", "Code", code);
        JsonObject site = qr == null ? null : req.store().find("sites", "SiteId", Store.text(qr, "SiteId", ""));
        if (site == null) return Reply.json(Reply.fail("3002", "This QR code is not a kiosk code"));
        String customerId = Store.text(site, "CustomerId", "");
        boolean linked = familiesOf(req.store(), userId).stream().anyMatch(f -> customerId.equals(Store.text(f, "CustomerId")));
        if (!linked) return Reply.json(Reply.fail("3003", "You are not connected to this organization"));
        String host = req.header("Host");
        JsonObject d = new JsonObject();
        d.addProperty("Action", "sign");
        d.addProperty("Info", "http://" + host + "/familyportal/kiosk/sign?siteId=" + Store.text(site, "SiteId") + "&code=" + code);
        return Reply.json(Reply.okData(d));
    }

    private Reply talkJsUser(Request req) {
        JsonObject user = req.requireUser();
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.text(user, "UserId"));
        d.addProperty("name", (Store.text(user, "FirstName", "") + " " + Store.text(user, "LastName", "")).trim());
        d.addProperty("email", Store.text(user, "Email", ""));
        d.addProperty("photoUrl", Store.text(user, "PictureUrl", ""));
        d.addProperty("role", "2".equals(Store.text(user, "AccountType")) ? "parent" : "provider");
        d.addProperty("locale", Store.text(user, "Language", "en"));
        JsonObject o = Reply.okData(d);
        if (flag(req.body(), "NeedTalkJSUserSignature")) {
            o.addProperty("TalkJSUserSignature", Integer.toHexString((Store.text(user, "UserId") + "/talkjs").hashCode()));
        }
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- invitation codes

    private static boolean sameAccount(String a, String b) {
        return a != null && b != null && a.trim().toLowerCase(Locale.ROOT).equals(b.trim().toLowerCase(Locale.ROOT));
    }

    /** checkResult: 0 usable, 1 unknown code, 2 already used, 3 sent to another account. */
    private Reply checkInvitation(Request req) {
        req.requireUser();
        JsonObject b = req.body();
        JsonObject inv = req.store().find("familyInvitations", "InvitationCode", Store.text(b, "InvitationCode", "").trim());
        int result = 0;
        if (inv == null) result = 1;
        else if (!Store.text(inv, "UsedBy", "").isEmpty()) result = 2;
        else if (!Store.text(inv, "SentAccount", "").isEmpty() && !sameAccount(Store.text(inv, "SentAccount"), Store.text(b, "SentAccount"))) result = 3;
        JsonObject o = okLower();
        o.addProperty("checkResult", result);
        JsonObject customer = inv == null ? null : req.store().find("customers", "CustomerId", Store.text(inv, "CustomerId", ""));
        o.addProperty("customerId", String.valueOf(customer == null ? 0 : customerNumber(customer)));
        o.addProperty("customerName", Store.text(customer, "CustomerName", ""));
        o.addProperty("customerLogo", Store.text(customer, "CustomerLogo", ""));
        return Reply.json(o);
    }

    /** Links the account to the invitation's family: the parent whose email/cell is the sent account, or a new parent. */
    private Reply linkParent(Request req) {
        JsonObject user = req.requireUser();
        String userId = Store.text(user, "UserId");
        JsonObject b = req.body();
        String code = Store.text(b, "InvitationCode", "").trim();
        JsonObject inv = req.store().find("familyInvitations", "InvitationCode", code);
        if (inv == null || !Store.text(inv, "UsedBy", "").isEmpty()) {
            return Reply.json(failLower("3004", "The invitation code is invalid or has been used"));
        }
        String sent = Store.text(inv, "SentAccount", "");
        String account = Store.text(b, "SentAccount", Store.text(user, "LogonName", ""));
        if (!sent.isEmpty() && !sameAccount(sent, account)) {
            return Reply.json(failLower("3005", "The invitation code was sent to another account"));
        }
        req.store().update("families", "FamilyId", Store.text(inv, "FamilyId", ""), f -> {
            JsonArray parents = f.has("Parents") && f.get("Parents").isJsonArray() ? f.getAsJsonArray("Parents") : new JsonArray();
            JsonObject match = null;
            for (JsonElement p : parents) {
                JsonObject po = p.getAsJsonObject();
                if (!sent.isEmpty() && (sameAccount(sent, Store.text(po, "Email")) || sameAccount(sent, Store.text(po, "Cell")))) match = po;
            }
            if (match == null) {
                match = new JsonObject();
                match.addProperty("ParentId", Store.newId());
                match.addProperty("FirstName", Store.text(user, "FirstName", ""));
                match.addProperty("LastName", Store.text(user, "LastName", ""));
                match.addProperty("Email", Store.text(user, "Email", ""));
                parents.add(match);
            }
            match.addProperty("UserId", userId);
            f.add("Parents", parents);
        });
        req.store().update("familyInvitations", "InvitationCode", code, i -> i.addProperty("UsedBy", userId));
        return Reply.json(okLower());
    }

    // ---------------------------------------------------------------- get started

    private Reply setupInfo(Request req) {
        String userId = Store.text(req.requireUser(), "UserId");
        JsonArray data = new JsonArray();
        for (JsonObject item : req.store().all("familySetupItems")) {
            String type = Store.text(item, "Type", "");
            item.addProperty("IsRead", req.store().find("familySetupReads", r -> userId.equals(Store.text(r, "UserId"))
                    && type.equals(Store.text(r, "Type"))) != null);
            data.add(item);
        }
        return Reply.json(Reply.okData(data));
    }

    private Reply setupRead(Request req) {
        String userId = Store.text(req.requireUser(), "UserId");
        String type = Store.text(req.body(), "Type", "");
        if (req.store().find("familySetupItems", "Type", type) == null) return Reply.json(Reply.fail("3006", "Unknown setup item"));
        req.store().remove("familySetupReads", r -> userId.equals(Store.text(r, "UserId")) && type.equals(Store.text(r, "Type")));
        if (flag(req.body(), "IsRead")) {
            JsonObject r = new JsonObject();
            r.addProperty("UserId", userId);
            r.addProperty("Type", type);
            req.store().insert("familySetupReads", null, r);
        }
        return Reply.json(Reply.ok());
    }

    // ---------------------------------------------------------------- attendance and absences

    private static JsonObject myChild(Request req, String childId) {
        String userId = Store.text(req.requireUser(), "UserId");
        JsonObject child = req.store().find("children", "ChildId", childId == null ? "" : childId);
        if (child == null) return null;
        String familyId = Store.text(child, "FamilyId", "");
        return familiesOf(req.store(), userId).stream().anyMatch(f -> familyId.equals(Store.text(f, "FamilyId"))) ? child : null;
    }

    private static boolean sameModule(JsonObject rec, String module) {
        return module == null || module.isEmpty() || "0".equals(module) || module.equals(Store.text(rec, "Module", module));
    }

    /** Dates (newest first) between BeginDate and EndDate that have records, one page of Pager.pageSize. */
    private Reply attendanceDates(Request req) {
        JsonObject b = req.body();
        String childId = Store.text(b, "ChildId");
        if (myChild(req, childId) == null) return Reply.json(Reply.fail("3007", "Child not found"));
        String begin = Store.text(b, "BeginDate", "00000000");
        String end = Store.text(b, "EndDate", "99999999");
        String module = Store.text(b, "Module");
        List<String> dates = new ArrayList<>();
        for (JsonObject r : req.store().findAll("familyAttendance", "ChildId", childId)) {
            String d = Store.text(r, "AttendanceDate", "");
            if (d.compareTo(begin) >= 0 && d.compareTo(end) <= 0 && sameModule(r, module) && !dates.contains(d)) dates.add(d);
        }
        dates.sort((x, y) -> y.compareTo(x));
        JsonObject pager = b.has("Pager") && b.get("Pager").isJsonObject() ? b.getAsJsonObject("Pager") : new JsonObject();
        int page = Math.max(1, (int) Double.parseDouble(Store.text(pager, "currentPage", Store.text(pager, "CurrentPage", "1"))));
        int size = Math.max(1, (int) Double.parseDouble(Store.text(pager, "pageSize", Store.text(pager, "PageSize", "10"))));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(dates.size(), page * size); i++) data.add(dates.get(i));
        JsonObject o = Reply.okData(data);
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", page);
        p.addProperty("pageSize", size);
        p.addProperty("totalRecords", dates.size());
        p.addProperty("totalPageNumber", (dates.size() + size - 1) / size);
        o.add("Pager", p);
        return Reply.json(o);
    }

    private Reply childLog(Request req) {
        JsonObject b = req.body();
        String childId = Store.text(b, "ChildId");
        if (myChild(req, childId) == null) return Reply.json(Reply.fail("3007", "Child not found"));
        String module = Store.text(b, "Module");
        JsonArray data = new JsonArray();
        JsonElement wanted = b.get("AttendanceDateList");
        if (wanted != null && wanted.isJsonArray()) {
            for (JsonElement de : wanted.getAsJsonArray()) {
                String date = de.getAsString();
                JsonObject day = new JsonObject();
                day.addProperty("AttendanceDate", date);
                JsonArray att = new JsonArray();
                JsonArray moments = new JsonArray();
                for (JsonObject r : req.store().findAll("familyAttendance", x -> childId.equals(Store.text(x, "ChildId"))
                        && date.equals(Store.text(x, "AttendanceDate")) && sameModule(x, module))) {
                    if (r.has("AttendanceList")) att.addAll(r.getAsJsonArray("AttendanceList"));
                    if (r.has("MomentList")) moments.addAll(r.getAsJsonArray("MomentList"));
                }
                day.add("AttendanceList", att);
                day.add("MomentList", moments);
                data.add(day);
            }
        }
        return Reply.json(Reply.okData(data));
    }

    /** The active sites of the child's organization that take parents' absence reports (AllowParentAbsence not "false"). */
    private Reply allowedSites(Request req) {
        JsonObject child = myChild(req, Store.text(req.body(), "ChildId"));
        if (child == null) return Reply.json(Reply.fail("3007", "Child not found"));
        JsonArray data = new JsonArray();
        for (JsonObject s : req.store().findAll("sites", "CustomerId", Store.text(child, "CustomerId", ""))) {
            if (!"Active".equals(Store.text(s, "Status", "Active")) || "false".equals(Store.text(s, "AllowParentAbsence"))) continue;
            JsonObject p = new JsonObject();
            p.addProperty("ProviderId", Store.text(s, "SiteId"));
            p.addProperty("ProviderName", Store.text(s, "SiteName", ""));
            data.add(p);
        }
        return Reply.json(Reply.okData(data));
    }

    private Reply submitAbsence(Request req) {
        String userId = Store.text(req.requireUser(), "UserId");
        JsonObject b = req.body();
        JsonObject sign = b.has("SignInfo") && b.get("SignInfo").isJsonObject() ? b.getAsJsonObject("SignInfo") : null;
        if (sign == null || Store.text(sign, "Signature", "").trim().isEmpty()) return Reply.json(Reply.fail("3008", "The signature is missing"));
        JsonElement list = b.get("ChildList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return Reply.json(Reply.fail("3009", "No child was chosen"));
        String siteId = Store.text(b, "SiteId", "");
        JsonObject site = req.store().find("sites", "SiteId", siteId);
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject child = myChild(req, Store.text(c, "ChildId", Store.text(c, "childId")));
            if (child == null || site == null || !Store.text(site, "CustomerId", "").equals(Store.text(child, "CustomerId"))) {
                return Reply.json(Reply.fail("3010", "This child cannot be reported absent at this site"));
            }
        }
        JsonObject rec = b.deepCopy();
        rec.addProperty("UserId", userId);
        req.store().insert("familyAbsences", "AbsenceId", rec);
        return Reply.json(Reply.ok());
    }
}
