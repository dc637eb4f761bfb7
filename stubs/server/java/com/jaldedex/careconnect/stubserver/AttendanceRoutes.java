package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): attendance (parent
// PINs, group sign-in and sign-out, daily lists, a child's days, claim attendance), absence and
// activity types, the 12-hour setting, the teacher PIN and the printable QR code.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Data: "attendance" (one record a child a day, as the app saves AttData: ChildId, SiteId,
 * FamilyId, ClassroomId, AttDate yyyyMMdd, AttendanceDateId, IsAbsence, AbsenceType, Comment,
 * AttendanceTypes, InOuts [TimeId, SignIn/SignOut HHmmss, IsDelete], IsSignature);
 * "signatures" (what attendance/sign/group posts); "claimAttendance" (ClaimId, AttData of an
 * unlinked claim); "absenceTypes" (AbsentTypeModel members, CustomerId); "attendanceTypes"
 * (AttendanceTypeItem members); "textMessages" (PIN texts sent to parents); "qrReports".
 */
public class AttendanceRoutes implements Routes {
    static final String ATTENDANCE = "attendance";
    static final String ABSENCE_TYPES = "absenceTypes";
    static final String ATTENDANCE_TYPES = "attendanceTypes";

    @Override
    public void register(StubServer server) {
        server.post("mctstuv2/family/parentpinlist/query", this::parentPins);
        server.post("student/family/batch/parenttextpin", this::textPins);
        server.post("attendance/api/att/dailyattend/list", this::dailyList);
        server.post("attendance/sign/group", this::signGroup);
        server.get("attendance/child/attendanct/range", this::range);
        server.post("attendance/child/att/save", this::saveLinked);
        server.post("attendance/claim/att/list", this::claimList);
        server.post("attendance/claim/att/save", this::claimSave);
        server.get("admin/absenttype/list", this::absenceTypes);
        server.post("admin/absenttype/add", this::addAbsenceType);
        server.post("admin/absenttype/update", this::updateAbsenceType);
        server.post("admin/absenttype/dupliactecheck", this::checkAbsenceType);
        server.get("admin/attendancetype/list", this::attendanceTypes);
        server.get("admin/attendancetype/{DictionaryID}", this::attendanceType);
        server.post("admin/attendancetype/updateattendancetype", this::updateAttendanceType);
        server.post("admin/attendancetype/deleteattendancetype", this::deleteAttendanceType);
        server.post("admin/attendancetype/validatedictvalue", req -> validateType(req, "DictValue"));
        server.post("admin/attendancetype/validatedisplayname", req -> validateType(req, "DisplayName"));
        server.post("admin/customer/setting/key", this::settingKey);
        server.get("admin/user/validate/pin", this::validatePin);
        server.post("file/json/reply/ReportTranserRequest", this::qrReport);
        server.post("file/document/s3download", this::qrReportUrl);
        server.get("reports/{id}/qrcode.pdf", this::qrReportFile);
    }

    // ---------------------------------------------------------------- parent PINs

    private Reply parentPins(Request req) {
        String customerId = customerOf(req);
        Set<String> sites = strings(req.body().get("selectedSites"));
        String name = Store.text(req.body(), "ChildName", "").trim().toLowerCase(Locale.ROOT);
        JsonArray data = new JsonArray();
        for (JsonObject family : req.store().findAll("families", f -> customerId.equals(Store.text(f, "CustomerId", customerId)))) {
            String familyId = Store.text(family, "FamilyId", "");
            JsonArray kids = new JsonArray();
            for (JsonObject c : req.store().findAll("children", "FamilyId", familyId)) {
                if (bool(c, "Disable") || (!sites.isEmpty() && !sites.contains(Store.text(c, "SiteId", "")))) continue;
                String full = (Store.text(c, "FirstName", "") + " " + Store.text(c, "LastName", "")).toLowerCase(Locale.ROOT);
                if (!name.isEmpty() && !full.contains(name)) continue;
                JsonObject k = new JsonObject();
                k.addProperty("ChildId", Store.text(c, "ChildId", ""));
                k.addProperty("FamilyId", familyId);
                k.addProperty("ChildFirstName", Store.text(c, "FirstName", ""));
                k.addProperty("ChildLastName", Store.text(c, "LastName", ""));
                k.addProperty("ChildMiddleInitial", Store.text(c, "MiddleInitial", ""));
                k.addProperty("Birthday", Store.text(c, "Birthday", ""));
                k.addProperty("Status", statusValue(req.store(), Store.text(c, "Status", "")));
                JsonObject room = req.store().find("classrooms", "ClassroomId", Store.text(c, "ClassroomId", ""));
                k.addProperty("ClassroomName", Store.text(room, "Name", ""));
                k.addProperty("Gender", Store.text(c, "Gender", ""));
                k.addProperty("PictureUrl", Store.text(c, "PictureUrl", ""));
                kids.add(k);
            }
            if (kids.size() == 0) continue;
            JsonObject info = new JsonObject();
            info.addProperty("ParentAId", "");
            info.addProperty("ParentBId", "");
            for (JsonObject p : parents(family)) {
                String rel = relation(family, p);
                if (!rel.equals("ParentA") && !rel.equals("ParentB")) continue;
                info.addProperty(rel + "Id", Store.text(p, "ParentId", ""));
                info.addProperty(rel + "FirstName", Store.text(p, "FirstName", ""));
                info.addProperty(rel + "LastName", Store.text(p, "LastName", ""));
                info.addProperty(rel + "MiddleInitial", Store.text(p, "MiddleInitial", ""));
                info.addProperty(rel + "PinCode", Store.text(p, "PinCode", ""));
                info.addProperty(rel + "PictureUrl", Store.text(p, "PictureUrl", ""));
                info.addProperty(rel + "RelationShip", Store.text(p, "Relationship", ""));
            }
            JsonObject entity = new JsonObject();
            entity.add("FamilyInfo", info);
            entity.add("ChildrenList", kids);
            data.add(entity);
        }
        return Reply.json(Reply.okData(data));
    }

