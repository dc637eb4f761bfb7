/*
 * Registers the provider home routes: intro banners by environment (no sign-in), per-site tile
 * counts, a setup checklist whose read marks are kept per user in "setupReads", agency
 * announcements, sites with their active classrooms, and per-site QR settings. Site-scoped routes
 * go through ownSite, which accepts a site only when its CustomerId matches the signed-in user's.
 * The QR routes first call qrRecord, so a settings record with a random eight-hex-digit code
 * exists before it is read, updated or given a new code.
 */
package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): the provider's
// start and home (intro banner, dashboard, sites and classrooms, program setup, QR-code settings).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

/**
 * Data: "banners" (Env, IconPicture, Background {Color1, Color2}, SloganText, Order);
 * "announcements" (SiteId, AgencyCustomerId, AgencyName, Code, LogoUrl, Announcement,
 * ShowAnnouncement); "programSetup" (CategoryCode, Type, Text, Data, Icon, Order, IsVisible);
 * "setupReads" (UserId, CategoryCode, Type) written when a user marks an item read;
 * "sites"/"classrooms"/"children" (shared); "claims" and "eops" (SiteId) counted for the tiles;
 * "siteQrSettings" (SiteId, UsingType, Duration, Code); "qrDynamicDurations" (seconds).
 */
