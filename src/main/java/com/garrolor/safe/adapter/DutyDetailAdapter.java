/*
 * Each DutyDetailBean becomes a row with its cited provisions text and a nested list of referenced
 * file names. The names come from splitting getReferencesname on commas and are shown through a
 * FileNameAdapter. A tap on the nth name takes the nth entry of the comma-split getReferenceid,
 * turns it into a URI through the activity's getImages, and opens it with an ACTION_VIEW intent.
 * Names and ids are matched only by their position.
 */
package com.garrolor.safe.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.activity.DutyDetailAcitivity;
import com.garrolor.safe.model.DutyDetailBean;
import com.garrolor.safe.view.MyListView;

import java.util.Arrays;
import java.util.List;

public class DutyDetailAdapter extends YBaseAdapter<DutyDetailBean> {

    /**
     * Held as the activity type so the adapter can reach getImages and startActivity.
     */
    private DutyDetailAcitivity context;

    public DutyDetailAdapter(DutyDetailAcitivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder itemHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_duty_detail, viewGroup, false);
            itemHolder = new ViewHolder();
            itemHolder.tv_tiaokuang = (TextView) view.findViewById(R.id.tv_tiaokuang);
            itemHolder.lv_file = (MyListView) view.findViewById(R.id.lv_file);
            
            view.setTag(itemHolder);
        } else {
            itemHolder = (ViewHolder) view.getTag();
        }
        try {
            final DutyDetailBean dutyBean = itemList.get(i);
            itemHolder.tv_tiaokuang.setText(dutyBean.getCitedprovisions());
            // Example: names "a,b" with ids "7,9" give two rows, and a tap on b uses id 9.
            final String[] referencesnames = dutyBean.getReferencesname().split(",");
            final String[] referenceids=dutyBean.getReferenceid().split(",");
            // A new adapter is built on each bind, so the nested list always matches the current
            // item.
            FileNameAdapter fileNameAdapter = new FileNameAdapter(context);
            itemHolder.lv_file.setAdapter(fileNameAdapter);
            List<String> referencesnameList= Arrays.asList(referencesnames);
            fileNameAdapter.setItems(referencesnameList);
            itemHolder.lv_file.setAdapter(fileNameAdapter);
            itemHolder.lv_file.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String appendix = referenceids[position];
                    // Only the first entry of the returned list is opened.
                    String appendix1 = context.getImages(appendix).get(0);
                    Uri uri = Uri.parse(appendix1);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                }
            });
        } catch (Exception e) {
            // Any exception while binding, such as a null names or ids string, leaves the nested
            // list with no adapter, so it shows no files from an earlier item.
            itemHolder.lv_file.setAdapter(null);
        }
        return view;
    }

    static class ViewHolder {
        TextView tv_tiaokuang;
        ListView lv_file;

    }
}
