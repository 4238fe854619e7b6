/*
 * Turns presses on the on-screen keyboard into edits of the search fragment's query text, then
 * re-filters the fragment's result adapter with the new text. dispatch reads the current text,
 * applies one edit, writes the text back and then filters, so the visible text and the filter
 * always receive the same string.
 */
package com.client.app.keyboard.listener;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.channels.SearchFragment;
import app.ui.keyboard.KeyRepeater;

public class KeyTouchListener implements KeyRepeater.OnRepeatListener {
    public final SearchFragment fragment;

    public KeyTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    // a release types the key, delete removes the last letter, a long press on delete clears
    public void dispatch(View key, int keyCode, boolean longPress) {
        String query = fragment.queryText.getText().toString();
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (longPress) {
                query = "";
            } else if (query.length() > 0) {
                query = query.substring(0, query.length() - 1);
            }
        } else if (!longPress) {
            query += ((TextView) key).getText();
        }
        fragment.queryText.setText(query);
        // Before the adapter exists, only the text changes.
        if (fragment.adapter != null) {
            fragment.adapter.getFilter().filter(query);
        }
    }
}
