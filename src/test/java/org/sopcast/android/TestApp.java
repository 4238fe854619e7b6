/*
 * Resets the app's static caches and access flag, launches the main activity under Robolectric,
 * and polls the main looper until loading has produced visible results. Tests call start first,
 * and waitFor is the shared polling loop.
 */
package org.sopcast.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.cache.EpgCache;
import app.cache.GroupCache;
import app.config.MainPages;

/** Starts the program as a user would and waits for what runs off the main thread. */
public class TestApp {

    public static SopCast start() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Cleared before the activity is built so cached data from an earlier test cannot satisfy
        // the wait below.
        GroupCache.data = null;
        GroupCache.groups = null;
        GroupCache.channels = null;
        EpgCache.epgs = null;
        SopCast.accessUnlocked = false;
        SopCast activity = Robolectric.buildActivity(SopCast.class).setup().get();
        // Returns once either the group adapter exists or channel info text is shown.
        waitFor(() -> activity.epgFragment.groupAdapter != null || activity.channelFragment.infoText.length() > 0);
        return activity;
    }

    // puts the account state that the sign-in would leave
    public static void signIn() {
        // commit writes synchronously, so the state is stored before the next call reads it.
        SopApplication.getInstance().getSharedPreferences("sopcast", 0).edit().putInt(MainPages.stateKey, 0).commit();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            // Runs queued main-thread tasks so results posted from other threads are applied
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        // Reached only after about 10 seconds without the condition holding.
        throw new AssertionError("timed out");
    }
}
