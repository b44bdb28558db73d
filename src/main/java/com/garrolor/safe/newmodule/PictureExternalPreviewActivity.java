/*
 * onCreate reads the picture list and starting index, clamps the index, and attaches the pager.
 * The position field is the state the pager and the button share: onPageSelected updates it, and
 * the drawing button sends it on. showPosition keeps the title and the button's visibility in step
 * with it. ImagesAdapter builds one ImageView per page and loads it with Glide through shownPath.
 * The back arrow or a tap on a picture closes the screen.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.view.PreviewViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Full-screen pages of a form's pictures (EXTRA_PREVIEW_SELECT_LIST), opened at pic_position,
 * with "n/total" as title. Each page shows the newest version of its picture: the drawn-on copy,
 * else the compressed one, else the original or the server picture. For a picture on the device
 * the right button opens PictureGraffitiActivity on it; that screen posts the changed list.
 */
public class PictureExternalPreviewActivity extends AppCompatActivity {

    public static final String EXTRA_PREVIEW_SELECT_LIST = "EXTRA_PREVIEW_SELECT_LIST";
    public static final String EXTRA_POSITION = "pic_position";

    @BindView(R.id.back)
    ImageView left_back;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.preview_pager)
    PreviewViewPager viewPager;
    @BindView(R.id.tv_right)
    TextView tv_right;

    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Index of the page on show. It is passed as img_position when the drawing screen opens.
     */
    private int position;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_external_preview);
        ButterKnife.bind(this);
        // When the extra is missing, the empty starting list stays in place.
        List<LocalMedia> list = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_PREVIEW_SELECT_LIST);
        if (list != null) {
            images = list;
        }
        // With 3 pictures, a requested 5 becomes min(5,2)=2 and -1 becomes 0. With an empty list,
        // min(x,-1)=-1 and max gives 0, although no page exists.
        position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), images.size() - 1));
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right.setText("涂鸦");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Named, not referenced, so the preview builds without the drawing screen's view.
                Intent intent = new Intent();
                intent.setClassName(PictureExternalPreviewActivity.this, "com.garrolor.safe.newmodule.PictureGraffitiActivity");
                // Sends the whole list and the current index. This screen finishes right after, so
                // leaving the drawing screen does not come back to this preview.
                intent.putExtra("EXTRA_PREVIEW_SELECT_GRALIST", (Serializable) images);
                intent.putExtra("img_position", position);
                startActivity(intent);
                finish();
            }
        });
        viewPager.setAdapter(new ImagesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                showPosition();
            }
        });
        // showPosition is also called directly, so the title is right even if no page-change
        // callback fires for the starting page.
        viewPager.setCurrentItem(position);
        showPosition();
    }

    private void showPosition() {
        // An empty list gives a blank title. The second of four pictures reads "2/4".
        tv_title.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
        // The drawing button shows only for pictures on the device and hides for web images.
        boolean local = !images.isEmpty() && !images.get(position).isWebImage();
        tv_right.setVisibility(local ? View.VISIBLE : View.GONE);
    }

    /** The newest version of a picture. */
    static String shownPath(LocalMedia media) {
        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
            return media.getGraffitiPath();
        }
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        return media.getPath();
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page's key is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            // Each page gets a fresh ImageView. destroyItem removes it, and nothing is reused.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(PictureExternalPreviewActivity.this).load(shownPath(images.get(page))).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }
}
