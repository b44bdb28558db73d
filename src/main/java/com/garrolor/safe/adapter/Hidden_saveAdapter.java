/*
 * Shows locally saved hazard-photo drafts, one HiddenPhotoBean per row, and decodes the bean's
 * JSON text fields with fastjson each time a row is bound. A row shows the first photo of the
 * stored media list and the name of the stored part object. It then shows the claim text when
 * isPass is "0" and the remark otherwise, followed by the saved time and a completed or
 * not-completed label. Nothing is cached between binds, so scrolling reparses the JSON of each row
 * it shows.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.HiddenPhotoBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

import org.xutils.x;

/**
 * 隐患快拍草稿列表：首张照片、部位、描述、保存时间，以及草稿是否已填完整（只有完整的才会被批量提交）。
 */
public class Hidden_saveAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<HiddenPhotoBean> list;

    public Hidden_saveAdapter(Context context, List<HiddenPhotoBean> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hidden_save, parent, false);
        }
        HiddenPhotoBean bean = list.get(position);
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        // An empty field skips parsing; an empty parsed array also falls to the placeholder below,
        // so a draft without photos gets an image instead of keeping the previous row's.
        List<LocalMedia> medias = TextUtils.isEmpty(bean.getOriginalimage()) ? null : JSON.parseArray(bean.getOriginalimage(), LocalMedia.class);
        if (medias != null && !medias.isEmpty()) {
            x.image().bind(photo, medias.get(0).getPath());
        } else {
            photo.setImageResource(R.drawable.placeholder);
        }
        // Only the name key of the part object is read; a draft with no part, or a part with no
        // name, shows 未选择部位.
        String wbs = TextUtils.isEmpty(bean.getWbsbean()) ? null : JSON.parseObject(bean.getWbsbean()).getString("name");
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(wbs) ? "未选择部位" : wbs);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText("0".equals(bean.getIsPass()) ? bean.getClaim() : bean.getRemark());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.stampToDate(bean.getTime()));
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(bean.getIsCom() ? "已完成" : "未完成");
        return convertView;
    }
}
