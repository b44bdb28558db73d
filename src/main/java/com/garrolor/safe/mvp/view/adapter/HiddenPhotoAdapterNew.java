package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;

import com.garrolor.safe.adapter.ShowPhotoAdapter;

import java.util.List;

/**
 * The photos of a reported hazard on its detail screens: a read-only grid whose tap opens the
 * full-screen pager, as ShowPhotoAdapter does.
 */
public class HiddenPhotoAdapterNew extends ShowPhotoAdapter {

    public HiddenPhotoAdapterNew(Context context, List<String> list) {
        super(context, list);
    }
}
