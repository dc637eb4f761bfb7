/*
 * Stand-in for the Zendesk SDK (zendesk.core / zendesk.support), not served by any registry here;
 * only the members the project calls.
 */
package zendesk.core;

/**
 * Who the help requests come from.
 */
public interface Identity {
}