    /** Texts each parent of the families who has a cell number and a PIN; kept in "textMessages". */
    private Reply textPins(Request req) {
        Set<String> ids = strings(req.body().get("FamilyIds"));
        if (ids.isEmpty()) return Reply.json(Reply.fail("1101", "No family selected"));
        List<JsonObject> texts = new ArrayList<>();
        for (String id : ids) {
            JsonObject family = req.store().find("families", "FamilyId", id);
            if (family == null) return Reply.json(Reply.fail("1102", "Family not found: " + id));
            for (JsonObject p : parents(family)) {
                String cell = Store.text(p, "Cell", ""), pin = Store.text(p, "PinCode", "");
                if (cell.isEmpty() || pin.isEmpty()) continue;
                JsonObject t = new JsonObject();
                t.addProperty("FamilyId", id);
                t.addProperty("ParentId", Store.text(p, "ParentId", ""));
                t.addProperty("To", cell);
                t.addProperty("Body", "Your sign-in PIN is " + pin);
                t.addProperty("SentAt", now("yyyy-MM-dd'T'HH:mm:ss"));
                texts.add(t);
            }
        }
        for (JsonObject t : texts) req.store().insert("textMessages", "Id", t);
        return Reply.json(Reply.ok());
    }

    // ---------------------------------------------------------------- daily list and group sign

    private Reply dailyList(Request req) {
        JsonObject b = req.body();
        String customerId = customerOf(req);
        Set<String> sites = strings(b.get("ProviderIdList"));
        Set<String> rooms = strings(b.get("ClassroomIdList"));
        Set<String> tags = strings(b.get("TagList"));
        String day = digits(Store.text(b, "AttendanceDay", now("yyyyMMdd")));
        String filter = Store.text(b, "AttFilter", "");
        String name = Store.text(b, "ChildName", "").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject c : req.store().findAll("children", c -> customerId.equals(Store.text(c, "CustomerId", customerId)))) {
            if (bool(c, "Disable") || !"1".equals(statusValue(req.store(), Store.text(c, "Status", "")))) continue;
            if (!sites.isEmpty() && !sites.contains(Store.text(c, "SiteId", ""))) continue;
            if (!rooms.isEmpty() && !rooms.contains(Store.text(c, "ClassroomId", ""))) continue;
            if (!strings(c.get("Tags")).containsAll(tags)) continue;
            String full = (Store.text(c, "FirstName", "") + " " + Store.text(c, "LastName", "")).toLowerCase(Locale.ROOT);
            if (!name.isEmpty() && !full.contains(name)) continue;
            JsonObject att = record(req.store(), Store.text(c, "ChildId", ""), day);
            boolean absent = att != null && bool(att, "IsAbsence");
            boolean in = att != null && !absent && openTime(att) != null;
            if ("signin".equals(filter) && !in) continue;
            if ("notsignin".equals(filter) && in) continue;
            JsonObject r = new JsonObject();
            r.addProperty("ChildId", Store.text(c, "ChildId", ""));
            r.addProperty("FirstName", Store.text(c, "FirstName", ""));
            r.addProperty("MiddleName", Store.text(c, "MiddleInitial", ""));
            r.addProperty("LastName", Store.text(c, "LastName", ""));
            r.addProperty("FamilyId", Store.text(c, "FamilyId", ""));
            r.addProperty("ProviderId", Store.text(c, "SiteId", ""));
            r.addProperty("DateOfBirth", Store.text(c, "Birthday", ""));
            r.addProperty("Gender", Store.text(c, "Gender", ""));
            r.addProperty("InOutStatus", in ? "1" : "0");
            r.addProperty("AbsentStatus", absent ? "1" : "0");
            r.addProperty("AttendStatus", att == null ? "0" : "1");
            r.addProperty("SignatureStatus", att != null && bool(att, "IsSignature") ? "1" : "0");
            r.addProperty("IncompleteStatus", "0");
            r.addProperty("ChildPicture", Store.text(c, "PictureUrl", ""));
            r.addProperty("ChildStatus", "1");
            list.add(r);
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("TotalRecords", list.size());
        JsonObject data = new JsonObject();
        data.add("AttendList", list);
        data.add("Pager", pager);
        return Reply.json(Reply.okData(data));
    }

