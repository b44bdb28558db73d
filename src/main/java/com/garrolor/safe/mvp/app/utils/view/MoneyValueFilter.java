package com.garrolor.safe.mvp.app.utils.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a number field take at most one decimal point and two digits after it (quantities typed
 * as money is).
 */
public class MoneyValueFilter implements InputFilter {
    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.startsWith(".")) {
            return "";
        }
        int dot = result.indexOf('.');
        if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > DECIMALS)) {
            return "";
        }
        return null;
    }
}
