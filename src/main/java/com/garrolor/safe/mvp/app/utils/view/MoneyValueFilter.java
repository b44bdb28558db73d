package com.garrolor.safe.mvp.app.utils.view;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Input filter for amounts: digits and one decimal point, at most two digits after the point, and
 * a point typed first becomes "0." (so the text always parses as a number).
 */
public class MoneyValueFilter extends DigitsKeyListener {
    private static final int DECIMAL_DIGITS = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            return "";
        }
        if (".".equals(source.subSequence(start, end).toString()) && dstart == 0) {
            return "0.";
        }
        return out;
    }
}
