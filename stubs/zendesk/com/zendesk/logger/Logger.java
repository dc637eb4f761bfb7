/*
 * Stand-in for the Zendesk SDK logger (com.zendesk.logger), not served by any registry here; only
 * the members the project calls.
 */
package com.zendesk.logger;

/**
 * Switch of the SDK's logging.
 */
public class Logger {

    public static void setLoggable(boolean value) {
    }
}
