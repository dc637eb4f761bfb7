package com.jaldedex.careconnect.testsupport;

import android.view.View;

import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.renraria.commonlibrary.util.CacheUtils;


import java.util.concurrent.atomic.AtomicReference;


/**
 * Signs an account in through UserManager's own calls (app token, access code, token,
 * permissions) as LoginActivity does, for tests of screens that need a signed-in user.
 */
public final class ProviderSignIn {
    public static final String DIRECTOR = "director@sunnydays.example";
    public static final String DIRECTOR_PASSWORD = "Sunny2024!";

    private ProviderSignIn() {
    }

    public static void director() {
        signIn(DIRECTOR, DIRECTOR_PASSWORD, "1");
    }

    /** The gateway clients for the rule's server (see StubServerRule.connect). */
    public static void connect() {
        StubServerRule.connect();
    }

    /**
     * Clicks a view as a person would. ButterKnife's click guard is a static flag that a click
     * left pending by an earlier test would keep closed, so it is opened first; the main looper
     * runs afterwards.
     */
    public static void click(View view) {
        StubServerRule.openClickGuards();
        view.performClick();
        MainLooper.frames();
    }

    public static void signIn(String account, String password, String accountType) {
        connect();
        CacheUtils.setAccountType(accountType);
        AtomicReference<String> step = new AtomicReference<>("app token");
        UserManager.getManager().getAppToken((c, d) -> step.set("access code"), (c, d) -> step.set("failed: " + d));
        MainLooper.waitFor("app token", () -> !step.get().equals("app token"));
        UserManager.getManager().getAccessCode(account, password, (c, d) -> step.set("token"), (c, d) -> step.set("failed: " + d));
        MainLooper.waitFor("access code", () -> !step.get().equals("access code"));
        UserManager.getManager().getToken((c, d) -> step.set("permissions"), (c, d) -> step.set("failed: " + d));
        MainLooper.waitFor("token", () -> !step.get().equals("token"));
        UserManager.getManager().getPermission((c, d) -> step.set("done"), (c, d) -> step.set("failed: " + d));
        MainLooper.waitFor("permissions", () -> !step.get().equals("permissions"));
        if (!step.get().equals("done")) throw new AssertionError("sign-in " + step.get());
    }
}
