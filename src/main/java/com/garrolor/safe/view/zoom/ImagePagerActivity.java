/*
 * Reads a string array of image locations, a start index and a network flag from the launching
 * intent. It pages through them in a ViewPager with one full-size ImageView per page. Glide loads
 * each entry as an address string or, when isFromNet is false, as a File path. A page-change
 * listener keeps the indicator text in step with the current page, and tapping any picture
 * finishes the activity.
 */
package com.garrolor.safe.view.zoom;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;

import java.io.File;

/**
 * Full-screen pages of pictures (image_urls), opened at image_index, with "n/total" below.
 * isFromNet tells whether the entries are web addresses or files on the device. A tap closes it.
 */
public class ImagePagerActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IS_FROM_NET = "isFromNet";

    private String[] urls;
    private boolean isFromNet;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        if (urls == null) {
            // A missing array becomes empty, so the pager has no pages and the label stays blank.
            urls = new String[0];
        }
        // Defaults to true: without the extra, entries are loaded as addresses.
        isFromNet = getIntent().getBooleanExtra(EXTRA_IS_FROM_NET, true);
        // Clamps the start index into range: with 5 entries, 9 becomes 4 and -2 becomes 0; with
        // none, min gives -1 and max lifts it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0), urls.length - 1));
        indicator = (TextView) findViewById(R.id.indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (isFromNet) {
                    // Glide.with(activity) ties the load to the activity's lifecycle.
                    Glide.with(ImagePagerActivity.this).load(urls[position]).into(imageView);
                } else {
                    Glide.with(ImagePagerActivity.this).load(new File(urls[position])).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops the page's ImageView from the pager once it moves out of the kept range.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(index);
        // Set directly because the pager reports no selection when index is 0, the page already
        // current.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Shows the 1-based position: page 0 of 5 reads 1/5.
        indicator.setText(urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
    }
}
