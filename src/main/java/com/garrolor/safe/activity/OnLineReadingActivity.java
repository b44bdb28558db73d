package com.garrolor.safe.activity;

import android.text.TextUtils;

/**
 * Reads a special plan's appendix online from the older plan detail screen, which passes the
 * file's address as "appendix" besides the plan's "id", "title" and "isrequest". Without an
 * address the plan is looked up as OnlinreadingActivityNew does.
 */
public class OnLineReadingActivity extends OnlinreadingActivityNew {

    @Override
    protected void requestDocument() {
        String appendix = getIntent().getStringExtra("appendix");
        if (TextUtils.isEmpty(appendix)) {
            super.requestDocument();
        } else {
            showDocument(appendix);
        }
    }
}
