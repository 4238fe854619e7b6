/*
 * Builds the on-screen keyboard in code: a six-column grid of letter, digit and delete keys,
 * followed by a floating preview label. Every key is a TextView with a RepeatTouchListener that
 * shares the one repeater and has its own ButtonFeedback, so press timing is handled in one place.
 * showKeyPreview moves the hidden preview over a key and shows it.
 */
package org.sopcast.android.keyboard.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.input.keys.ui.feedback.ButtonFeedback;

import org.sopcast.android.R;

import app.ui.keyboard.KeyRepeater;
import app.ui.keyboard.RepeatTouchListener;

public class MyKeyBoardView extends FrameLayout {
    public final KeyRepeater repeater = new KeyRepeater();
    public final GridLayout keys;
    public final TextView preview;

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keys = new GridLayout(context);
        // 26 letters, 10 digits and delete make 37 keys: six full rows of six, with delete alone
        // on a seventh row.
        keys.setColumnCount(6);
        addView(keys);
        for (int i = 0; i < 26; i++) {
            // The KEYCODE_A to KEYCODE_Z codes are consecutive, so i = 2 pairs label C with
            // KEYCODE_C; the digits rely on the same for KEYCODE_0 to KEYCODE_9.
            addKey(String.valueOf((char) ('A' + i)), KeyEvent.KEYCODE_A + i);
        }
        for (int i = 0; i < 10; i++) {
            addKey(String.valueOf(i), KeyEvent.KEYCODE_0 + i);
        }
        addKey(context.getString(R.string.delete), KeyEvent.KEYCODE_DEL);
        preview = new TextView(context);
        preview.setBackgroundColor(0xFF3060C0);
        preview.setTextColor(0xFFFFFFFF);
        preview.setVisibility(View.INVISIBLE);
        // Added after the grid, so the frame draws it above the keys; it stays invisible until
        // showKeyPreview.
        addView(preview, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void addKey(String label, int keyCode) {
        TextView key = new TextView(getContext());
        // A unique id lets findViewById on the key resolve to the key itself.
        key.setId(View.generateViewId());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        // Minimums are in pixels, not dp.
        key.setMinWidth(48);
        key.setMinHeight(48);
        key.setTextColor(0xFFFFFFFF);
        key.setBackgroundColor(getContext().getColor(R.color.blur_dark));
        key.setOnTouchListener(new RepeatTouchListener(repeater, new ButtonFeedback(key), keyCode));
        keys.addView(key);
    }

    // shows the key's label in the preview, offset above the key
    public static void showKeyPreview(MyKeyBoardView keyboard, View key, int offset) {
        keyboard.preview.setText(((TextView) key).getText());
        keyboard.preview.setX(key.getX());
        // getX and getY are relative to the grid while the preview is placed in this frame, so
        // they agree only while the grid sits at the frame's origin; the offset in pixels lifts
        // the label above the key.
        keyboard.preview.setY(key.getY() - offset);
        keyboard.preview.setVisibility(View.VISIBLE);
    }
}