    /** SignType 1 in, 2 out, 3 absent, -1 activity, for every child of ChildList on the signed day. */
    private Reply signGroup(Request req) {
        JsonObject b = req.body();
        JsonObject sign = b.has("SignInfo") && b.get("SignInfo").isJsonObject() ? b.getAsJsonObject("SignInfo") : new JsonObject();
        Set<String> childIds = strings(b.get("ChildList"));
        String siteId = Store.text(b, "SiteId", "");
        String type = Store.text(b, "SignType", "");
        String day = digits(Store.text(sign, "localsigndate", ""));
        String time = digits(Store.text(sign, "localsigntime", ""));
        if (childIds.isEmpty()) return Reply.json(Reply.fail("1201", "No child selected"));
        if (Store.text(sign, "Signature", "").trim().isEmpty()) return Reply.json(Reply.fail("1202", "The signature is missing"));
        if (req.store().find("sites", "SiteId", siteId) == null) return Reply.json(Reply.fail("1203", "Unknown site"));
        if (day.length() != 8 || time.length() != 6) return Reply.json(Reply.fail("1204", "Invalid sign time"));
        if (!Set.of("1", "2", "3", "-1").contains(type)) return Reply.json(Reply.fail("1205", "Invalid sign type"));
        for (String id : childIds) {
            if (req.store().find("children", "ChildId", id) == null) return Reply.json(Reply.fail("1206", "Unknown child: " + id));
        }
        JsonObject saved = b.deepCopy();
        saved.addProperty("UserId", Store.text(req.user(), "UserId", ""));
        req.store().insert("signatures", "SignId", saved);
        for (String id : childIds) {
            JsonObject child = req.store().find("children", "ChildId", id);
            ensureRecord(req.store(), child, siteId, day);
            req.store().update(ATTENDANCE, a -> id.equals(Store.text(a, "ChildId")) && day.equals(digits(Store.text(a, "AttDate", ""))), a -> {
                a.addProperty("IsSignature", 1);
                JsonArray ios = array(a, "InOuts");
                if (type.equals("1")) {
                    a.addProperty("IsAbsence", false);
                    a.addProperty("AbsenceType", "");
                    ios.add(time(time, ""));
                } else if (type.equals("2")) {
                    JsonObject open = openTime(a);
                    if (open != null) open.addProperty("SignOut", time);
                    else ios.add(time("", time));
                } else if (type.equals("3")) {
                    a.addProperty("IsAbsence", true);
                    a.addProperty("AbsenceType", Store.text(sign, "AbsenceType", ""));
                } else {
                    JsonArray types = array(a, "AttendanceTypes");
                    for (String t : strings(b.get("AttendanceTypes"))) if (!strings(types).contains(t)) types.add(t);
                }
                String comment = Store.text(b, "Comments", "");
                if (!comment.isEmpty()) a.addProperty("Comment", comment);
            });
        }
        return Reply.json(Reply.ok());
    }

    // ---------------------------------------------------------------- a child's days

    private Reply range(Request req) {
        String childId = req.param("ChildId");
        String site = req.param("ProviderId");
        String begin = digits(req.param("BeginDate") == null ? "00000000" : req.param("BeginDate"));
        String end = digits(req.param("EndDate") == null ? "99999999" : req.param("EndDate"));
        JsonArray data = new JsonArray();
        for (JsonObject a : req.store().findAll(ATTENDANCE, a -> Store.text(a, "ChildId", "").equals(childId) && !bool(a, "Delete"))) {
            String d = digits(Store.text(a, "AttDate", ""));
            if (d.compareTo(begin) < 0 || d.compareTo(end) > 0) continue;
            if (site != null && !site.isEmpty() && !site.equals(Store.text(a, "SiteId", site))) continue;
            JsonObject r = new JsonObject();
            r.addProperty("AttendanceDateId", dateId(a));
            r.addProperty("ProviderId", Store.text(a, "SiteId", ""));
            r.addProperty("ChildId", childId);
            r.addProperty("ClassroomId", Store.text(a, "ClassroomId", ""));
            r.addProperty("LocalDate", d);
            r.addProperty("IsAbsence", bool(a, "IsAbsence"));
            r.addProperty("AbsenceType", Store.text(a, "AbsenceType", ""));
            r.addProperty("Comment", Store.text(a, "Comment", ""));
            r.addProperty("IsSignature", Integer.parseInt(Store.text(a, "IsSignature", "-1").replace("true", "1").replace("false", "0")));
            r.add("AttendanceTypes", strArray(strings(a.get("AttendanceTypes"))));
            JsonArray times = new JsonArray();
            for (JsonElement e : array(a, "InOuts")) {
                JsonObject t = e.getAsJsonObject();
                if (bool(t, "IsDelete")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("AttendanceTimeId", Store.text(t, "TimeId", ""));
                o.addProperty("LocalSignIn", hhmmss(Store.text(t, "SignIn", "")));
                o.addProperty("LocalSignOut", hhmmss(Store.text(t, "SignOut", "")));
                o.addProperty("IsDelete", false);
                times.add(o);
            }
            r.add("AttendanceTimes", times);
            data.add(r);
        }
        return Reply.json(Reply.okData(data));
    }

    private Reply saveLinked(Request req) {
        JsonArray rows = req.body().has("AttData") && req.body().get("AttData").isJsonArray() ? req.body().getAsJsonArray("AttData") : new JsonArray();
        if (rows.size() == 0) return Reply.json(Reply.fail("1301", "Nothing to save"));
        JsonArray overlap = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (Store.text(row, "ChildId", "").isEmpty() || digits(Store.text(row, "AttDate", "")).length() != 8) {
                return Reply.json(Reply.fail("1302", "Child and date are required"));
            }
            if (overlaps(row)) overlap.add(digits(Store.text(row, "AttDate", "")));
        }
        if (overlap.size() > 0) return Reply.json(Reply.fail("1001", "date:" + overlap));
        for (JsonElement e : rows) saveRow(req.store(), e.getAsJsonObject());
        JsonObject o = Reply.ok();
        o.addProperty("OverLapMessage", "");
        return Reply.json(o);
    }

