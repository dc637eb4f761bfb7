/*
 * Answers the discover list and detail calls from stored organizations, paging those whose own
 * address or branch addresses carry the requested postal code, and answers geocode look-ups from
 * stored places.
 */
package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): organizations a
// family can discover (familyPortal IDiscoverService) and the geocoder's zip look-up
// (IUserDataService.getZipInfo).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Organizations live in "organizations": the profile the detail screen reads (_id, networkName,
 * manualRankNumber, serviceTypes, familyServiceShortDescription, familyServiceDescription,
 * descType, email, phoneNumber, website, mainLogo, networkAddress, customerLinks,
 * FamilyServiceLocationGrid). An organization is near a zip code when its own address or one of
 * its branch addresses has that postal code. Places the geocoder knows live in "places"
 * (PostalCode, FormattedAddress, Lat, Lng).
 */
public class DiscoverRoutes implements Routes {
    static final String ORGANIZATIONS = "organizations";
    static final String PLACES = "places";
    private static final String[] LIST_FIELDS = {"_id", "networkName", "manualRankNumber", "serviceTypes",
            "familyServiceShortDescription", "mainLogo", "ccFamilyStatus"};

    @Override
    public void register(StubServer server) {
        server.post("familyportal/discover/organization/list", this::list);
        server.get("familyportal/discover/organization/{orgId}", this::detail);
        server.get("google/map/geocode/json", this::geocode);
    }

    /** A page (PageIndex from 0) of the organizations near ZipCode. */
    private Reply list(Request req) {
        req.requireUser();
        String zip = Store.text(req.body(), "ZipCode", "").trim();
        int page = Math.max(0, intOf(req.body(), "PageIndex", 0));
        int size = intOf(req.body(), "PageSize", 20);
        if (size <= 0) return Reply.json(Reply.fail("2001", "PageSize must be positive"));
        List<JsonObject> near = req.store().findAll(ORGANIZATIONS, o -> !zip.isEmpty() && postalCodes(o).contains(zip));
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(near.size(), (page + 1) * size); i++) {
            JsonObject item = new JsonObject();
            for (String f : LIST_FIELDS) if (near.get(i).has(f)) item.add(f, near.get(i).get(f));
            data.add(item);
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("CurrentPage", page);
        pager.addProperty("PageSize", size);
        pager.addProperty("TotalRecords", near.size());
        pager.addProperty("TotalPageNumber", (near.size() + size - 1) / size);
        JsonObject o = Reply.okData(data);
        o.add("Pager", pager);
        return Reply.json(o);
    }

    /** Data.profile: the organization's stored profile. */
    private Reply detail(Request req) {
        req.requireUser();
        JsonObject org = req.store().find(ORGANIZATIONS, "_id", req.pathParam("orgId"));
        if (org == null) return Reply.json(Reply.fail("2002", "Organization not found"));
        org.addProperty("entityId", Store.text(org, "_id"));
        JsonObject data = new JsonObject();
        data.add("profile", org);
        return Reply.json(Reply.okData(data));
    }

    /** address=ZIP[,COUNTRY]: the place with that postal code, typed postal_code. */
    private Reply geocode(Request req) {
        // Unlike Google's Geocoding API, which rejects a request without a key and parses the
        // whole address, this stub reads no key and matches only the text before the first comma
        // to a stored postal code. It returns at most one result, with a made-up place_id and no
        // address_components or viewport.
        String address = req.param("address");
        String zip = address == null ? "" : address.split(",")[0].trim();
        JsonObject place = zip.isEmpty() ? null : req.store().find(PLACES, "PostalCode", zip);
        JsonObject o = new JsonObject();
        JsonArray results = new JsonArray();
        if (place != null) {
            JsonObject r = new JsonObject();
            r.addProperty("formatted_address", Store.text(place, "FormattedAddress"));
            r.addProperty("place_id", "place-" + zip);
            JsonArray types = new JsonArray();
            types.add("postal_code");
            r.add("types", types);
            JsonObject location = new JsonObject();
            location.add("lat", place.get("Lat"));
            location.add("lng", place.get("Lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            r.add("geometry", geometry);
            results.add(r);
        }
        o.addProperty("status", place == null ? "ZERO_RESULTS" : "OK");
        o.add("results", results);
        return Reply.json(o);
    }

    private static List<String> postalCodes(JsonObject org) {
        List<String> codes = new ArrayList<>();
        addPostalCode(codes, org.get("networkAddress"));
        JsonElement grid = org.get("FamilyServiceLocationGrid");
        if (grid != null && grid.isJsonArray()) {
            for (JsonElement e : grid.getAsJsonArray()) {
                JsonElement loc = e.isJsonObject() ? e.getAsJsonObject().get("familyServiceLocation") : null;
                if (loc != null && loc.isJsonObject()) addPostalCode(codes, loc.getAsJsonObject().get("address"));
            }
        }
        return codes;
    }

    private static void addPostalCode(List<String> codes, JsonElement address) {
        if (address == null || !address.isJsonObject()) return;
        JsonElement parts = address.getAsJsonObject().get("address_components");
        if (parts == null || !parts.isJsonArray()) return;
        for (JsonElement p : parts.getAsJsonArray()) {
            JsonObject c = p.getAsJsonObject();
            if (c.has("types") && c.get("types").toString().contains("\"postal_code\"")) codes.add(Store.text(c, "short_name"));
        }
    }

    private static int intOf(JsonObject o, String field, int fallback) {
        try {
            return Integer.parseInt(Store.text(o, field, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
