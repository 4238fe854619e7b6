/*
 * Time helpers plus access to the app's private "sopcast" preferences.
 */
package app.config.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.sopcast.android.SopApplication;

public class TimeUtil {
    // difference between the server's clock and this device's
    public static long timeOffset = 0;

    public static long startOfDay(long time) {
        // Uses the device's default time zone: 14:25:30.123 becomes 00:00:00.000 of the same local
        // date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatTime(long time) {
        // Uses a 24-hour clock, e.g. 21:05 for five past nine in the evening.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
    }

    public static Integer getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void clear(int page) {
        // The key is the page number as text, e.g. page 2 removes key "2".
        preferences().edit().remove(String.valueOf(page)).apply();
    }

    public static void clearAll() {
        // Removes every key in the file, not just the page entries.
        preferences().edit().clear().apply();
    }

    static SharedPreferences preferences() {
        return SopApplication.getInstance().getSharedPreferences("sopcast", Context.MODE_PRIVATE);
    }
}
