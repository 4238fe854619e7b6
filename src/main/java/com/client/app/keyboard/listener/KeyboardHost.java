/*
 * Keeps the on-screen keyboard view as a keyboard-show listener; it declares nothing beyond that
 * stored view.
 */
package com.client.app.keyboard.listener;

import org.sopcast.android.keyboard.custom.MyKeyBoardView;

import app.ui.keyboard.KeyRepeater;

public class KeyboardHost implements KeyRepeater.OnKeyboardShowListener {
    public final MyKeyBoardView keyboardView;

    public KeyboardHost(MyKeyBoardView keyboardView) {
        this.keyboardView = keyboardView;
    }
}
