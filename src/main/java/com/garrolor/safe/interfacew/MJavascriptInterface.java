package com.garrolor.safe.interfacew;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bridge a news page calls as window.imagelistener: getSource hands over the page's html, whose
 * images are collected; openImage opens the clicked one in the image pager among them all.
 */
public class MJavascriptInterface {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private final Context context;
    private String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void getSource(String html) {
        List<String> urls = new ArrayList<>();
        Matcher m = IMG_SRC.matcher(html == null ? "" : html);
        while (m.find()) {
            urls.add(m.group(1));
        }
        imageUrls = urls.toArray(new String[0]);
    }

    @JavascriptInterface
    public void openImage(String img) {
        int index = 0;
        String[] urls = imageUrls;
        for (int i = 0; i < urls.length; i++) {
            if (urls[i].equals(img)) {
                index = i;
            }
        }
        if (urls.length == 0) {
            urls = new String[]{img};
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, index);
        intent.putExtra(ImagePagerActivity.EXTRA_IS_FROM_NET, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
