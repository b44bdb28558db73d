/*
 * Checks MoneyValueFilter by typing into a decimal EditText one character at a time, so the filter
 * sees each keystroke as an append at the end.
 */
package com.garrolor.safe.mvp.app.utils.view;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The progress report's completed amount: digits, one point, two decimals, never a bare point. */
@RunWith(RobolectricTestRunner.class)
public class MoneyValueFilterTest {

    private EditText field() {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.setFilters(new InputFilter[]{new MoneyValueFilter()});
        return et;
    }

    /**
     * Inserting each character on its own runs the filter once per character; setting the whole
     * string at once would filter it as one piece.
     */
    private static void type(EditText et, String keys) {
        for (char c : keys.toCharArray()) {
            et.getText().insert(et.getText().length(), String.valueOf(c));
        }
    }

    @Test
    public void keepsTwoDecimalsAndOnePoint() {
        EditText et = field();
        type(et, "12.345.6");
        // Trace: 1, 2 and the point pass, then 3 and 4 fill the two decimals. After that, 5 would
        // be a third decimal, the second point would be a second point, and 6 would again be a
        // third decimal, so all three are refused, leaving 12.34.
        assertEquals("12.34", et.getText().toString());
    }

    @Test
    public void leadingPointBecomesZeroPointAndLettersAreDropped() {
        EditText et = field();
        type(et, ".5a");
        // The leading point becomes 0., then 5 is the first decimal and the letter a is refused.
        assertEquals("0.5", et.getText().toString());
    }
}
