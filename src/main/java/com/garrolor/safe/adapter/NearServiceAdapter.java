/*
 * Shows nearby service entries, each with a title, a phone line and an address line, plus a
 * picture loaded through xUtils. The phone and address lines are built by prefixing
 * string-resource labels to the bean's values. The picture address is the first element of the
 * list that the hosting activity's getImages builds from the bean's image field.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.NearServiceBean;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class NearServiceAdapter extends YBaseAdapter<NearServiceBean> {

    public NearServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.nearservice_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_near_service_item_title = (TextView) convertView.findViewById(R.id.tv_near_service_item_title);
            viewHolder.tv_near_service_item_tel = (TextView) convertView.findViewById(R.id.tv_near_service_item_tel);
            viewHolder.tv_near_service_item_add = (TextView) convertView.findViewById(R.id.tv_near_service_item_add);
            viewHolder.iv_near_service_item_img = (ImageView) convertView.findViewById(R.id.iv_near_service_item_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NearServiceBean coupon = itemList.get(position);
        viewHolder.tv_near_service_item_title.setText(coupon.getTitle());
        // The label text is joined directly to the value, so any separator has to be part of the
        // string resource.
        viewHolder.tv_near_service_item_tel.setText(context.getString(R.string.phone) + coupon.getPhone());
        viewHolder.tv_near_service_item_add.setText(context.getString(R.string.address) + coupon.getLocation());
        // This cast requires the adapter's context to be a YBaseActivity; any other context throws
        // ClassCastException here.
        YBaseActivity baseActivity = (YBaseActivity) context;

        // The placeholder is shown both while loading and on failure. These options are built
        // again on every getView call.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.placeholder)
                .setLoadingDrawableId(R.drawable.placeholder).build();
        // Only element 0 is used, so getImages needs to return at least one entry for this row.
        x.image().bind(viewHolder.iv_near_service_item_img, baseActivity.getImages(coupon.getImages()).get(0), imageOptions);

        return convertView;
    }

    static class ViewHolder {
        TextView tv_near_service_item_title;
        TextView tv_near_service_item_tel;
        TextView tv_near_service_item_add;
        ImageView iv_near_service_item_img;
    }

}
