/*
 * Stand-in for the Zendesk SDK (zendesk.core / zendesk.support), not served by any registry here;
 * only the members the project calls.
 */
package zendesk.core;

/**
 * An identity given by e-mail and name only.
 */
public class AnonymousIdentity implements Identity {
    private final String name;

    private AnonymousIdentity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private String name;

        public Builder withEmailIdentifier(String email) {
            return this;
        }

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name);
        }
    }
}
