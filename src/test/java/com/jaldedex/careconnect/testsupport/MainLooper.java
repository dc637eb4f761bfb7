package com.jaldedex.careconnect.testsupport;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/**
 * Runs Robolectric's main looper while network calls finish on other threads (Retrofit delivers
 * its callbacks on the main looper). Call from the test thread.
 */
public final class MainLooper {
    public static final long DEFAULT_TIMEOUT_MS = 10_000;

    private MainLooper() {
    }

    /** Runs what is queued on the main looper now. */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run a few frames, so that views lay out and draw. */
    public static void frames() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * Idles the main looper in a loop with short sleeps until condition holds (true) or timeoutMs
     * passes (false). The condition is checked on the test thread after each idle.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() >= end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** {@link #idleUntil} with an AssertionError (with what) on timeout. */
    public static void waitFor(String what, BooleanSupplier condition, long timeoutMs) {
        if (!idleUntil(condition, timeoutMs)) throw new AssertionError("timed out after " + timeoutMs + " ms waiting for " + what);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, DEFAULT_TIMEOUT_MS);
    }

    /** Keeps idling the main looper for about ms milliseconds (lets late callbacks arrive). */
    public static void idleFor(long ms) {
        idleUntil(() -> false, ms);
    }
}
