/*
 * Keeps a list of image addresses for a WebView page and opens ImagePagerActivity on one of them.
 * getSource replaces the list with what it finds in the page's html, and openImage looks up the
 * tapped address in that list.
 */
package com.garrolor.safe.interfacew;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bridge for a news page ("imagelistener"): the page hands over its html (getSource), whose img
 * sources become the gallery; a tap on an image (openImage) opens the gallery full screen at it.
 */
public class MJavascriptInterface {
    /**
     * Group 1 is the quoted src value: in <img class="a" src='x.png'> it is x.png; the whitespace
     * required before src keeps data-src from matching, and unquoted values are not found.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']",
            Pattern.CASE_INSENSITIVE);
    private final Context context;
    private String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        // A null list becomes empty so openImage can search it without a null check.
        this.imageUrls = imageUrls == null ? new String[0] : imageUrls;
    }

    @JavascriptInterface
    public void getSource(String html) {
        List<String> urls = new ArrayList<String>();
        Matcher m = IMG_SRC.matcher(html == null ? "" : html);
        while (m.find()) {
            urls.add(m.group(1));
        }
        // An html with no img tags leaves the earlier list in place.
        if (!urls.isEmpty()) {
            imageUrls = urls.toArray(new String[0]);
        }
    }

    @JavascriptInterface
    public void openImage(String img) {
        String[] urls = imageUrls;
        int index = Arrays.asList(urls).indexOf(img);
        // An address not in the list, or any address while the list is empty, opens alone as a
        // one-image gallery at index 0.
        if (index < 0) {
            urls = new String[]{img};
            index = 0;
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, index);
        intent.putExtra(ImagePagerActivity.EXTRA_IS_FROM_NET, true);
        // The context need not be an activity, and starting an activity from a non-activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
