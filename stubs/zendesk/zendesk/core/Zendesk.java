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

    private String url;
    private String appId;
    private String clientId;
    private Identity identity;

    public void init(Context context, String url, String appId, String clientId) {
        this.url = url;
        this.appId = appId;
        this.clientId = clientId;
    }

    public boolean isInitialized() {
        return url != null;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
