/*
 * Wraps one key view so touch handling can read its height and recolour a view found by id from
 * the key, using a colour resource.
 */
package com.input.keys.ui.feedback;

import android.view.View;

import androidx.core.content.ContextCompat;

public class ButtonFeedback {
    public final View key;

    public ButtonFeedback(View key) {
        this.key = key;
    }

    public int getHeight() {
        return key.getHeight();
    }

    public void apply(int viewId, int colorRes) {
        key.findViewById(viewId).setBackgroundColor(ContextCompat.getColor(key.getContext(), colorRes));
    }
}
