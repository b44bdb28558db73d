/*
 * Every constructor calls init. init appends one InputFilter after the filters the view already
 * has, so emoji are removed from each typed or pasted chunk before it reaches the text. The filter
 * rebuilds the chunk only when it finds an emoji.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * EditText that drops emoji from whatever is typed or pasted into it, keeping the other characters.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps filters already present, such as a maxLength from XML; replacing the array would
        // drop them.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = null;
                // Steps by code point, so emoji above U+FFFF, which are stored as surrogate pairs,
                // are judged whole.
                for (int i = start; i < end; ) {
                    int cp = Character.codePointAt(source, i);
                    int n = Character.charCount(cp);
                    if (isEmoji(cp)) {
                        // The builder is created at the first emoji and seeded with the clean
                        // prefix. For "ab😀c" it starts as "ab", skips the emoji, then appends "c",
                        // giving "abc".
                        if (sb == null) {
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.appendCodePoint(cp);
                    }
                    i += n;
                }
                // A rebuilt result is a plain StringBuilder, so spans in pasted text are lost
                // whenever an emoji was removed.
                return sb; // null keeps the input as it is
            }
        };
        setFilters(filters);
    }

    private static boolean isEmoji(int cp) {
        // Variation selectors, the joiner and the keycap mark are dropped too, so the pieces of
        // composed emoji are removed. Other symbols in these ranges, such as ★ (U+2605), are
        // removed as well.
        return cp >= 0x1F000 && cp <= 0x1FAFF      // pictographs, emoticons, flags
                || cp >= 0x2600 && cp <= 0x27BF    // misc symbols, dingbats
                || cp >= 0xFE00 && cp <= 0xFE0F    // variation selectors
                || cp == 0x200D || cp == 0x20E3;   // joiner, keycap
    }
}
