/*
 * Answers the app's student, family, contact, care and attendance-date requests from the shared
 * in-memory Store: register binds each path to a handler, and each handler reads the posted JSON
 * or query parameters through Request, reads or changes the "children", "families", "cares" and
 * "attendance" collections, and answers with Reply's success or failure envelope carrying a
 * numeric code and message. Contacts live inside their family's Parents array rather than in a
 * collection of their own, so the contact handlers search every family by ParentId. The handlers
 * depend on each other's data in order: a child can only be saved into an existing family, and a
 * care only for an existing child. Saving a care that is active and not disabled also moves its
 * child to that care's site and the classroom found by name. Child pictures are handed to
 * AuthRoutes.keepPicture under the key stored as PictureUrl.
 */
package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): the provider's
// students, families, contacts and care schedules (IStudentService as StudentManager calls it)
// and a child's attendance dates (IAttendanceService.getChildAttendanceDate; the day's rows are
// AttendanceRoutes' range route over the same "attendance" collection).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Data: "children" (ChildId, FamilyId, CustomerId, SiteId, ClassroomId, FirstName, LastName,
 * MiddleInitial, Birthday yyyy-MM-dd, Gender, Status as a dictionary value or its name, Note,
 * Allergy/Medication/DietRestriction/Tags lists, PictureFile, PictureUrl, Disable); "families"
 * (FamilyId, CustomerId, Parents: ParentId, UserId, FirstName, LastName, Relationship, Email,
 * Cell, HomePhone, WorkPhone, PinCode, NeedPinCode, ParentRelation ParentA/ParentB/None, Ext
 * field rows); "cares" (CareInfoNew members, dates yyyy-MM-dd); "childStatuses" (ChildStatus
 * members); "programs" (CustomerProgram members); "customerTags" (EntityType, Tag);
 * "relationships" (Relationship); "parentInvites"; "attendance" (AttData rows as the app saves
 * them: ChildId, SiteId, AttDate, IsAbsence, InOuts).
 */
public class StudentRoutes implements Routes {
    static final String CHILDREN = "children";
    static final String FAMILIES = "families";
    static final String CARES = "cares";
    /** Care status codes the app posts (0 active, 1 pending, 2 inactive, 3 void) and the names it reads back. */
    static final String[] CARE_STATUS = {"Active", "Pending", "Inactive", "Void"};
    /** Parent field ids of NewAddContactActivity: e-mail, mobile, home, work, invite. */
    static final String EMAIL_FIELD = "66", MOBILE_FIELD = "62", HOME_FIELD = "60", WORK_FIELD = "61", INVITE_FIELD = "65";

    @Override
    public void register(StubServer server) {
        server.post("mctstuv2/childlist/withattend", this::childListWithAttend);
        server.get("admin/childstatus/list", this::childStatus);
        server.get("student/tag/customeralltag", this::customerTags);
        server.post("admin/customer/programlist", this::programList);
        server.post("mctstuv2/family/newcreateorupdate", this::saveFamily);
        server.post("mctstuv2/child/newcreateorupdate", this::saveChild);
        server.post("mctstuv2/care/newcreateorupdate", this::saveCare);
        server.post("mctstuv2/parent/newcreateorupdate", this::saveParent);
        server.get("mctstuv2/child/detailsnew", this::childDetail);
        server.get("mctstuv2/family/simpleinfo/querybychildid", this::familyInfo);
        server.get("mctstuv2/parent/detailsnew", this::parentDetail);
        server.get("mctstuv2/child/carev2/{ChildId}", this::caresOfChild);
        server.post("student/child/care/checkoverlap", this::checkOverlap);
        server.post("student/child/void", this::deleteChild);
        server.post("student/family/parent/void", this::deleteParent);
        server.post("student/child/picture/update", this::updateChildPicture);
        server.post("student/family/parent/address/update", this::updateParentAddress);
        server.get("student/child/getrelationship", this::relationships);
        server.post("signin/json/reply/InviteProviderParentRequest", this::inviteParent);
        server.post("admin/json/reply/UnLinkParentUserRequest", this::unlinkParent);
        server.post("attendance/child/attendance/date", this::attendanceDates);
    }

    // ---------------------------------------------------------------- list