    private static void saveRow(Store store, JsonObject row) {
        String childId = Store.text(row, "ChildId", "");
        String day = digits(Store.text(row, "AttDate", ""));
        if (bool(row, "Delete")) {
            store.remove(ATTENDANCE, a -> childId.equals(Store.text(a, "ChildId")) && day.equals(digits(Store.text(a, "AttDate", ""))));
            return;
        }
        JsonObject child = store.find("children", "ChildId", childId);
        JsonObject before = record(store, childId, day);
        JsonObject a = new JsonObject();
        a.addProperty("ChildId", childId);
        a.addProperty("SiteId", nonEmpty(Store.text(row, "SiteId"), Store.text(child, "SiteId", "")));
        a.addProperty("FamilyId", nonEmpty(Store.text(row, "FamilyId"), Store.text(child, "FamilyId", "")));
        a.addProperty("ClassroomId", nonEmpty(Store.text(row, "ClassroomId"), Store.text(child, "ClassroomId", "")));
        a.addProperty("AttDate", day);
        a.addProperty("AttendanceDateId", childId + "-" + day);
        a.addProperty("IsAbsence", bool(row, "IsAbsence"));
        a.addProperty("AbsenceType", bool(row, "IsAbsence") ? Store.text(row, "AbsenceType", "") : "");
        a.addProperty("Comment", Store.text(row, "Comment", ""));
        a.add("AttendanceTypes", strArray(strings(row.get("AttendanceTypes"))));
        JsonArray ios = new JsonArray();
        if (!bool(row, "IsAbsence") && !row.has("InOuts") && before != null) {
            ios = array(before, "InOuts"); // the app sends InOuts only when they changed
        } else if (!bool(row, "IsAbsence")) {
            for (JsonElement e : items(row, "InOuts")) {
                JsonObject t = e.getAsJsonObject();
                String in = digits(Store.text(t, "SignIn", "")), out = digits(Store.text(t, "SignOut", ""));
                if (bool(t, "IsDelete") || (in.isEmpty() && out.isEmpty())) continue;
                JsonObject n = time(in, out);
                String id = Store.text(t, "TimeId", "");
                if (id.length() >= 3 && !id.startsWith("-")) n.addProperty("TimeId", id);
                ios.add(n);
            }
        }
        a.add("InOuts", ios);
        a.addProperty("IsSignature", before == null ? -1 : Integer.parseInt(Store.text(before, "IsSignature", "-1").replace("true", "1").replace("false", "0")));
        store.remove(ATTENDANCE, x -> childId.equals(Store.text(x, "ChildId")) && day.equals(digits(Store.text(x, "AttDate", ""))));
        store.insert(ATTENDANCE, null, a);
    }

    /** True when two of the row's kept in/out pairs share time. */
    private static boolean overlaps(JsonObject row) {
        List<int[]> spans = new ArrayList<>();
        for (JsonElement e : items(row, "InOuts")) {
            JsonObject t = e.getAsJsonObject();
            String in = digits(Store.text(t, "SignIn", "")), out = digits(Store.text(t, "SignOut", ""));
            if (bool(t, "IsDelete") || in.length() != 6 || out.length() != 6) continue;
            int a = Integer.parseInt(in), z = Integer.parseInt(out);
            if (z < a) z += 240000;
            for (int[] s : spans) if (a < s[1] && s[0] < z) return true;
            spans.add(new int[]{a, z});
        }
        return false;
    }

    // ---------------------------------------------------------------- claim attendance

    private Reply claimList(Request req) {
        JsonObject claim = req.store().find("claims", "ClaimId", Store.text(req.body(), "ClaimId", ""));
        if (claim == null) return Reply.json(Reply.fail("1401", "Claim not found"));
        return Reply.json(claimAttendance(req.store(), claim));
    }

