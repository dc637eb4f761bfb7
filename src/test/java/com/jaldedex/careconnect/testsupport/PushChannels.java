package com.jaldedex.careconnect.testsupport;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the push host holds for a device, as it last logged it (tag PubNub). */
public final class PushChannels {
    private PushChannels() {
    }

    public static List<String> of(String device) {
        String last = "[]";
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("PubNub")) {
            if (i.msg.startsWith("push channels of " + device + ": ")) last = i.msg.substring(i.msg.indexOf(": ") + 2);
        }
        return last.equals("[]") ? new ArrayList<>() : Arrays.asList(last.substring(1, last.length() - 1).split(", "));
    }
}
