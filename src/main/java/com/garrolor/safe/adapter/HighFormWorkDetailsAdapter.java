package com.garrolor.safe.adapter;

import android.content.Context;

/**
 * The readings of one monitoring point over time, in the same five columns as the point list.
 */
public class HighFormWorkDetailsAdapter extends HighFormWorkAdapter {

    public HighFormWorkDetailsAdapter(Context context) {
        super(context);
    }
}