public class ProviderRoutes implements Routes {
    /** CategoryCode of the provider's checklist (the parent app sends its own). */
    public static final String PROVIDER_SETUP = "CCMProviderProgramSetup";
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer server) {
        server.get("App/CCM/setting/openpage/{env}/config.json", this::banner);
        server.get("admin/home/site/summary", this::siteSummary);
        server.get("admin/home/prgramsetup", this::setupInfo);
        server.post("admin/home/prgramsetup/read", this::setupRead);
        server.get("admin/home/agency/announcement/bysite", this::announcements);
        server.get("attendance/site/withclassroom", this::sitesWithClassrooms);
        server.get("admin/qrcode/v2/vaildid/getbysiteid/{siteId}", this::qrSetting);
        server.post("admin/qrcode/v2/vaildid/updatesitesettings", this::updateQrSetting);
        server.post("admin/qrcode/v2/vaildid/deletebysiteid", this::deleteQrCode);
        server.get("admin/qrcode/v2/vaildid/getdynamiccodeduration", this::dynamicDurations);
    }

    /** The intro pages of one environment, in Order; no sign-in needed. */
    private Reply banner(Request req) {
        String env = req.pathParam("env");
        List<JsonObject> pages = req.store().findAll("banners", b -> env.equals(Store.text(b, "Env", env)));
        pages.sort((a, b) -> Integer.compare(num(a, "Order"), num(b, "Order")));
        JsonArray data = new JsonArray();
        for (JsonObject p : pages) {
            JsonObject o = new JsonObject();
            o.addProperty("IconPicture", Store.text(p, "IconPicture", ""));
            o.add("Background", p.get("Background"));
            o.addProperty("SloganText", Store.text(p, "SloganText", ""));
            data.add(o);
        }
        JsonObject o = Reply.okData(data);
        o.addProperty("Version", 1);
        return Reply.json(o);
    }

    /** Tiles of a site of the account's customer: active students, timesheets (claims), payments (EOPs). */
    private Reply siteSummary(Request req) {
        JsonObject user = req.requireUser();
        JsonObject site = ownSite(req, user, req.param("SiteId"));
        if (site == null) return Reply.json(Reply.fail("2001", "Site not found"));
        String siteId = Store.text(site, "SiteId");
        JsonArray data = new JsonArray();
        data.add(tile("ActiveStudentCount", "Students", req.store().findAll("children",
                c -> siteId.equals(Store.text(c, "SiteId")) && "Active".equalsIgnoreCase(Store.text(c, "Status", "Active"))).size(), 1));
        data.add(tile("SubsidyClaimCount", "Timesheets", req.store().findAll("claims", "SiteId", siteId).size(), 2));
        data.add(tile("EOPCount", "Payments", req.store().findAll("eops", "SiteId", siteId).size(), 3));
        return Reply.json(Reply.okData(data));
    }

    private static JsonObject tile(String type, String text, int count, int order) {
        JsonObject t = new JsonObject();
        t.addProperty("Type", type);
        t.addProperty("Text", text);
        t.addProperty("Data", String.valueOf(count));
        t.addProperty("Icon", "");
        t.addProperty("Order", order);
        t.addProperty("IsVisible", true);
        return t;
    }

    /** The checklist of a category with IsRead from what this account marked. */
    private Reply setupInfo(Request req) {
        JsonObject user = req.requireUser();
        String userId = Store.text(user, "UserId");
        String category = category(req);
        JsonArray data = new JsonArray();
        for (JsonObject item : req.store().findAll("programSetup", "CategoryCode", category)) {
            String type = Store.text(item, "Type", "");
            boolean read = req.store().find("setupReads", r -> userId.equals(Store.text(r, "UserId"))
                    && category.equals(Store.text(r, "CategoryCode")) && type.equals(Store.text(r, "Type"))) != null;
            item.remove("CategoryCode");
            item.addProperty("IsRead", read);
            data.add(item);
        }
        return Reply.json(Reply.okData(data));
    }

    private Reply setupRead(Request req) {
        JsonObject user = req.requireUser();
        String userId = Store.text(user, "UserId");
        String category = category(req);
        String type = Store.text(req.body(), "Type", "");
        if (req.store().find("programSetup", i -> category.equals(Store.text(i, "CategoryCode"))
                && type.equals(Store.text(i, "Type"))) == null) {
            return Reply.json(Reply.fail("2002", "Setup item not found"));
        }
        req.store().remove("setupReads", r -> userId.equals(Store.text(r, "UserId"))
                && category.equals(Store.text(r, "CategoryCode")) && type.equals(Store.text(r, "Type")));
        if (!"false".equals(Store.text(req.body(), "IsRead"))) {
            JsonObject r = new JsonObject();
            r.addProperty("UserId", userId);
            r.addProperty("CategoryCode", category);
            r.addProperty("Type", type);
            req.store().insert("setupReads", null, r);
        }
        return Reply.json(Reply.ok());
    }

    private static String category(Request req) {
        String c = req.param("CategoryCode");
        return c == null || c.isEmpty() ? PROVIDER_SETUP : c;
    }

    private Reply announcements(Request req) {
        JsonObject user = req.requireUser();
        JsonObject site = ownSite(req, user, req.param("SiteId"));
        if (site == null) return Reply.json(Reply.fail("2001", "Site not found"));
        JsonArray data = new JsonArray();
        for (JsonObject a : req.store().findAll("announcements", "SiteId", Store.text(site, "SiteId"))) {
            a.remove("SiteId");
            data.add(a);
        }
        return Reply.json(Reply.okData(data));
    }

    /** The sites of the account's customer, each with its active classrooms. */
    private Reply sitesWithClassrooms(Request req) {
        JsonObject user = req.requireUser();
        String customerId = Store.text(user, "CustomerId", "");
        JsonArray data = new JsonArray();
        for (JsonObject s : req.store().findAll("sites", "CustomerId", customerId)) {
            if ("Inactive".equalsIgnoreCase(Store.text(s, "Status", ""))) continue;
            String siteId = Store.text(s, "SiteId");
            JsonObject o = new JsonObject();
            o.addProperty("Id", siteId);
            o.addProperty("Name", Store.text(s, "SiteName", ""));
            JsonArray rooms = new JsonArray();
            for (JsonObject c : req.store().findAll("classrooms", "SiteId", siteId)) {
                if ("Inactive".equalsIgnoreCase(Store.text(c, "Status", ""))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("ClassroomId", Store.text(c, "ClassroomId"));
                r.addProperty("Name", Store.text(c, "Name", ""));
                rooms.add(r);
            }
            o.add("ClassrooomList", rooms);
            data.add(o);
        }
        return Reply.json(Reply.okData(data));
    }

    // ---------------------------------------------------------------- QR code

    private Reply qrSetting(Request req) {
        JsonObject user = req.requireUser();
        JsonObject site = ownSite(req, user, req.pathParam("siteId"));
        if (site == null) return Reply.json(Reply.fail("2001", "Site not found"));
        return Reply.json(Reply.okData(qrRecord(req.store(), Store.text(site, "SiteId"))));
    }

    /** Settings {UsingType 0 off / 1 static / 2 dynamic, Duration seconds}. */
    private Reply updateQrSetting(Request req) {
        JsonObject user = req.requireUser();
        JsonObject site = ownSite(req, user, req.param("SiteId"));
        if (site == null) return Reply.json(Reply.fail("2001", "Site not found"));
        JsonElement s = req.body().get("Settings");
        if (s == null || !s.isJsonObject()) return Reply.json(Reply.fail("2003", "Settings are missing"));
        JsonObject settings = s.getAsJsonObject();
        String siteId = Store.text(site, "SiteId");
        qrRecord(req.store(), siteId);
        JsonObject u = req.store().update("siteQrSettings", "SiteId", siteId, q -> {
            q.addProperty("UsingType", num(settings, "UsingType"));
            q.addProperty("Duration", num(settings, "Duration"));
        });
        return Reply.json(Reply.okData(u));
    }

    /** Drops the site's code: a new one is made, so printed or shown old codes stop working. */
    private Reply deleteQrCode(Request req) {
        JsonObject user = req.requireUser();
        JsonObject site = ownSite(req, user, req.param("SiteId"));
        if (site == null) return Reply.json(Reply.fail("2001", "Site not found"));
        String siteId = Store.text(site, "SiteId");
        qrRecord(req.store(), siteId);
        req.store().update("siteQrSettings", "SiteId", siteId, q -> q.addProperty("Code", newCode()));
        return Reply.json(Reply.ok());
    }

    private Reply dynamicDurations(Request req) {
        req.requireUser();
        JsonElement d = req.store().get("qrDynamicDurations");
        return Reply.json(Reply.okData(d != null && d.isJsonArray() ? d : new JsonArray()));
    }

    private JsonObject qrRecord(Store store, String siteId) {
        JsonObject q = store.find("siteQrSettings", "SiteId", siteId);
        if (q != null) return q;
        q = new JsonObject();
        q.addProperty("SiteId", siteId);
        q.addProperty("UsingType", 0);
        q.addProperty("Duration", 0);
        q.addProperty("Code", newCode());
        return store.insert("siteQrSettings", null, q);
    }

    private String newCode() {
        return String.format(Locale.US, "%08X", random.nextInt());
    }

    // ---------------------------------------------------------------- helpers

    /** The site of the account's customer with this id, or null. */
    static JsonObject ownSite(Request req, JsonObject user, String siteId) {
        if (siteId == null || siteId.isEmpty()) return null;
        String customerId = Store.text(user, "CustomerId", "");
        return req.store().find("sites", s -> siteId.equals(Store.text(s, "SiteId"))
                && customerId.equals(Store.text(s, "CustomerId")));
    }

    private static int num(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(Store.text(o, field, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
