/*
 * Stand-in for the Zendesk SDK (zendesk.core / zendesk.support), not served by any registry here;
 * only the members the project calls.
 */
package zendesk.core;

import android.content.Context;

/**
 * The account the help screens talk to, and the current identity.
 */
public enum Zendesk {
    INSTANCE;

    private Identity identity;

    public void init(Context context, String url, String appId, String clientId) {
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
