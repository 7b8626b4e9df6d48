/*
 * Adds one InputFilter at construction that rebuilds each incoming edit one code point at a time
 * and leaves out every code point that isEmoji matches. The new filter goes after the filters
 * already set, so length limits or other filters from the layout keep working.
 */
package com.jm.core.common.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that drops emoji from whatever is typed or pasted.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean dropped = false;
                // The loop steps by code point, not by char, because a value above 0xFFFF spans
                // two chars and codePointAt joins them for a single range test. For example, 'a',
                // U+1F600, 'b' keeps 'a', skips two chars and keeps 'b', giving "ab".
                for (int i = start; i < end; ) {
                    int cp = Character.codePointAt(source, i);
                    if (isEmoji(cp)) {
                        dropped = true;
                    } else {
                        kept.appendCodePoint(cp);
                    }
                    i += Character.charCount(cp);
                }
                // Returning null tells the framework to accept the source unchanged, so an
                // untouched edit keeps its spans. Only when something was dropped is the rebuilt
                // plain text used instead.
                return dropped ? kept : null;
            }
        };
        setFilters(filters);
    }

    /**
     * True when cp lies in one of four inclusive ranges or equals one of two single values.
     */
    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D || cp == 0x20E3;
    }
}
