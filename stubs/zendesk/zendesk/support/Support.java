/*
 * Stand-in for the Zendesk SDK (zendesk.core / zendesk.support), not served by any registry here;
 * only the members the project calls.
 */
package zendesk.support;

import java.util.Locale;

import zendesk.core.Zendesk;

/**
 * The help centre set-up.
 */
public enum Support {
    INSTANCE;

    public void init(Zendesk zendesk) {
    }

    public void setHelpCenterLocaleOverride(Locale locale) {
    }
}