    private Reply claimSave(Request req) {
        String claimId = Store.text(req.body(), "ClaimId", "");
        JsonObject claim = req.store().find("claims", "ClaimId", claimId);
        if (claim == null) return Reply.json(Reply.fail("1401", "Claim not found"));
        JsonArray rows = req.body().has("AttData") && req.body().get("AttData").isJsonArray() ? req.body().getAsJsonArray("AttData") : new JsonArray();
        String begin = digits(Store.text(claim, "StartDate", "")), end = digits(Store.text(claim, "EndDate", ""));
        JsonObject saved = req.store().find("claimAttendance", "ClaimId", claimId);
        JsonArray data = saved == null ? claimAttendance(req.store(), claim).getAsJsonArray("AttData") : array(saved, "AttData");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            String d = digits(Store.text(row, "AttDate", ""));
            if (d.compareTo(begin) < 0 || d.compareTo(end) > 0) return Reply.json(Reply.fail("1402", "The date is outside the claim"));
            if (overlaps(row)) return Reply.json(Reply.fail("1001", "date:[\"" + d + "\"]"));
            for (int i = data.size() - 1; i >= 0; i--) {
                if (d.equals(digits(Store.text(data.get(i).getAsJsonObject(), "AttDate", "")))) data.remove(i);
            }
            JsonObject r = row.deepCopy();
            JsonArray kept = new JsonArray();
            for (JsonElement t : items(row, "InOuts")) if (!bool(t.getAsJsonObject(), "IsDelete")) kept.add(t);
            r.add("InOuts", bool(row, "IsAbsence") ? new JsonArray() : kept);
            r.addProperty("AttDate", d);
            data.add(r);
        }
        req.store().remove("claimAttendance", c -> claimId.equals(Store.text(c, "ClaimId")));
        JsonObject rec = new JsonObject();
        rec.addProperty("ClaimId", claimId);
        rec.add("AttData", data);
        req.store().insert("claimAttendance", null, rec);
        return Reply.json(claimAttendance(req.store(), claim));
    }

    /** The claim's saved rows, or rows made from the child's attendance in the claim's dates (SavedInDb false). */
    private static JsonObject claimAttendance(Store store, JsonObject claim) {
        String claimId = Store.text(claim, "ClaimId", "");
        JsonObject saved = store.find("claimAttendance", "ClaimId", claimId);
        JsonArray data = new JsonArray();
        if (saved != null) {
            data = array(saved, "AttData");
        } else {
            String begin = digits(Store.text(claim, "StartDate", "")), end = digits(Store.text(claim, "EndDate", ""));
            for (JsonObject a : store.findAll(ATTENDANCE, "ChildId", Store.text(claim, "ChildId", ""))) {
                String d = digits(Store.text(a, "AttDate", ""));
                if (d.compareTo(begin) < 0 || d.compareTo(end) > 0) continue;
                JsonObject r = new JsonObject();
                r.addProperty("ChildId", Store.text(a, "ChildId", ""));
                r.addProperty("SiteId", Store.text(a, "SiteId", ""));
                r.addProperty("AttDate", d);
                r.addProperty("IsAbsence", bool(a, "IsAbsence"));
                r.addProperty("AbsenceType", Store.text(a, "AbsenceType", ""));
                r.addProperty("Comment", Store.text(a, "Comment", ""));
                JsonArray ios = new JsonArray();
                for (JsonElement e : array(a, "InOuts")) {
                    JsonObject t = e.getAsJsonObject();
                    ios.add(time(hhmmss(Store.text(t, "SignIn", "")), hhmmss(Store.text(t, "SignOut", ""))));
                }
                r.add("InOuts", ios);
                data.add(r);
            }
        }
        int present = 0, absent = 0;
        for (JsonElement e : data) {
            if (bool(e.getAsJsonObject(), "IsAbsence")) absent++;
            else if (array(e.getAsJsonObject(), "InOuts").size() > 0) present++;
        }
        JsonObject st = new JsonObject();
        st.addProperty("AttendanceDays", present);
        st.addProperty("AbsentDays", absent);
        JsonObject o = Reply.ok();
        o.add("AttData", data);
        o.add("StCount", st);
        o.addProperty("SavedInDb", saved != null);
        o.addProperty("OverLapMessage", "");
        return o;
    }

    // ---------------------------------------------------------------- absence types

    private Reply absenceTypes(Request req) {
        String customerId = customerOf(req);
        JsonArray data = new JsonArray();
        for (JsonObject t : req.store().findAll(ABSENCE_TYPES, t -> customerId.equals(Store.text(t, "CustomerId", customerId)))) {
            t.remove("CustomerId");
            data.add(t);
        }
        return Reply.json(Reply.okData(data));
    }

    private Reply addAbsenceType(Request req) {
        JsonObject t = obj(req.body(), "AbsentType");
        String bad = checkAbsence(req, t, null);
        if (bad != null) return Reply.json(Reply.fail("1501", bad));
        JsonObject n = absence(t);
        n.addProperty("CustomerId", customerOf(req));
        n.addProperty("Status", 0);
        JsonObject stored = req.store().insert(ABSENCE_TYPES, "id", n);
        stored.remove("CustomerId");
        return Reply.json(Reply.okData(stored));
    }

    private Reply updateAbsenceType(Request req) {
        String id = Store.text(req.body(), "TypeId", "");
        JsonObject t = obj(req.body(), "NewAbsentType");
        if (req.store().find(ABSENCE_TYPES, "id", id) == null) return Reply.json(Reply.fail("1502", "Absence type not found"));
        String bad = checkAbsence(req, t, id);
        if (bad != null) return Reply.json(Reply.fail("1501", bad));
        JsonObject n = absence(t);
        JsonObject stored = req.store().update(ABSENCE_TYPES, "id", id, x -> {
            for (String k : n.keySet()) x.add(k, n.get(k));
            x.addProperty("Status", Integer.parseInt(Store.text(t, "Status", Store.text(x, "Status", "0"))));
        });
        stored.remove("CustomerId");
        return Reply.json(Reply.okData(stored));
    }

    private static JsonObject absence(JsonObject t) {
        JsonObject n = new JsonObject();
        n.addProperty("TypeName", Store.text(t, "TypeName", "").trim());
        n.addProperty("ShortName", Store.text(t, "ShortName", "").trim());
        n.addProperty("IsPay", Store.text(t, "IsPay", "0"));
        n.addProperty("EnrolledHour", Integer.parseInt(Store.text(t, "EnrolledHour", "0")));
        n.addProperty("Description", Store.text(t, "Description", ""));
        return n;
    }

    private String checkAbsence(Request req, JsonObject t, String exceptId) {
        String full = Store.text(t, "TypeName", "").trim(), shortName = Store.text(t, "ShortName", "").trim();
        if (full.isEmpty() || shortName.isEmpty()) return "Display name and full name are required";
        if (full.length() > 50 || shortName.length() > 50) return "Names are limited to 50 characters";
        if (absenceTaken(req, "TypeName", full, exceptId) || absenceTaken(req, "ShortName", shortName, exceptId)) return "The name already exists";
        return null;
    }

    /** Data true when the name is already taken (CheckType 0 full name, else display name). */
    private Reply checkAbsenceType(Request req) {
        String field = "0".equals(Store.text(req.body(), "CheckType", "1")) ? "TypeName" : "ShortName";
        return Reply.json(okValue(absenceTaken(req, field, Store.text(req.body(), "Name", "").trim(), Store.text(req.body(), "TypeId"))));
    }

    private boolean absenceTaken(Request req, String field, String name, String exceptId) {
        String customerId = customerOf(req);
        return req.store().find(ABSENCE_TYPES, x -> customerId.equals(Store.text(x, "CustomerId", customerId))
                && name.equalsIgnoreCase(Store.text(x, field, "")) && !Store.text(x, "id", "").equals(exceptId)) != null;
    }

    // ---------------------------------------------------------------- activities (attendance types)

    private Reply attendanceTypes(Request req) {
        String customerId = customerOf(req);
        JsonArray data = new JsonArray();
        List<JsonObject> all = req.store().findAll(ATTENDANCE_TYPES, t -> customerId.equals(Store.text(t, "CustomerId", customerId)));
        all.sort((x, y) -> Integer.compare(Integer.parseInt(Store.text(x, "OrderBy", "0")), Integer.parseInt(Store.text(y, "OrderBy", "0"))));
        all.forEach(data::add);
        return Reply.json(Reply.okData(data));
    }

    private Reply attendanceType(Request req) {
        JsonObject t = req.store().find(ATTENDANCE_TYPES, "DictionaryID", req.pathParam("DictionaryID"));
        if (t == null) return Reply.json(Reply.fail("1601", "Activity not found"));
        return Reply.json(Reply.okData(t));
    }

    /** Adds (no DictionaryID) or changes an activity; names must be given and unused. */
    private Reply updateAttendanceType(Request req) {
        JsonObject t = obj(req.body(), "AttendanceType");
        String id = Store.text(t, "DictionaryID", "");
        String value = Store.text(t, "DictValue", "").trim(), display = Store.text(t, "DisplayName", "").trim();
        if (value.isEmpty() || display.isEmpty()) return Reply.json(Reply.fail("1602", "Display name and full name are required"));
        if (typeTaken(req, "DictValue", value, id) || typeTaken(req, "DisplayName", display, id)) {
            return Reply.json(Reply.fail("1603", "The name already exists"));
        }
        String customerId = customerOf(req);
        String userId = Store.text(req.user(), "UserId", "");
        if (id.isEmpty()) {
            JsonObject n = new JsonObject();
            n.addProperty("CustomerId", customerId);
            n.addProperty("DictValue", value);
            n.addProperty("DisplayName", display);
            n.addProperty("Description", Store.text(t, "Description", ""));
            n.addProperty("OrderBy", req.store().findAll(ATTENDANCE_TYPES, "CustomerId", customerId).size() + 1);
            n.addProperty("Disable", false);
            n.addProperty("UpdateUserId", userId);
            n.addProperty("UpdateTime", now("yyyy-MM-dd'T'HH:mm:ss"));
            req.store().insert(ATTENDANCE_TYPES, "DictionaryID", n);
        } else if (req.store().update(ATTENDANCE_TYPES, "DictionaryID", id, x -> {
            x.addProperty("DictValue", value);
            x.addProperty("DisplayName", display);
            if (t.has("Description")) x.addProperty("Description", Store.text(t, "Description", ""));
            if (t.has("Disable")) x.addProperty("Disable", bool(t, "Disable"));
            x.addProperty("UpdateUserId", userId);
            x.addProperty("UpdateTime", now("yyyy-MM-dd'T'HH:mm:ss"));
        }) == null) {
            return Reply.json(Reply.fail("1601", "Activity not found"));
        }
        return Reply.json(Reply.ok());
    }

    private Reply deleteAttendanceType(Request req) {
        String id = Store.text(req.body(), "DictionaryID", "");
        if (req.store().remove(ATTENDANCE_TYPES, t -> id.equals(Store.text(t, "DictionaryID"))) == 0) {
            return Reply.json(Reply.fail("1601", "Activity not found"));
        }
        return Reply.json(Reply.ok());
    }

    /** Data true when the name is free (valid). */
    private Reply validateType(Request req, String field) {
        String name = Store.text(req.body(), field, "").trim();
        return Reply.json(okValue(!name.isEmpty() && !typeTaken(req, field, name, Store.text(req.body(), "DictionaryID", ""))));
    }

    private boolean typeTaken(Request req, String field, String name, String exceptId) {
        String customerId = customerOf(req);
        return req.store().find(ATTENDANCE_TYPES, x -> customerId.equals(Store.text(x, "CustomerId", customerId))
                && name.equalsIgnoreCase(Store.text(x, field, "")) && !Store.text(x, "DictionaryID", "").equals(exceptId)) != null;
    }

    // ---------------------------------------------------------------- setting, PIN, QR print

    /** The customer's setting (Settings object of "customers") named SettingKey; "" when unset. */
    private Reply settingKey(Request req) {
        String key = Store.text(req.body(), "SettingKey", "");
        JsonObject customer = req.store().find("customers", "CustomerId", nonEmpty(Store.text(req.body(), "RequestCustomerId"), customerOf(req)));
        JsonObject settings = obj(customer, "Settings");
        JsonObject o = Reply.ok();
        o.addProperty("Data", Store.text(settings, key, ""));
        return Reply.json(o);
    }

    /** Data true when pincode is the PIN of an active user of the signed-in user's customer. */
    private Reply validatePin(Request req) {
        JsonObject me = req.requireUser();
        String pin = req.param("pincode");
        String customerId = Store.text(me, "CustomerId", "");
        boolean ok = pin != null && !pin.isEmpty() && req.store().find(StubServer.USERS, u -> pin.equals(Store.text(u, "PinCode"))
                && customerId.equals(Store.text(u, "CustomerId")) && !"Inactive".equalsIgnoreCase(Store.text(u, "Status", ""))) != null;
        return Reply.json(okValue(ok));
    }

    /** Makes the site's QR-code report (a small PDF kept in "qrReports") and answers its FileS3Path. */
    private Reply qrReport(Request req) {
        JsonObject gene = obj(req.body(), "GeneParams");
        String siteId = Store.text(gene, "providerid", "");
        JsonObject site = req.store().find("sites", "SiteId", siteId);
        if (site == null || !"CareConnectAttendanceQRCodeReport".equals(Store.text(req.body(), "DocumentCode"))) {
            return Reply.json(Reply.fail("1701", "Unknown site or report"));
        }
        JsonObject r = new JsonObject();
        r.addProperty("SiteId", siteId);
        r.addProperty("SiteName", Store.text(site, "SiteName", ""));
        r.addProperty("Language", Store.text(gene, "reportlanguange", ""));
        JsonObject stored = req.store().insert("qrReports", "ReportId", r);
        JsonObject row = new JsonObject();
        row.addProperty("FileS3Path", "reports/" + Store.text(stored, "ReportId") + "/qrcode.pdf");
        JsonArray data = new JsonArray();
        data.add(row);
        return Reply.json(Reply.okData(data));
    }

    private Reply qrReportUrl(Request req) {
        String path = Store.text(req.body(), "FilePath", "");
        String[] parts = path.split("/");
        if (parts.length != 3 || req.store().find("qrReports", "ReportId", parts[1]) == null) {
            return Reply.json(Reply.fail("1702", "File not found"));
        }
        // Unlike a real S3 presigned link, which also carries algorithm, credential, date and
        // signature parameters and points at the S3 host, this link points at this server over
        // plain http and adds only X-Amz-Expires; the reports/{id}/qrcode.pdf route serves the
        // file without checking that expiry.
        String host = "http://" + req.header("Host") + "/";
        JsonObject o = Reply.ok();
        // a signed link, as S3 gives: the app names the saved file from the part before "?"
        o.addProperty("Data", host + path + "?X-Amz-Expires=3600");
        return Reply.json(o);
    }

    private Reply qrReportFile(Request req) {
        JsonObject r = req.store().find("qrReports", "ReportId", req.pathParam("id"));
        if (r == null) throw new HttpError(404, "not found");
        String text = "QR code " + Store.text(r, "SiteName", "");
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n% " + text + "\n";
        return Reply.bytes("application/pdf", pdf.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    /** Today's record of a child, made (from the child's site, family and classroom) when missing. */
    private static void ensureRecord(Store store, JsonObject child, String siteId, String day) {
        String id = Store.text(child, "ChildId", "");
        if (record(store, id, day) != null) return;
        JsonObject a = new JsonObject();
        a.addProperty("ChildId", id);
        a.addProperty("SiteId", siteId);
        a.addProperty("FamilyId", Store.text(child, "FamilyId", ""));
        a.addProperty("ClassroomId", Store.text(child, "ClassroomId", ""));
        a.addProperty("AttDate", day);
        a.addProperty("AttendanceDateId", id + "-" + day);
        a.addProperty("IsAbsence", false);
        a.addProperty("AbsenceType", "");
        a.addProperty("Comment", "");
        a.add("AttendanceTypes", new JsonArray());
        a.add("InOuts", new JsonArray());
        store.insert(ATTENDANCE, null, a);
    }

    private static JsonObject record(Store store, String childId, String day) {
        return store.find(ATTENDANCE, a -> childId.equals(Store.text(a, "ChildId"))
                && day.equals(digits(Store.text(a, "AttDate", ""))) && !bool(a, "Delete"));
    }

    /** The last kept in/out pair with a sign-in and no sign-out (a live object of a), or null. */
    private static JsonObject openTime(JsonObject a) {
        JsonObject open = null;
        for (JsonElement e : array(a, "InOuts")) {
            JsonObject t = e.getAsJsonObject();
            if (!bool(t, "IsDelete") && !Store.text(t, "SignIn", "").isEmpty() && Store.text(t, "SignOut", "").isEmpty()) open = t;
        }
        return open;
    }

    private static JsonObject time(String in, String out) {
        JsonObject t = new JsonObject();
        t.addProperty("TimeId", Store.newId());
        t.addProperty("SignIn", in);
        t.addProperty("SignOut", out);
        t.addProperty("IsDelete", false);
        return t;
    }

    private static String dateId(JsonObject a) {
        return Store.text(a, "AttendanceDateId", Store.text(a, "ChildId", "") + "-" + digits(Store.text(a, "AttDate", "")));
    }

    /** "08:05" or "0805" or "080500" as HHmmss. */
    static String hhmmss(String t) {
        String d = digits(t);
        if (d.isEmpty()) return "";
        if (t.contains(":") && t.indexOf(':') == 1) d = "0" + d;
        while (d.length() < 6) d += "0";
        return d.substring(0, 6);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static String nonEmpty(String a, String b) {
        return a == null || a.isEmpty() ? b : a;
    }

    private static String customerOf(Request req) {
        return Store.text(req.user(), "CustomerId", Store.text(req.body(), "CustomerId", ""));
    }

    static boolean bool(JsonObject o, String f) {
        String s = Store.text(o, f);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static JsonArray array(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            if (o != null) o.add(f, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** A request member's array, or an empty one (the request is left as it came). */
    static JsonArray items(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static Set<String> strings(JsonElement e) {
        Set<String> out = new LinkedHashSet<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive() && !x.getAsString().isEmpty()) out.add(x.getAsString());
        } else if (e != null && e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    private static JsonArray strArray(Set<String> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    private static JsonObject okValue(boolean value) {
        JsonObject o = Reply.ok();
        o.addProperty("Data", value);
        return o;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static List<JsonObject> parents(JsonObject family) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(family, "Parents")) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** ParentA/ParentB as saved (ParentRelation), else the primary parent is A and the first other one B. */
    private static String relation(JsonObject family, JsonObject p) {
        String r = Store.text(p, "ParentRelation");
        if (r != null && !r.isEmpty()) return r;
        if (bool(p, "IsPrimary")) return "ParentA";
        for (JsonObject o : parents(family)) {
            if (bool(o, "IsPrimary") || Store.text(o, "ParentRelation") != null) continue;
            return Store.text(o, "ParentId", "").equals(Store.text(p, "ParentId")) ? "ParentB" : "None";
        }
        return "None";
    }

    private static String statusValue(Store store, String status) {
        if (status == null) return "";
        if (status.matches("-?[0-9]+")) return status;
        JsonObject s = store.find("childStatuses", x -> status.equalsIgnoreCase(Store.text(x, "DisplayName", "")));
        if (s != null) return Store.text(s, "DictValue", status);
        return status.equalsIgnoreCase("Active") ? "1" : status;
    }
}
