/*
 * Adapts Android's three-step text watcher to the single-method item callback. The before and
 * during hooks do nothing, so the callback fires once per edit with the whole current text.
 */
package com.normevo.greyocc.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.normevo.greyocc.callbacks.OnItemClickCallback;

/**
 * Text watcher that passes the changed text (an Editable) to the callback after each change.
 */
public class AddTextChangeListener implements TextWatcher {

    private final OnItemClickCallback callback;

    public AddTextChangeListener(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With a null callback the watcher does nothing.
        if (callback != null) {
            callback.onItemClicked(s);
        }
    }
}
