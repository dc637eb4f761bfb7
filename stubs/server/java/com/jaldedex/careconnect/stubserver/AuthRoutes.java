/*
 * Serves sign-in, permission, profile, picture and password routes on a StubServer, each handler
 * working on JSON records in the shared Store. Sign-in takes three calls: cc_auth with Basic
 * credentials gives an app token, accesscode with that token and the hashed password gives an
 * access code, and cc_auth with Provider accesscode turns it into an access token. A stored
 * password is either PasswordHash or plain Password, hashed by md5Hex when compared; a change
 * writes the hash, a reset the plain text. A new verification code replaces the account's older
 * ones, lasts fifteen minutes and is spent by a reset.
 */
package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): sign-in, passwords
// and the signed-in user's profile (IUserDataService as UserManager calls it).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Accounts live in "users" (UserId, LogonName, Password or PasswordHash, AccountType "1" provider
 * / "2" parent, CustomerId, names, contact fields, Roles, Apps, Permissions, Status); roles in
 * "roles" (RoleName, Permissions); customers in "customers" (CustomerId, CustomerCode,
 * CustomerName, Settings); codes sent for a forgotten password in "verificationCodes"; pictures
 * of the picture host in "pictures" (Key, Data: base64).
 */
public class AuthRoutes implements Routes {
    /** Message LoginActivity maps to its own text. */
    public static final String BAD_LOGIN = "Invalid user name or password";
    static final long ACCESS_TOKEN_SECONDS = 24 * 3600;
    static final long APP_TOKEN_SECONDS = 24 * 3600;
    static final long CODE_SECONDS = 15 * 60;
    private static final String[] PROFILE_FIELDS = {"UserId", "LastLogonTime", "LogonName", "PinCode", "FirstName",
            "LastName", "Phone", "Email", "Cell", "TimeZone", "Gender", "Language", "Title", "Address", "Zip", "City",
            "State", "Force"};
    private static final String[] EDITABLE_FIELDS = {"PinCode", "FirstName", "LastName", "Phone", "Email", "Cell",
            "TimeZone", "Gender", "Language", "Title", "Address", "Zip", "City", "State", "Force"};
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer server) {
        server.post("cc_auth", this::ccAuth);
        server.post("othsign/login/accesscode", this::accessCode);
        server.get("signin/auth/user/permissions", this::permissions);
        server.get("admin/user/myprofile", this::myProfile);
        server.post("admin/user/myprofile/update", this::updateProfile);
        server.post("admin/user/myprofile/Picture", this::picture);
        server.post("admin/user/myprofile/Picture/update", this::updatePicture);
        server.get("anypicture/pic/picture", this::anyPicture);
        server.post("admin/user/changepassword", this::changePassword);
        server.post("send_code_anonymous", this::sendCode);
        server.post("check_code_anonymous", this::checkCode);
        server.post("respwd_anonymous", this::resetPassword);
    }

    // ---------------------------------------------------------------- sign-in

    /** cc_auth: Basic app credentials → app token; Bearer access code (Provider=accesscode) → access token. */
    private Reply ccAuth(Request req) {
        StubServer server = req.server();
        String provider = Store.text(req.body(), "Provider", "");
        String[] basic = req.basicCredentials();
        if (basic != null) {
            if (basic[0].isEmpty() || basic[1].isEmpty()) {
                return Reply.json(Reply.fail("1001", "Invalid app credentials"));
            }
            JsonObject o = Reply.ok();
            o.addProperty("Token", server.issueToken(StubServer.APP_TOKEN, null, APP_TOKEN_SECONDS));
            return Reply.json(o);
        }
        String bearer = req.bearerToken();
        String userId = null;
        if ("accesscode".equalsIgnoreCase(provider)) {
            StubServer.Token code = server.token(bearer, StubServer.ACCESS_CODE);
            if (code != null) userId = code.userId;
        } else {
            // a signed-in account asking for a fresh token
            StubServer.Token token = server.token(bearer, StubServer.ACCESS_TOKEN);
            if (token != null) userId = token.userId;
        }
        JsonObject user = server.user(userId);
        if (user == null || !active(user)) {
            return Reply.json(Reply.fail("1002", "not_authorized"));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        req.store().update(StubServer.USERS, "UserId", userId, u -> u.addProperty("LastLogonTime", now));
        JsonObject o = Reply.ok();
        o.addProperty("Token", server.issueToken(StubServer.ACCESS_TOKEN, userId, ACCESS_TOKEN_SECONDS));
        o.add("Data", authData(req.store(), user));
        return Reply.json(o);
    }

    private static JsonObject authData(Store store, JsonObject user) {
        JsonObject customer = store.find("customers", "CustomerId", Store.text(user, "CustomerId", ""));
        JsonObject d = new JsonObject();
        for (String f : new String[]{"UserId", "LogonName", "CustomerId", "NickName", "FirstName", "LastName",
                "Phone", "Email", "Gender", "Status"}) {
            d.addProperty(f, Store.text(user, f, ""));
        }
        d.addProperty("CustomerCode", Store.text(customer, "CustomerCode", ""));
        d.addProperty("AccountType", Store.text(user, "AccountType", "1"));
        d.add("Roles", stringArray(user.get("Roles")));
        d.add("Apps", stringArray(user.get("Apps")));
        d.addProperty("IsAdmin", "true".equals(Store.text(user, "IsAdmin")));
        d.addProperty("IsMCTSupport", false);
        JsonObject all = new JsonObject();
        for (JsonObject src : new JsonObject[]{customer, user}) {
            JsonElement s = src == null ? null : src.get("Settings");
            if (s != null && s.isJsonObject()) {
                for (String k : s.getAsJsonObject().keySet()) all.add(k, s.getAsJsonObject().get(k));
            }
        }
        JsonObject setting = new JsonObject();
        setting.add("AllSettings", all);
        d.add("Setting", setting);
        return d;
    }

    /** othsign/login/accesscode: with the app token, User + PWD → access code; wrong pair → BAD_LOGIN. */
    private Reply accessCode(Request req) {
        if (req.server().token(req.bearerToken(), StubServer.APP_TOKEN) == null) {
            return Reply.json(Reply.fail("1001", "not_authorized"));
        }
        JsonObject b = req.body();
        String login = Store.text(b, "User", "");
        String pwd = Store.text(b, "PWD", "");
        JsonObject user = findAccount(req.store(), login);
        if (user == null || !passwordMatches(user, md5Hex(pwd))) {
            return Reply.json(Reply.fail("1003", BAD_LOGIN));
        }
        if (!active(user)) return Reply.json(Reply.fail("1002", "not_authorized"));
        long seconds = 3888000;
        try {
            seconds = Long.parseLong(Store.text(b, "ExpiredSeconds", "3888000"));
        } catch (NumberFormatException ignored) {
            // keep the default
        }
        JsonObject code = new JsonObject();
        code.addProperty("AccessCode", req.server().issueToken(StubServer.ACCESS_CODE, Store.text(user, "UserId"), seconds));
        JsonObject o = Reply.ok();
        o.add("AccessCode", code);
        return Reply.json(o);
    }

    /** signin/auth/user/permissions: the permissions of the account's roles plus its own. */
    private Reply permissions(Request req) {
        JsonObject user = req.requireUser();
        Set<String> perms = new LinkedHashSet<>();
        JsonArray roles = stringArray(user.get("Roles"));
        for (JsonElement r : roles) {
            JsonObject role = req.store().find("roles", "RoleName", r.getAsString());
            if (role != null) addStrings(perms, role.get("Permissions"));
        }
        addStrings(perms, user.get("Permissions"));
        JsonArray data = new JsonArray();
        perms.forEach(data::add);
        return Reply.json(Reply.okData(data));
    }

    // ---------------------------------------------------------------- profile

    private Reply myProfile(Request req) {
        JsonObject user = req.requireUser();
        return Reply.json(Reply.okData(profile(user)));
    }

    private Reply updateProfile(Request req) {
        JsonObject user = req.requireUser();
        JsonObject b = req.body();
        JsonObject data = b.has("Data") && b.get("Data").isJsonObject() ? b.getAsJsonObject("Data") : b;
        String userId = Store.text(user, "UserId");
        String logon = Store.text(data, "LogonName");
        if (logon != null && !logon.isEmpty() && !logon.equals(Store.text(user, "LogonName"))) {
            JsonObject other = findAccount(req.store(), logon);
            if (other != null && !userId.equals(Store.text(other, "UserId"))) {
                return Reply.json(Reply.fail("1004", "This login name is already in use"));
            }
        }
        JsonObject updated = req.store().update(StubServer.USERS, "UserId", userId, u -> {
            for (String f : EDITABLE_FIELDS) {
                JsonElement v = data.get(f);
                if (v != null && v.isJsonPrimitive()) u.addProperty(f, v.getAsString());
            }
            if (logon != null && !logon.isEmpty()) u.addProperty("LogonName", logon);
        });
        return Reply.json(Reply.okData(profile(updated)));
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject d = new JsonObject();
        for (String f : PROFILE_FIELDS) d.addProperty(f, Store.text(user, f, ""));
        return d;
    }

    private Reply picture(Request req) {
        JsonObject user = req.requireUser();
        JsonObject o = Reply.ok();
        o.addProperty("PictureFile", Store.text(user, "PictureFile", ""));
        o.addProperty("PictureUrl", Store.text(user, "PictureUrl", ""));
        return Reply.json(o);
    }

    private Reply updatePicture(Request req) {
        JsonObject user = req.requireUser();
        String data = Store.text(req.body(), "UserPicture", "");
        String name = Store.text(req.body(), "PictureName", "");
        if (data.isEmpty()) return Reply.json(Reply.fail("1008", "No picture"));
        // the picture host keeps the picture; the account keeps its key (PictureFile)
        String file = "user/" + Store.text(user, "UserId") + "/" + Store.newId() + ".jpg";
        keepPicture(req.store(), file, data);
        JsonObject u = req.store().update(StubServer.USERS, "UserId", Store.text(user, "UserId"), x -> {
            x.addProperty("PictureFile", file);
            x.addProperty("PictureName", name);
        });
        JsonObject o = Reply.ok();
        o.addProperty("PictureFile", Store.text(u, "PictureFile", ""));
        o.addProperty("PictureUrl", Store.text(u, "PictureUrl", ""));
        return Reply.json(o);
    }

    /** The picture host keeps a picture (base64; white space dropped) under its key. */
    public static void keepPicture(Store store, String key, String base64) {
        JsonObject picture = new JsonObject();
        picture.addProperty("Key", key);
        picture.addProperty("Data", base64.replaceAll("\\s", ""));
        store.insert("pictures", null, picture);
    }

    /**
     * The picture host: a stored picture by its key (query key; width and height are not applied),
     * as a data URI in Data; an unknown key gives an empty Data.
     */
    private Reply anyPicture(Request req) {
        String key = req.param("key");
        JsonObject p = key == null ? null : req.store().find("pictures", "Key", key);
        JsonObject o = Reply.ok();
        o.addProperty("Key", key == null ? "" : key);
        o.addProperty("Data", p == null ? "" : "data:image/jpeg;base64," + Store.text(p, "Data", ""));
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- passwords

    /** admin/user/changepassword: OldPassword/NewPassword are MD5("CarePortal\r\n" + password). */
    private Reply changePassword(Request req) {
        JsonObject user = req.requireUser();
        String userId = Store.text(user, "UserId");
        String target = Store.text(req.body(), "RequestUserId", userId);
        if (!userId.equals(target)) return Reply.json(Reply.fail("1005", "not_authorized"));
        String oldHash = Store.text(req.body(), "OldPassword", "");
        String newHash = Store.text(req.body(), "NewPassword", "");
        if (!passwordMatches(user, oldHash)) return Reply.json(Reply.fail("1006", "The current password is incorrect"));
        if (newHash.isEmpty()) return Reply.json(Reply.fail("1007", "The new password is empty"));
        req.store().update(StubServer.USERS, "UserId", userId, u -> {
            u.remove("Password");
            u.addProperty("PasswordHash", newHash.toLowerCase(Locale.ROOT));
        });
        return Reply.json(Reply.ok());
    }

    /** send_code_anonymous: makes a 6-digit code for the account (printed and kept in "verificationCodes"); SendResult 1. */
    private Reply sendCode(Request req) {
        String account = Store.text(req.body(), "Account", "");
        JsonObject user = findAccount(req.store(), account);
        if (user == null) {
            JsonObject o = Reply.fail("1008", "This account does not exist");
            o.addProperty("SendResult", 0);
            return Reply.json(o);
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        JsonObject rec = new JsonObject();
        rec.addProperty("Account", account);
        rec.addProperty("UserId", Store.text(user, "UserId"));
        rec.addProperty("VerificationType", Store.text(req.body(), "VerificationType", ""));
        rec.addProperty("Code", code);
        rec.addProperty("ExpiresAt", System.currentTimeMillis() + CODE_SECONDS * 1000);
        rec.addProperty("Used", false);
        req.store().remove("verificationCodes", c -> Store.text(user, "UserId").equals(Store.text(c, "UserId")));
        req.store().insert("verificationCodes", "Id", rec);
        System.err.println("stub server: verification code for " + account + ": " + code);
        JsonObject o = Reply.ok();
        o.addProperty("SendResult", 1);
        return Reply.json(o);
    }

    /** check_code_anonymous: CheckResult 1 when the code is the account's live one. */
    private Reply checkCode(Request req) {
        String account = Store.text(req.body(), "Account", "");
        String code = Store.text(req.body(), "VerificationCode", "");
        if (liveCode(req.store(), account, code) == null) {
            JsonObject o = Reply.fail("1009", "The verification code is invalid or has expired");
            o.addProperty("CheckResult", 0);
            return Reply.json(o);
        }
        JsonObject o = Reply.ok();
        o.addProperty("CheckResult", 1);
        return Reply.json(o);
    }

    /** respwd_anonymous: with a live code, sets NewPassword (as typed) and uses the code up; ResetResult 1. */
    private Reply resetPassword(Request req) {
        String account = Store.text(req.body(), "Account", "");
        String code = Store.text(req.body(), "VerificationCode", "");
        String pwd = Store.text(req.body(), "NewPassword", "");
        JsonObject rec = liveCode(req.store(), account, code);
        if (rec == null || pwd.isEmpty()) {
            JsonObject o = Reply.fail("1009", pwd.isEmpty() ? "The new password is empty"
                    : "The verification code is invalid or has expired");
            o.addProperty("ResetResult", 0);
            return Reply.json(o);
        }
        String userId = Store.text(rec, "UserId");
        req.store().update("verificationCodes", "Id", Store.text(rec, "Id"), c -> c.addProperty("Used", true));
        req.store().update(StubServer.USERS, "UserId", userId, u -> {
            u.remove("PasswordHash");
            u.addProperty("Password", pwd);
        });
        JsonObject o = Reply.ok();
        o.addProperty("ResetResult", 1);
        return Reply.json(o);
    }

    private static JsonObject liveCode(Store store, String account, String code) {
        JsonObject user = findAccount(store, account);
        if (user == null || code.isEmpty()) return null;
        String userId = Store.text(user, "UserId");
        long now = System.currentTimeMillis();
        return store.find("verificationCodes", c -> userId.equals(Store.text(c, "UserId"))
                && code.equals(Store.text(c, "Code"))
                && !"true".equals(Store.text(c, "Used"))
                && Long.parseLong(Store.text(c, "ExpiresAt", "0")) > now);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The account whose LogonName, Email or Cell matches: e-mail addresses ignore case, phone
     * numbers compare by digits without the "+1-" country prefix the app adds.
     */
    public static JsonObject findAccount(Store store, String login) {
        if (login == null || login.trim().isEmpty()) return null;
        String key = loginKey(login);
        List<JsonObject> hits = store.findAll(StubServer.USERS, u -> {
            for (String f : new String[]{"LogonName", "Email", "Cell"}) {
                String v = Store.text(u, f);
                if (v != null && !v.isEmpty() && loginKey(v).equals(key)) return true;
            }
            return false;
        });
        if (hits.isEmpty()) return null;
        for (JsonObject u : hits) if (loginKey(Store.text(u, "LogonName", "")).equals(key)) return u;
        return hits.get(0);
    }

    private static String loginKey(String login) {
        String s = login.trim().toLowerCase(Locale.ROOT);
        if (s.contains("@")) return s;
        String digits = s.replaceAll("[^0-9]", "");
        if (s.startsWith("+1") && digits.startsWith("1")) digits = digits.substring(1);
        return digits.isEmpty() ? s : digits;
    }

    /** True when hash equals MD5("CarePortal\r\n" + password) of the stored password. */
    static boolean passwordMatches(JsonObject user, String hash) {
        if (hash == null || hash.isEmpty()) return false;
        String stored = Store.text(user, "PasswordHash");
        if (stored == null) {
            String plain = Store.text(user, "Password");
            if (plain == null) return false;
            stored = md5Hex(plain);
        }
        return stored.equalsIgnoreCase(hash);
    }

    /** MD5 hex of "CarePortal\r\n" + password, as StringUtil.getMD5 makes it. */
    public static String md5Hex(String password) {
        try {
            MessageDigest d = MessageDigest.getInstance("MD5");
            byte[] h = d.digest(("CarePortal\r\n" + password).getBytes(StandardCharsets.US_ASCII));
            StringBuilder sb = new StringBuilder();
            for (byte x : h) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean active(JsonObject user) {
        String s = Store.text(user, "Status", "Active");
        return !s.equalsIgnoreCase("Inactive") && !s.equalsIgnoreCase("Disabled");
    }

    private static JsonArray stringArray(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) a.add(x.getAsString());
        }
        return a;
    }

    private static void addStrings(Set<String> into, JsonElement e) {
        for (JsonElement x : stringArray(e)) into.add(x.getAsString());
    }
}
