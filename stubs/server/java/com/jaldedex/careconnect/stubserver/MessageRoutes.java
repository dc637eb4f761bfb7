/*
 * Registers three routes that read the shared in-memory Store. The first lists the signed-in
 * customer's sites, each with its classrooms. The second keeps the active children of the chosen
 * sites, narrowed by classroom, tags and sign-in state, and turns each into a row carrying the
 * first two parents' contacts. The third stores a sent message as one "familyMessages" record for
 * each distinct family of the chosen children. Every handler calls requireUser first and wraps its
 * answer in Reply's success or failure envelope. The children list comes back as a single page
 * holding every match.
 */
package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): the provider's
// messages to families (ISiteService as AdministrationManager calls it for the message screens).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads "sites", "classrooms", "children" (ChildId, FamilyId, SiteId, ClassroomId, names, Tags,
 * InOutStatus, AbsentStatus, Status) and "families" (FamilyId, Parents with Email and Cell). A
 * message sent is kept once per family reached in "familyMessages" (MessageId, FamilyId, SiteId,
 * SenderUserId, ChildIds, Subject, Content, Contents, SendMethods, Attachments, SentAt).
 */
public class MessageRoutes implements Routes {
    static final String MESSAGES = "familyMessages";

    @Override
    public void register(StubServer server) {
        server.get("attendance/api/site/withclassroom", this::sitesWithClassrooms);
        server.post("mctstuv2/api/json/reply/GetChildrenWithClassroomListWithAttendRequest", this::children);
        server.post("mctmessagev2/api/json/reply/SendCareCloudBatchMessageToParentByOneSiteRequest", this::send);
    }

    /** The signed-in provider's sites, each with its classrooms (Id, Name, ClassrooomList). */
    private Reply sitesWithClassrooms(Request req) {
        String customerId = Store.text(req.requireUser(), "CustomerId", "");
        JsonArray data = new JsonArray();
        for (JsonObject site : req.store().findAll("sites", "CustomerId", customerId)) {
            String siteId = Store.text(site, "SiteId");
            JsonArray rooms = new JsonArray();
            for (JsonObject room : req.store().findAll("classrooms", "SiteId", siteId)) {
                JsonObject r = new JsonObject();
                r.addProperty("ClassroomId", Store.text(room, "ClassroomId"));
                r.addProperty("Name", Store.text(room, "Name"));
                r.addProperty("ClassroomLinked", true);
                rooms.add(r);
            }
            JsonObject s = new JsonObject();
            s.addProperty("Id", siteId);
            s.addProperty("Name", Store.text(site, "SiteName"));
            s.add("ClassrooomList", rooms);
            data.add(s);
        }
        return Reply.json(Reply.okData(data));
    }

