package com.jaldedex.careconnect.activity.subsidy.claim;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.ToastUtils;

import org.robolectric.RuntimeEnvironment;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Signs the example director in and reads claims from the stand-in server as the app receives them. */
final class SubsidyFixture {
    private SubsidyFixture() {
    }

    /** Signs the director in with a token the server issued (the rule has pointed the clients at it). */
    static void signIn(StubServerRule server) {
        Application app = RuntimeEnvironment.getApplication();
        CacheUtils.setmApplication(app);
        CacheUtils.setLanguageId("en");
        try {
            Field toast = ToastUtils.class.getDeclaredField("mToast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CacheUtils.setAccessToken(server.server().issueToken(StubServer.ACCESS_TOKEN, "2001", 3600));
        CacheUtils.setUserId("2001");
        CacheUtils.setCustomerId("c-1001");
        List<String> perms = new ArrayList<>();
        for (JsonElement p : server.store().find("roles", "RoleName", "Owner").getAsJsonArray("Permissions")) {
            perms.add(p.getAsString());
        }
        CacheUtils.setPermission(perms);
    }

    /** Taps a view as a user would, then lets the tap's debounce reset run. */
    static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        com.jaldedex.careconnect.testsupport.MainLooper.idle();
        StubServerRule.openClickGuards();
    }

    static JsonObject stored(StubServerRule server, String claimId) {
        return server.store().find("claims", "ClaimId", claimId);
    }

    static SubmissionInfo claim(StubServerRule server, String claimId) {
        return new Gson().fromJson(stored(server, claimId), SubmissionInfo.class);
    }

    /** The claim's detail screen as the claim list opens it: the claim and the listed month. */
    static ClaimDetailActivity openDetail(StubServerRule server, String claimId, int year, int month) {
        java.util.Calendar listed = java.util.Calendar.getInstance();
        listed.set(year, month, 15);
        Intent intent = withClaim(ClaimDetailActivity.class, claim(server, claimId));
        intent.putExtra("date", listed.getTime());
        ClaimDetailActivity a = org.robolectric.Robolectric.buildActivity(ClaimDetailActivity.class, intent).setup().get();
        com.jaldedex.careconnect.testsupport.MainLooper.waitFor("claim detail", () -> !a.infoFragment.invoice.getText().toString().isEmpty());
        return a;
    }

    /** The detail of a November claim, on its attachment tab once the list has loaded. */
    static ClaimDetailActivity openAttachments(StubServerRule server, String claimId) {
        ClaimDetailActivity a = openDetail(server, claimId, 2026, java.util.Calendar.NOVEMBER);
        tap(a, com.jaldedex.careconnect.R.id.claim_attachment);
        com.jaldedex.careconnect.testsupport.MainLooper.waitFor("attachment list",
                () -> a.attachmentFragment != null && a.attachmentFragment.getView() != null && !a.loading);
        return a;
    }

    static Intent withClaim(Class<?> screen, SubmissionInfo claim) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("claim", claim);
        return intent;
    }
}
