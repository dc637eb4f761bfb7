package com.jaldedex.careconnect.familyPortal;

import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

import org.robolectric.RuntimeEnvironment;

/**
 * Puts the app in the state the sign-in screens leave a parent in (Olivia Parker of the example
 * data): the server's access code and token cached with the user id, account type "2" and the
 * logon e-mail, the provider-only teacher-PIN setting off.
 */
public final class ParentSignIn {
    public static final String USER_ID = "3001";

    private ParentSignIn() {
    }

    public static void signIn(StubServerRule server) {
        CacheUtils.setmApplication(RuntimeEnvironment.getApplication());
        CacheUtils.setAccessCode(server.server().issueToken(StubServer.ACCESS_CODE, USER_ID, 3600));
        CacheUtils.setAccessToken(server.server().issueToken(StubServer.ACCESS_TOKEN, USER_ID, 3600));
        CacheUtils.setUserId(USER_ID);
        CacheUtils.setAccountType("2");
        CacheUtils.setUserAccount("olivia.parker@mail.example");
        CacheUtils.setLanguageId("en");
        CacheUtils.setAttendanceWithPin(false);
    }
}
