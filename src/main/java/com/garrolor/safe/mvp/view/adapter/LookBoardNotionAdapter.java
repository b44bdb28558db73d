/*
 * Renders notice items as a title, an optional image loaded with Glide, and a line with the update
 * date and the publisher name. Pinned items, those with isTop equal to 1, get an icon before the
 * title. The icon replaces a leading full-width space through CenterAlignImageSpan, which centers
 * the drawable on the text line instead of resting it on the baseline.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

public class LookBoardNotionAdapter extends BaseQuickAdapter<MessageBean.ResultObjectBean, BaseViewHolder> {
    private Context context;
    public LookBoardNotionAdapter(int layoutResId, @Nullable List<MessageBean.ResultObjectBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // Returns only the data list size, replacing the superclass count.
        return getData().size();
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        EditText tv_title = helper.getView(R.id.news_title);
        TextView tv_time = helper.getView(R.id.news_time);
        ImageView image = helper.getView(R.id.news_iv);
        // Rows with no image name hide the view with GONE so the text takes its space. Otherwise
        // the image name is appended to the common base address plus business/.
        if (TextUtils.isEmpty(item.getResult().getImages())){
            image.setVisibility(View.GONE);
        }else{
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(CommonConstancts.AZB_COMMON.concat("business/").concat(item.getResult().getImages()))
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(image);
        }
        if(item.getResult().getIsTop() == 1){
            // A full-width space is added here and withPinnedIcon adds another. The first becomes
            // the icon and the second is the gap before the title.
            tv_title.setText(withPinnedIcon("　" + item.getResult().getTitle()));
        }else{
            tv_title.setText(item.getResult().getTitle());
        }
        tv_time.setText(DateUtils.stampToDate(item.getResult().getUpdateTime()) + "       " +
                item.getResult().getPublicName());
    }
    private SpannableString withPinnedIcon(String str){
        SpannableString spannableString = new SpannableString("　" + str);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_istop);
        // Without bounds the drawable has an empty rectangle, and ImageSpan would measure and draw
        // it at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The span covers index 0 to 1, so exactly the first full-width space is replaced by the
        // icon.
        spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }
        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centers the icon on the text: it takes the midpoint of ascent and descent around
            // baseline y, minus half the drawable height. With y 100, ascent -30, descent 8 and a
            // drawable bottom of 24, the midpoint is 89 and transY is 77, so the icon spans 77 to
            // 101.
            int transY = ((fm.descent + y) + (y + fm.ascent)) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
