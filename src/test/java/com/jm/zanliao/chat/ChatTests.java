/*
 * Text search helpers for the chat tests. Unlike Screens.find, which needs an exact match, find
 * accepts any TextView whose text contains the part, and waitShown polls until such a view exists.
 */
package com.jm.zanliao.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.backend.TestBackend;

import java.util.concurrent.Callable;

/**
 * Helpers of the chat and contacts tests.
 */
final class ChatTests {

    /** The first TextView under root whose text contains part, or null. */
    static TextView find(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Fails through TestBackend.waitFor if no match appears within its time limit; the main looper
     * runs between checks.
     */
    static void waitShown(final View root, final String part) {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, part) != null;
            }
        });
    }
}
