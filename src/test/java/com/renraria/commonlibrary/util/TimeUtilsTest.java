/*
 * Checks that getLocalTimeFromUTC shifts a UTC time into the default zone. Tokyo is UTC+9 with no
 * daylight saving, so 00:30 becomes 09:30.
 */
package com.renraria.commonlibrary.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void aUtcTimeIsShownInTheDevicesZone() {
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            assertEquals("2024-03-01 09:30", TimeUtils.getLocalTimeFromUTC("2024-03-01 00:30", "yyyy-MM-dd HH:mm"));
        } finally {
            // Restoring the zone in finally keeps a failed assertion from leaking Tokyo into later
            // tests in the same JVM.
            TimeZone.setDefault(before);
        }
    }
}
