/*
 * Binds SiteGroup names for a spinner; the closed view and the drop-down rows are both built by
 * bind, which differs only in the platform layout it inflates: simple_spinner_item for the shown
 * selection and simple_spinner_dropdown_item for the open list. getItem returns the typed
 * SiteGroup, so callers read the chosen group without a cast.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.model.SiteGroup;

import java.util.List;

/**
 * The site groups of the site screen's spinner, by name. Every row is a TextView (the screen
 * recolours the selected one).
 */
public class SiteSpinnerAdatper extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<SiteGroup> list;

    public SiteSpinnerAdatper(Context context, List<SiteGroup> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SiteGroup getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down row uses the platform drop-down layout, giving the open list its own row
        // style.
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // The cast rests on both platform layouts having a TextView as their root; a given view is
        // reused as is, and otherwise one is inflated from the chosen layout.
        TextView tv = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        // The name is set on every call, so a reused row never shows a stale group.
        tv.setText(list.get(position).getName());
        return tv;
    }
}
