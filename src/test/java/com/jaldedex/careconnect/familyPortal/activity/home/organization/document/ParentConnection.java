package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import static com.jaldedex.careconnect.both.Screens.waitFor;

import android.content.Intent;

import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.ConnectionDetailActivity;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Olivia Parker signed in, with her Sunny Days connection as the Home tab hands it to
 * ConnectionDetailActivity; Sunny Days offers her only the services named.
 */
public final class ParentConnection {
    private ParentConnection() {
    }

    /** Signs the parent in and leaves Sunny Days only the services given (e.g. DOCUMENT, EDOC). */
    public static void signIn(StubServerRule server, String... services) {
        ParentSignIn.signIn(server);
        List<String> keep = Arrays.asList(services);
        server.store().remove("familyServices", s -> !keep.contains(Store.text(s, "serviceCode")));
    }

    /** The connection the server lists for her that shows documents. */
    @SuppressWarnings("unchecked")
    public static MyConnectionReturnModel sunny() {
        AtomicReference<MyConnectionReturnModel> sunny = new AtomicReference<>();
        FamilyUserManager.getManager().getMyConnections(false, (code, data) -> {
            for (MyConnectionReturnModel c : (List<MyConnectionReturnModel>) data) if (c.showDocument()) sunny.set(c);
        }, (ResponseCallback) (code, msg) -> { throw new AssertionError(msg); });
        waitFor("connections", () -> sunny.get() != null);
        return sunny.get();
    }

    public static ConnectionDetailActivity open(MyConnectionReturnModel connection) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectionDetailActivity.class).putExtra("customer", connection);
        return Robolectric.buildActivity(ConnectionDetailActivity.class, intent).setup().get();
    }
}