    private Reply childListWithAttend(Request req) {
        JsonObject b = req.body();
        String customerId = customerOf(req);
        Set<String> sites = strings(b.get("selectedSites"));
        Set<String> classrooms = strings(b.get("selectedClassrooms"));
        Set<String> tags = strings(b.get("TagList"));
        Set<String> statuses = new LinkedHashSet<>();
        for (String s : Store.text(b, "Status", "").split(",")) if (!s.trim().isEmpty()) statuses.add(s.trim());
        String day = digits(Store.text(b, "AttendanceDate", today()));
        JsonObject pager = b.has("Pager") && b.get("Pager").isJsonObject() ? b.getAsJsonObject("Pager") : new JsonObject();
        int page = Math.max(1, intOf(pager, "currentPage", 1));
        int size = Math.max(1, intOf(pager, "pageSize", 50));

        Store store = req.store();
        List<JsonObject> hits = store.findAll(CHILDREN, c -> !bool(c, "Disable")
                && (customerId == null || customerId.equals(Store.text(c, "CustomerId", customerId)))
                && (sites.isEmpty() || sites.contains(Store.text(c, "SiteId", "")))
                && (classrooms.isEmpty() || classrooms.contains(classroomKey(c)))
                && (statuses.isEmpty() || statuses.contains(statusValue(store, Store.text(c, "Status", ""))))
                && strings(c.get("Tags")).containsAll(tags));
        hits.sort(Comparator.comparing((JsonObject c) -> Store.text(c, "LastName", "").toLowerCase(Locale.ROOT))
                .thenComparing(c -> Store.text(c, "FirstName", "").toLowerCase(Locale.ROOT)));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            data.add(listRow(store, hits.get(i), day));
        }
        JsonObject p = new JsonObject();
        p.addProperty("PageSize", size);
        p.addProperty("TotalRecords", hits.size());
        p.addProperty("TotalPageNumber", (hits.size() + size - 1) / size);
        JsonObject o = Reply.okData(data);
        o.add("Pager", p);
        return Reply.json(o);
    }

    private static String classroomKey(JsonObject child) {
        String id = Store.text(child, "ClassroomId", "");
        return id.isEmpty() ? "-1" : id;
    }

    private static JsonObject listRow(Store store, JsonObject c, String day) {
        JsonObject r = new JsonObject();
        r.addProperty("ChildId", Store.text(c, "ChildId", ""));
        r.addProperty("FamilyId", Store.text(c, "FamilyId", ""));
        r.addProperty("ChildFirstName", Store.text(c, "FirstName", ""));
        r.addProperty("ChildLastName", Store.text(c, "LastName", ""));
        r.addProperty("ChildMiddleInitial", Store.text(c, "MiddleInitial", ""));
        r.addProperty("Birthday", Store.text(c, "Birthday", ""));
        r.addProperty("Status", statusValue(store, Store.text(c, "Status", "")));
        r.addProperty("Gender", gender(Store.text(c, "Gender", "")));
        JsonObject room = store.find("classrooms", "ClassroomId", Store.text(c, "ClassroomId", ""));
        r.addProperty("ClassroomName", Store.text(room, "Name", ""));
        r.addProperty("Tags", String.join(",", strings(c.get("Tags"))));
        r.addProperty("Allergies", String.join(",", strings(c.get("Allergy"))));
        r.addProperty("Medication", String.join(",", strings(c.get("Medication"))));
        r.addProperty("DietRestrictions", String.join(",", strings(c.get("DietRestriction"))));
        r.addProperty("PictureUrl", Store.text(c, "PictureUrl", ""));
        boolean absent = false, in = false;
        for (JsonObject a : store.findAll("attendance", a -> Store.text(c, "ChildId", "").equals(Store.text(a, "ChildId"))
                && day.equals(dateDigits(Store.text(a, "AttDate", ""))) && !bool(a, "Delete"))) {
            if (bool(a, "IsAbsence")) absent = true;
            JsonElement ios = a.get("InOuts");
            if (ios != null && ios.isJsonArray()) {
                for (JsonElement io : ios.getAsJsonArray()) {
                    JsonObject t = io.getAsJsonObject();
                    if (!bool(t, "IsDelete") && !Store.text(t, "SignIn", "").isEmpty() && Store.text(t, "SignOut", "").isEmpty()) in = true;
                }
            }
        }
        r.addProperty("IsAbsent", absent);
        r.addProperty("IsInSite", in);
        JsonObject family = store.find(FAMILIES, "FamilyId", Store.text(c, "FamilyId", ""));
        for (JsonObject p : parents(family)) {
            String rel = relation(family, p);
            String k = "ParentA".equals(rel) ? "ParentA" : "ParentB".equals(rel) ? "ParentB" : null;
            if (k == null) continue;
            r.addProperty(k + "Id", Store.text(p, "ParentId", ""));
            r.addProperty(k + "FirstName", Store.text(p, "FirstName", ""));
            r.addProperty(k + "LastName", Store.text(p, "LastName", ""));
        }
        return r;
    }

    private Reply childStatus(Request req) {
        List<JsonObject> all = req.store().all("childStatuses");
        all.sort(Comparator.comparingInt(s -> intOf(s, "OrderBy", 0)));
        JsonArray a = new JsonArray();
        all.forEach(a::add);
        return Reply.json(Reply.okData(a));
    }

    /** Tags of an entity type: the customer's list and those already on children (type 4). */
    private Reply customerTags(Request req) {
        String type = req.param("EntityType");
        Set<String> tags = new TreeSet<>();
        for (JsonObject t : req.store().findAll("customerTags", "EntityType", type)) tags.add(Store.text(t, "Tag", ""));
        if ("4".equals(type)) {
            for (JsonObject c : req.store().findAll(CHILDREN, c -> !bool(c, "Disable"))) tags.addAll(strings(c.get("Tags")));
        }
        tags.remove("");
        JsonArray a = new JsonArray();
        tags.forEach(a::add);
        return Reply.json(Reply.okData(a));
    }

    private Reply programList(Request req) {
        String customerId = customerOf(req);
        JsonArray a = new JsonArray();
        for (JsonObject p : req.store().findAll("programs", p -> !bool(p, "Disable")
                && (customerId == null || customerId.equals(Store.text(p, "CustomerId", customerId))))) a.add(p);
        return Reply.json(Reply.okData(a));
    }

    // ---------------------------------------------------------------- create and update

    private Reply saveFamily(Request req) {
        JsonObject info = obj(req.body(), "FamilyInfo");
        String id = Store.text(info, "Id", "");
        if (!id.isEmpty() && req.store().find(FAMILIES, "FamilyId", id) != null) {
            req.store().update(FAMILIES, "FamilyId", id, f -> copy(info, f, "Id"));
            return Reply.json(okString(id));
        }
        JsonObject f = new JsonObject();
        f.addProperty("CustomerId", Store.text(info, "CustomerId", customerOf(req)));
        f.add("Parents", new JsonArray());
        return Reply.json(okString(Store.text(req.store().insert(FAMILIES, "FamilyId", f), "FamilyId")));
    }

    private Reply saveChild(Request req) {
        String familyId = Store.text(req.body(), "FamilyId", "");
        JsonObject info = obj(req.body(), "ChildInfo");
        if (Store.text(info, "FirstName", "").trim().isEmpty() || Store.text(info, "LastName", "").trim().isEmpty()) {
            return Reply.json(Reply.fail("2001", "First name and last name are required"));
        }
        if (familyId.isEmpty() || req.store().find(FAMILIES, "FamilyId", familyId) == null) {
            return Reply.json(Reply.fail("2002", "Family not found"));
        }
        JsonObject c = new JsonObject();
        c.addProperty("FamilyId", familyId);
        c.addProperty("CustomerId", Store.text(info, "CustomerId", customerOf(req)));
        for (String k : new String[]{"FirstName", "LastName", "MiddleInitial", "Gender", "Note", "Status"}) {
            if (info.has(k) && !info.get(k).isJsonNull()) c.add(k, info.get(k));
        }
        if (info.has("DateOfBirth")) c.addProperty("Birthday", dashed(Store.text(info, "DateOfBirth", "")));
        for (String k : new String[]{"Allergy", "Medication", "DietRestriction", "Tags"}) {
            if (info.has(k) && info.get(k).isJsonArray()) c.add(k, info.get(k));
        }
        String id = Store.text(info, "Id", "");
        if (!id.isEmpty()) {
            JsonObject done = req.store().update(CHILDREN, "ChildId", id, x -> {
                for (String k : c.keySet()) x.add(k, c.get(k));
            });
            if (done == null) return Reply.json(Reply.fail("2003", "Child not found"));
            return Reply.json(okString(id));
        }
        return Reply.json(okString(Store.text(req.store().insert(CHILDREN, "ChildId", c), "ChildId")));
    }

    /** Saves a care; the child's site and classroom follow its active care. */
    private Reply saveCare(Request req) {
        JsonObject b = req.body();
        String childId = Store.text(b, "ChildId", "");
        JsonObject info = obj(b, "CareInfo");
        if (req.store().find(CHILDREN, "ChildId", childId) == null) return Reply.json(Reply.fail("2003", "Child not found"));
        if (Store.text(info, "Program", "").isEmpty()) return Reply.json(Reply.fail("2004", "Program is required"));
        JsonObject care = info.deepCopy();
        care.addProperty("ChildId", childId);
        care.addProperty("FamilyId", Store.text(b, "FamilyId", ""));
        care.addProperty("StartDate", dashed(Store.text(info, "StartDate", "")));
        care.addProperty("EndDate", dashed(Store.text(info, "EndDate", "")));
        if (!care.has("Status")) care.addProperty("Status", "0");
        String id = Store.text(info, "Id", "");
        JsonObject saved;
        if (!id.isEmpty()) {
            saved = req.store().update(CARES, "Id", id, x -> {
                for (String k : care.keySet()) x.add(k, care.get(k));
            });
            if (saved == null) return Reply.json(Reply.fail("2005", "Care not found"));
        } else {
            saved = req.store().insert(CARES, "Id", care);
        }
        if ("0".equals(Store.text(saved, "Status", "0")) && !bool(saved, "Disable")) {
            String site = Store.text(saved, "ProviderId", "");
            String roomName = Store.text(saved, "ClassroomName", "");
            JsonObject room = req.store().find("classrooms", r -> site.equals(Store.text(r, "SiteId"))
                    && roomName.equalsIgnoreCase(Store.text(r, "Name", "")));
            req.store().update(CHILDREN, "ChildId", childId, c -> {
                c.addProperty("SiteId", site);
                c.addProperty("ClassroomId", room == null ? "" : Store.text(room, "ClassroomId", ""));
            });
        }
        return Reply.json(okString(Store.text(saved, "Id")));
    }

    private Reply saveParent(Request req) {
        JsonObject b = req.body();
        String familyId = Store.text(b, "FamilyId", "");
        JsonObject info = obj(b, "ParentInfo");
        if (Store.text(info, "FirstName", "").trim().isEmpty()) return Reply.json(Reply.fail("2006", "First name is required"));
        JsonObject family = req.store().find(FAMILIES, "FamilyId", familyId);
        if (family == null) return Reply.json(Reply.fail("2002", "Family not found"));
        JsonArray ext = b.has("ParentExt") && b.get("ParentExt").isJsonArray() ? b.getAsJsonArray("ParentExt") : new JsonArray();
        String id = Store.text(info, "Id", "");
        String parentId = id.isEmpty() ? Store.newId() : id;
        String rel = Store.text(info, "ParentRelation", "0");
        String wanted = "1".equals(rel) ? "ParentA" : "2".equals(rel) ? "ParentB" : "None";
        for (JsonObject other : parents(family)) {
            // one Parent A and one Parent B a family; the app shows its own text for these codes
            if (!"None".equals(wanted) && !parentId.equals(Store.text(other, "ParentId")) && wanted.equals(relation(family, other))) {
                return Reply.json(Reply.fail("2010", "ParentA".equals(wanted) ? "exist_a" : "exist_b"));
            }
        }
        boolean[] found = {false};
        req.store().update(FAMILIES, "FamilyId", familyId, f -> {
            JsonArray ps = f.has("Parents") && f.get("Parents").isJsonArray() ? f.getAsJsonArray("Parents") : new JsonArray();
            f.add("Parents", ps);
            JsonObject p = null;
            for (JsonElement e : ps) if (parentId.equals(Store.text(e.getAsJsonObject(), "ParentId"))) p = e.getAsJsonObject();
            found[0] = p != null;
            if (p == null) {
                p = new JsonObject();
                p.addProperty("ParentId", parentId);
                p.addProperty("UserId", "");
                ps.add(p);
            }
            for (String k : new String[]{"FirstName", "LastName", "Relationship", "Cell", "HomePhone", "WorkPhone", "Gender"}) {
                if (info.has(k)) p.addProperty(k, Store.text(info, k, ""));
            }
            if (info.has("EMailAddress")) p.addProperty("Email", Store.text(info, "EMailAddress", ""));
            if (info.has("NeedPinCode")) p.addProperty("NeedPinCode", bool(info, "NeedPinCode"));
            p.addProperty("ParentRelation", wanted);
            if (bool(p, "NeedPinCode") && Store.text(p, "PinCode", "").isEmpty()) p.addProperty("PinCode", newPin(ps));
            JsonArray rows = new JsonArray();
            for (JsonElement e : ext) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("FamilyMemberId", parentId);
                row.addProperty("FamilyId", familyId);
                if (Store.text(row, "Id", "").isEmpty()) row.addProperty("Id", Store.newId());
                rows.add(row);
                String v = primary(Store.text(row, "DataValue", ""));
                String field = Store.text(row, "FieldId", "");
                if (EMAIL_FIELD.equals(field)) p.addProperty("Email", v);
                if (MOBILE_FIELD.equals(field)) p.addProperty("Cell", v);
            }
            JsonArray old = p.has("Ext") && p.get("Ext").isJsonArray() ? p.getAsJsonArray("Ext") : new JsonArray();
            for (JsonElement e : old) {
                String field = Store.text(e.getAsJsonObject(), "FieldId", "");
                boolean replaced = false;
                for (JsonElement n : rows) if (field.equals(Store.text(n.getAsJsonObject(), "FieldId"))) replaced = true;
                if (!replaced) rows.add(e);
            }
            p.add("Ext", rows);
        });
        if (!id.isEmpty() && !found[0]) return Reply.json(Reply.fail("2007", "Contact not found"));
        return Reply.json(okString(parentId));
    }

    private static String newPin(JsonArray parents) {
        Set<String> used = new LinkedHashSet<>();
        for (JsonElement e : parents) used.add(Store.text(e.getAsJsonObject(), "PinCode", ""));
        java.util.Random r = new java.util.Random();
        String pin;
        do {
            pin = String.format(Locale.US, "%04d", r.nextInt(10000));
        } while (used.contains(pin));
        return pin;
    }

    private Reply deleteChild(Request req) {
        String id = Store.text(req.body(), "ChildId", "");
        boolean disable = !"false".equals(Store.text(req.body(), "Disable", "true"));
        JsonObject c = req.store().update(CHILDREN, "ChildId", id, x -> x.addProperty("Disable", disable));
        return Reply.json(c == null ? Reply.fail("2003", "Child not found") : Reply.ok());
    }

    private Reply deleteParent(Request req) {
        String id = Store.text(req.body(), "ParentId", "");
        int[] n = {0};
        req.store().update(FAMILIES, f -> true, f -> {
            JsonArray ps = f.has("Parents") && f.get("Parents").isJsonArray() ? f.getAsJsonArray("Parents") : new JsonArray();
            for (int i = ps.size() - 1; i >= 0; i--) {
                if (id.equals(Store.text(ps.get(i).getAsJsonObject(), "ParentId"))) {
                    ps.remove(i);
                    n[0]++;
                }
            }
        });
        return Reply.json(n[0] == 0 ? Reply.fail("2007", "Contact not found") : Reply.ok());
    }

    /**
     * ChildPicture (base64) becomes the member's picture: the picture host keeps it ("pictures"),
     * the member keeps its key as the PictureUrl the app asks the host for.
     */
    private Reply updateChildPicture(Request req) {
        String id = Store.text(req.body(), "ChildId", "");
        String picture = Store.text(req.body(), "ChildPicture", "");
        if (picture.isEmpty()) return Reply.json(Reply.fail("2008", "No picture"));
        String url = "child/" + id + "/" + Store.newId() + "-" + Store.text(req.body(), "PictureName", "picture.png");
        JsonObject c = req.store().update(CHILDREN, "ChildId", id, x -> {
            x.addProperty("PictureFile", url);
            x.addProperty("PictureUrl", url);
        });
        if (c == null) {
            // a family member's picture: NewAddContactActivity sends a contact's id here too
            int[] n = {0};
            req.store().update(FAMILIES, f -> true, f -> {
                for (JsonObject p : parents(f)) {
                    if (!id.equals(Store.text(p, "ParentId"))) continue;
                    p.addProperty("PictureFile", url);
                    p.addProperty("PictureUrl", url);
                    n[0]++;
                }
            });
            if (n[0] == 0) return Reply.json(Reply.fail("2003", "Family member not found"));
        }
        AuthRoutes.keepPicture(req.store(), url, picture);
        JsonObject o = Reply.ok();
        o.addProperty("PictureUrl", url);
        o.addProperty("PictureFile", url);
        return Reply.json(o);
    }

    private Reply updateParentAddress(Request req) {
        JsonObject b = req.body();
        String id = Store.text(b, "ParentId", "");
        int[] n = {0};
        req.store().update(FAMILIES, f -> true, f -> {
            for (JsonObject p : parents(f)) {
                if (!id.equals(Store.text(p, "ParentId"))) continue;
                for (String k : new String[]{"Zip", "Address1", "City", "State"}) p.addProperty(k, Store.text(b, k, ""));
                n[0]++;
            }
        });
        return Reply.json(n[0] == 0 ? Reply.fail("2007", "Contact not found") : Reply.ok());
    }

    // ---------------------------------------------------------------- details

    private Reply childDetail(Request req) {
        JsonObject c = req.store().find(CHILDREN, "ChildId", req.param("ChildId"));
        if (c == null || bool(c, "Disable")) return Reply.json(Reply.fail("2003", "Child not found"));
        JsonObject d = new JsonObject();
        d.add("ChildInfo", childInfo(req.store(), c));
        d.add("ChildExt", new JsonArray());
        return Reply.json(Reply.okData(d));
    }

    private static JsonObject childInfo(Store store, JsonObject c) {
        JsonObject r = new JsonObject();
        r.addProperty("Id", Store.text(c, "ChildId", ""));
        r.addProperty("FamilyId", Store.text(c, "FamilyId", ""));
        r.addProperty("FirstName", Store.text(c, "FirstName", ""));
        r.addProperty("MiddleInitial", Store.text(c, "MiddleInitial", ""));
        r.addProperty("LastName", Store.text(c, "LastName", ""));
        r.addProperty("Gender", gender(Store.text(c, "Gender", "")));
        String birthday = Store.text(c, "Birthday", "");
        // as the gateway writes dates; the profile reads yyyy-MM-dd'T'HH:mm:ss.SSSSSSS
        r.addProperty("DateOfBirth", birthday.isEmpty() ? "" : birthday + "T00:00:00.0000000");
        r.addProperty("Note", Store.text(c, "Note", ""));
        String status = statusValue(store, Store.text(c, "Status", ""));
        r.addProperty("Status", status.matches("-?[0-9]+") ? Integer.parseInt(status) : -1);
        r.addProperty("PictureUrl", Store.text(c, "PictureUrl", ""));
        for (String k : new String[]{"Allergy", "Medication", "DietRestriction", "Tags"}) {
            JsonArray a = new JsonArray();
            strings(c.get(k)).forEach(a::add);
            r.add(k, a);
        }
        return r;
    }

    private Reply familyInfo(Request req) {
        JsonObject c = req.store().find(CHILDREN, "ChildId", req.param("ChildId"));
        if (c == null) return Reply.json(Reply.fail("2003", "Child not found"));
        String familyId = Store.text(c, "FamilyId", "");
        JsonObject family = req.store().find(FAMILIES, "FamilyId", familyId);
        JsonObject d = new JsonObject();
        JsonArray kids = new JsonArray();
        for (JsonObject k : req.store().findAll(CHILDREN, k -> familyId.equals(Store.text(k, "FamilyId")) && !bool(k, "Disable"))) {
            kids.add(childInfo(req.store(), k));
        }
        JsonArray parents = new JsonArray(), others = new JsonArray();
        JsonObject basic = new JsonObject();
        basic.addProperty("Id", familyId);
        basic.addProperty("CustomerId", Store.text(family, "CustomerId", ""));
        basic.addProperty("ExternalId", "");
        basic.addProperty("ParentA", "");
        basic.addProperty("ParentB", "");
        for (JsonObject p : parents(family)) {
            JsonObject pr = parentInfo(family, p);
            String rel = Store.text(pr, "ParentRelation", "None");
            if ("None".equals(rel)) {
                others.add(pr);
            } else {
                parents.add(pr);
                basic.addProperty(rel, Store.text(p, "ParentId", ""));
            }
        }
        d.add("ChildList", kids);
        d.add("ParentList", parents);
        d.add("OtherContactList", others);
        d.add("PickUpList", new JsonArray());
        d.add("FamilyBasic", basic);
        return Reply.json(Reply.okData(d));
    }

    private Reply parentDetail(Request req) {
        String id = req.param("ParentId");
        for (JsonObject f : req.store().all(FAMILIES)) {
            for (JsonObject p : parents(f)) {
                if (!Store.text(p, "ParentId", "").equals(id)) continue;
                JsonObject d = new JsonObject();
                d.add("ParentInfo", parentInfo(f, p));
                d.add("ParentExt", parentExt(f, p));
                return Reply.json(Reply.okData(d));
            }
        }
        return Reply.json(Reply.fail("2007", "Contact not found"));
    }

    private static JsonObject parentInfo(JsonObject family, JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("Id", Store.text(p, "ParentId", ""));
        r.addProperty("FamilyId", Store.text(family, "FamilyId", ""));
        for (String k : new String[]{"FirstName", "LastName", "MiddleInitial", "Relationship", "Gender", "PinCode"}) {
            r.addProperty(k, Store.text(p, k, ""));
        }
        for (String k : new String[]{"Cell", "HomePhone", "WorkPhone"}) r.addProperty(k, phone(Store.text(p, k, "")));
        r.addProperty("EMailAddress", Store.text(p, "Email", ""));
        r.addProperty("NeedPinCode", !"false".equals(Store.text(p, "NeedPinCode", "true")));
        r.addProperty("ParentRelation", relation(family, p));
        r.addProperty("PictureUrl", Store.text(p, "PictureUrl", ""));
        JsonObject link = new JsonObject();
        String userId = Store.text(p, "UserId", "");
        link.addProperty("LinkEntityId", userId.isEmpty() ? "" : Store.text(p, "ParentId", ""));
        link.addProperty("UserId", userId);
        link.addProperty("LogonName", userId.isEmpty() ? "" : Store.text(p, "Email", ""));
        r.add("LinkedUser", link);
        return r;
    }

    /** The stored field rows, with e-mail and mobile rows made from the record when none was saved. */
    private static JsonArray parentExt(JsonObject family, JsonObject p) {
        JsonArray rows = p.has("Ext") && p.get("Ext").isJsonArray() ? p.getAsJsonArray("Ext").deepCopy() : new JsonArray();
        String[][] made = {{EMAIL_FIELD, Store.text(p, "Email", "")}, {MOBILE_FIELD, phone(Store.text(p, "Cell", ""))}};
        for (String[] m : made) {
            boolean has = false;
            for (JsonElement e : rows) if (m[0].equals(Store.text(e.getAsJsonObject(), "FieldId"))) has = true;
            if (has || m[1].isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Id", "");
            row.addProperty("FamilyMemberId", Store.text(p, "ParentId", ""));
            row.addProperty("FamilyId", Store.text(family, "FamilyId", ""));
            row.addProperty("FieldId", m[0]);
            JsonObject v = new JsonObject();
            v.addProperty("primary", m[1]);
            row.addProperty("DataValue", v.toString());
            rows.add(row);
        }
        return rows;
    }

    private Reply caresOfChild(Request req) {
        String childId = req.pathParam("ChildId");
        JsonArray a = new JsonArray();
        for (JsonObject care : req.store().findAll(CARES, "ChildId", childId)) {
            care.addProperty("Status", CARE_STATUS[Math.max(0, Math.min(3, intOf(care, "Status", 0)))]);
            // dates as the gateway writes them; the profile reads yyyy-MM-dd'T'HH:mm:ss.SSSSSSS
            for (String k : new String[]{"StartDate", "EndDate"}) {
                String d = Store.text(care, k, "");
                care.addProperty(k, d.isEmpty() ? "" : d + "T00:00:00.0000000");
            }
            a.add(care);
        }
        return Reply.json(Reply.okData(a));
    }

    /**
     * Data false when another care of the child that is not void overlaps BeginDate..EndDate
     * (yyyyMMdd, "" open): NewAddScheduleActivity saves at once on true and asks first on false.
     */
    private Reply checkOverlap(Request req) {
        JsonObject b = req.body();
        String childId = Store.text(b, "ChildId", "");
        String except = Store.text(b, "ExceptCareId", "");
        String begin = dateDigits(Store.text(b, "BeginDate", ""));
        String end = dateDigits(Store.text(b, "EndDate", ""));
        boolean overlap = false;
        for (JsonObject care : req.store().findAll(CARES, "ChildId", childId)) {
            if (bool(care, "Disable") || "3".equals(Store.text(care, "Status")) || Store.text(care, "Id", "").equals(except)) continue;
            String s = dateDigits(Store.text(care, "StartDate", ""));
            String e = dateDigits(Store.text(care, "EndDate", ""));
            boolean startsBeforeEnd = end.isEmpty() || s.isEmpty() || s.compareTo(end) <= 0;
            boolean endsAfterBegin = begin.isEmpty() || e.isEmpty() || e.compareTo(begin) >= 0;
            if (startsBeforeEnd && endsAfterBegin) overlap = true;
        }
        JsonObject o = Reply.ok();
        o.addProperty("Data", !overlap);
        return Reply.json(o);
    }

    private Reply relationships(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject r : req.store().all("relationships")) a.add(r);
        return Reply.json(Reply.okData(a));
    }

    /** Remembers the invitation and marks the contact's invite field (65) with where it went. */
    private Reply inviteParent(Request req) {
        JsonObject b = req.body();
        String id = Store.text(b, "ParentId", "");
        String account = Store.text(b, "SentAccount", "");
        if (account.isEmpty()) return Reply.json(Reply.fail("2009", "No e-mail or phone to send the invitation to"));
        int[] n = {0};
        req.store().update(FAMILIES, f -> true, f -> {
            for (JsonObject p : parents(f)) {
                if (!id.equals(Store.text(p, "ParentId"))) continue;
                n[0]++;
                JsonArray rows = p.has("Ext") && p.get("Ext").isJsonArray() ? p.getAsJsonArray("Ext") : new JsonArray();
                p.add("Ext", rows);
                for (int i = rows.size() - 1; i >= 0; i--) {
                    if (INVITE_FIELD.equals(Store.text(rows.get(i).getAsJsonObject(), "FieldId"))) rows.remove(i);
                }
                JsonObject row = new JsonObject();
                row.addProperty("Id", Store.newId());
                row.addProperty("FamilyMemberId", id);
                row.addProperty("FamilyId", Store.text(f, "FamilyId", ""));
                row.addProperty("FieldId", INVITE_FIELD);
                row.addProperty("DataValue", account);
                rows.add(row);
            }
        });
        if (n[0] == 0) return Reply.json(Reply.fail("2007", "Contact not found"));
        JsonObject invite = b.deepCopy();
        invite.addProperty("SentAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        req.store().insert("parentInvites", "Id", invite);
        return Reply.json(Reply.ok());
    }

    private Reply unlinkParent(Request req) {
        String id = Store.text(req.body(), "ParentId", "");
        String linked = Store.text(req.body(), "LinkedUserId", "");
        int[] n = {0};
        req.store().update(FAMILIES, f -> true, f -> {
            for (JsonObject p : parents(f)) {
                if (id.equals(Store.text(p, "ParentId")) && (linked.isEmpty() || linked.equals(Store.text(p, "UserId"))
                        || linked.equals(Store.text(p, "ParentId")))) {
                    p.addProperty("UserId", "");
                    n[0]++;
                }
            }
        });
        return Reply.json(n[0] == 0 ? Reply.fail("2007", "Contact not found") : Reply.ok());
    }

    // ---------------------------------------------------------------- attendance dates

    /** The child's dates with attendance rows between BeginDate and EndDate, newest first, 5 a page. */
    private Reply attendanceDates(Request req) {
        JsonObject b = req.body();
        String childId = Store.text(b, "ChildId", "");
        String begin = dateDigits(Store.text(b, "BeginDate", "00000000"));
        String end = dateDigits(Store.text(b, "EndDate", "99999999"));
        Set<String> sites = strings(b.get("selectedSites"));
        JsonObject pager = obj(b, "Pager");
        int page = Math.max(1, intOf(pager, "currentPage", 1));
        int size = Math.max(1, intOf(pager, "pageSize", 5));
        TreeSet<String> dates = new TreeSet<>(Comparator.reverseOrder());
        java.util.Map<String, String> siteOf = new java.util.HashMap<>();
        for (JsonObject a : req.store().findAll("attendance", a -> childId.equals(Store.text(a, "ChildId")) && !bool(a, "Delete"))) {
            String d = dateDigits(Store.text(a, "AttDate", ""));
            String site = Store.text(a, "SiteId", "");
            if (d.length() != 8 || d.compareTo(begin) < 0 || d.compareTo(end) > 0) continue;
            if (!sites.isEmpty() && !sites.contains(site)) continue;
            dates.add(d);
            siteOf.put(d, site);
        }
        List<String> all = new ArrayList<>(dates);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            String d = all.get(i);
            JsonObject site = req.store().find("sites", "SiteId", siteOf.get(d));
            JsonObject item = new JsonObject();
            item.addProperty("AttendanceDate", d);
            item.addProperty("AttendanceDateId", childId + "-" + d);
            item.addProperty("ProviderId", siteOf.get(d));
            item.addProperty("ProviderName", Store.text(site, "SiteName", ""));
            data.add(item);
        }
        return Reply.json(Reply.okData(data));
    }

    // ---------------------------------------------------------------- helpers

    private static String customerOf(Request req) {
        JsonObject u = req.user();
        String c = Store.text(u, "CustomerId");
        return c == null || c.isEmpty() ? null : c;
    }

    static List<JsonObject> parents(JsonObject family) {
        List<JsonObject> out = new ArrayList<>();
        if (family == null || !family.has("Parents") || !family.get("Parents").isJsonArray()) return out;
        for (JsonElement e : family.getAsJsonArray("Parents")) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** ParentA/ParentB/None: as saved, else the primary parent is A and the next one B. */
    static String relation(JsonObject family, JsonObject p) {
        String r = Store.text(p, "ParentRelation");
        if (r != null && !r.isEmpty()) return r;
        if (bool(p, "IsPrimary")) return "ParentA";
        for (JsonObject o : parents(family)) {
            if (o == p || Store.text(o, "ParentId", "").equals(Store.text(p, "ParentId"))) return "ParentB";
            if (!bool(o, "IsPrimary") && Store.text(o, "ParentRelation") == null) return "None";
        }
        return "None";
    }

    /** A stored status as the dictionary value: "Active" and the like are looked up by display name. */
    static String statusValue(Store store, String status) {
        if (status == null) return "";
        if (status.matches("-?[0-9]+")) return status;
        JsonObject s = store.find("childStatuses", x -> status.equalsIgnoreCase(Store.text(x, "DisplayName", "")));
        return s == null ? status : Store.text(s, "DictValue", status);
    }

    static String gender(String g) {
        return g == null || g.isEmpty() ? "" : g.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    private static JsonObject okString(String data) {
        JsonObject o = Reply.ok();
        o.addProperty("Data", data);
        return o;
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ignored) {
                return new JsonObject();
            }
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static void copy(JsonObject from, JsonObject to, String skip) {
        for (String k : from.keySet()) if (!k.equals(skip)) to.add(k, from.get(k));
    }

    static Set<String> strings(JsonElement e) {
        Set<String> out = new LinkedHashSet<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive() && !x.getAsString().isEmpty()) out.add(x.getAsString());
        } else if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().replace("[", "").replace("]", "").split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equalsIgnoreCase(Store.text(o, k, "false"));
    }

    private static int intOf(JsonObject o, String k, int d) {
        try {
            return (int) Double.parseDouble(Store.text(o, k, String.valueOf(d)));
        } catch (NumberFormatException e) {
            return d;
        }
    }

    private static String primary(String dataValue) {
        try {
            JsonElement e = JsonParser.parseString(dataValue);
            if (e.isJsonObject()) return Store.text(e.getAsJsonObject(), "primary", "");
        } catch (RuntimeException ignored) {
            // a plain value
        }
        return dataValue;
    }

    /** A bare 10-digit number written as the app writes phones: (555) 020-0202. */
    static String phone(String s) {
        if (s == null || !s.matches("[0-9]{10}")) return s == null ? "" : s;
        return "(" + s.substring(0, 3) + ") " + s.substring(3, 6) + "-" + s.substring(6);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** The yyyyMMdd of a date written yyyyMMdd, yyyy-MM-dd or yyyy-MM-ddTHH:mm:ss ("" when none). */
    static String dateDigits(String s) {
        String d = digits(s == null ? "" : (s.length() >= 10 && s.charAt(4) == '-' ? s.substring(0, 10) : s));
        return d.length() >= 8 ? d.substring(0, 8) : d;
    }

    /** yyyy-MM-dd of a posted date ("" for none or the empty date 00010101). */
    static String dashed(String s) {
        String d = dateDigits(s);
        if (d.length() != 8 || d.equals("00010101")) return "";
        return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