    /** Active children of the SelectedSites, narrowed by SelectedClassrooms, TagList and AttFilter. */
    private Reply children(Request req) {
        req.requireUser();
        JsonObject body = req.body();
        List<String> sites = strings(body.get("SelectedSites"));
        List<String> rooms = strings(body.get("SelectedClassrooms"));
        List<String> tags = strings(body.get("TagList"));
        String filter = Store.text(body, "AttFilter", "");
        if (sites.isEmpty()) return Reply.json(Reply.fail("3001", "No site selected"));
        JsonArray data = new JsonArray();
        for (JsonObject c : req.store().findAll("children", o -> sites.contains(Store.text(o, "SiteId"))
                && StudentRoutes.statusValue(req.store(), Store.text(o, "Status", "Active"))
                        .equals(StudentRoutes.statusValue(req.store(), "Active")))) {
            if (!rooms.isEmpty() && !rooms.contains(Store.text(c, "ClassroomId"))) continue;
            String childTags = Store.text(c, "Tags", "");
            if (!tags.stream().allMatch(childTags::contains)) continue;
            boolean in = "1".equals(Store.text(c, "InOutStatus"));
            if ("signin".equals(filter) && !in || "notsignin".equals(filter) && in) continue;
            data.add(childRow(req.store(), c));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("CurrentPage", 1);
        pager.addProperty("TotalRecords", data.size());
        JsonObject o = Reply.okData(data);
        o.add("Pager", pager);
        return Reply.json(o);
    }

    private static JsonObject childRow(Store store, JsonObject c) {
        JsonObject room = store.find("classrooms", "ClassroomId", Store.text(c, "ClassroomId"));
        JsonObject family = store.find("families", "FamilyId", Store.text(c, "FamilyId"));
        JsonObject r = new JsonObject();
        r.addProperty("ChildId", Store.text(c, "ChildId"));
        r.addProperty("ChildFirstName", Store.text(c, "FirstName", ""));
        r.addProperty("ChildLastName", Store.text(c, "LastName", ""));
        r.addProperty("FamilyId", Store.text(c, "FamilyId"));
        r.addProperty("ProviderId", Store.text(c, "SiteId"));
        r.addProperty("ClassroomId", Store.text(c, "ClassroomId"));
        r.addProperty("ClassroomName", Store.text(room, "Name", ""));
        r.addProperty("PictureUrl", Store.text(c, "PictureUrl", ""));
        r.addProperty("Tags", Store.text(c, "Tags", ""));
        r.addProperty("InOutStatus", Store.text(c, "InOutStatus", "0"));
        r.addProperty("AbsentStatus", Store.text(c, "AbsentStatus", "0"));
        boolean email = false, cell = false;
        JsonArray parents = family != null && family.has("Parents") ? family.getAsJsonArray("Parents") : new JsonArray();
        for (int i = 0; i < parents.size() && i < 2; i++) {
            JsonObject p = parents.get(i).getAsJsonObject();
            String ab = i == 0 ? "A" : "B";
            r.addProperty("Parent" + ab + "EMailAddress", Store.text(p, "Email", ""));
            r.addProperty("Parent" + ab + "Cell", Store.text(p, "Cell", ""));
            email |= !Store.text(p, "Email", "").isEmpty();
            cell |= !Store.text(p, "Cell", "").isEmpty();
        }
        r.addProperty("FamilyHasEmailAddress", email);
        r.addProperty("FamilyHasCell", cell);
        return r;
    }

    /** Keeps the message once for each family of the ChildrenList; Data is the number of families. */
    private Reply send(Request req) {
        JsonObject user = req.requireUser();
        JsonObject body = req.body();
        String siteId = Store.text(body, "ProviderId", "");
        List<String> childIds = strings(body.get("ChildrenList"));
        JsonArray contents = body.has("ContentList") && body.get("ContentList").isJsonArray() ? body.getAsJsonArray("ContentList") : new JsonArray();
        if (childIds.isEmpty()) return Reply.json(Reply.fail("3002", "No child selected"));
        if (contents.size() == 0 || Store.text(contents.get(0).getAsJsonObject(), "Content", "").trim().isEmpty()) {
            return Reply.json(Reply.fail("3003", "Content is required"));
        }
        if (req.store().find("sites", o -> siteId.equals(Store.text(o, "SiteId"))
                && Store.text(user, "CustomerId", "").equals(Store.text(o, "CustomerId"))) == null) {
            return Reply.json(Reply.fail("3004", "Unknown site"));
        }
        Set<String> families = new LinkedHashSet<>();
        for (String id : childIds) {
            JsonObject child = req.store().find("children", "ChildId", id);
            if (child == null || !siteId.equals(Store.text(child, "SiteId"))) {
                return Reply.json(Reply.fail("3005", "Unknown child " + id));
            }
            families.add(Store.text(child, "FamilyId"));
        }
        JsonArray attachments = new JsonArray();
        JsonElement list = body.get("AttachmentList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                JsonObject kept = new JsonObject();
                kept.addProperty("FilePath", Store.text(a, "FilePath", ""));
                kept.addProperty("FileName", Store.text(a, "FileName", ""));
                kept.addProperty("FileType", Store.text(a, "FileType", ""));
                attachments.add(kept);
            }
        }
        String sentAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        JsonObject first = contents.get(0).getAsJsonObject();
        for (String familyId : families) {
            JsonObject m = new JsonObject();
            m.addProperty("FamilyId", familyId);
            m.addProperty("SiteId", siteId);
            m.addProperty("SenderUserId", Store.text(user, "UserId"));
            JsonArray kids = new JsonArray();
            for (String id : childIds) {
                if (familyId.equals(Store.text(req.store().find("children", "ChildId", id), "FamilyId"))) kids.add(id);
            }
            m.add("ChildIds", kids);
            m.addProperty("Subject", Store.text(first, "Subject", ""));
            m.addProperty("Content", Store.text(first, "Content", ""));
            m.add("Contents", contents);
            m.add("SendMethods", body.get("SendMethodList"));
            m.add("Attachments", attachments);
            m.addProperty("SentAt", sentAt);
            req.store().insert(MESSAGES, "MessageId", m);
        }
        JsonObject o = Reply.ok();
        o.addProperty("Data", String.valueOf(families.size()));
        return Reply.json(o);
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
        }
        return out;
    }
}
