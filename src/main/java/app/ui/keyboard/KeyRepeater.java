/*
 * Holds key-repeat state for the on-screen keyboard. Static accessors let other classes set its
 * private times and use its main-thread handler.
 */
package app.ui.keyboard;

import android.os.Handler;
import android.os.Looper;

public class KeyRepeater {

    public interface OnKeyboardShowListener {
    }

    public interface OnRepeatListener {
    }

    public OnKeyboardShowListener keyboardListener;
    public OnRepeatListener repeatListener;
    // held long enough to repeat / the long press was sent
    public boolean armed, fired;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long eventTime, downTime;
    private int offset;

    public int getOffset() {
        return offset;
    }

    public static void recordTime(KeyRepeater repeater, long time) {
        repeater.eventTime = time;
    }

    public static void setDownTime(KeyRepeater repeater, long time) {
        repeater.downTime = time;
    }

    public static Handler getHandler(KeyRepeater repeater) {
        return repeater.handler;
    }

    public static boolean shouldRepeat(KeyRepeater repeater) {
        // E.g. a down time of 1000 and a latest event at 1600 give 600, which is at least 500, so
        // the key repeats; an event at 1400 gives 400, so it does not.
        return repeater.eventTime - repeater.downTime >= 500;
    }
}
