/*
 * Activity base that owns one TakePhoto instance and passes it the activity's create, save-state
 * and result callbacks. This lets a camera or gallery request started by a subclass be finished
 * after the other app returns, even if the activity was recreated in between. The listener methods
 * report the outcome, and a failure shows its message as a toast.
 */
package com.garrolor.safe.mvp.view.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import java.io.File;

/**
 * A BaseActivity that takes photos with the camera or picks them from the gallery through
 * TakePhoto; the result arrives in takeSuccess.
 */
public abstract class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so TakePhoto restores its saved state before the subclass's
        // loadViewLayout can use it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto reads the camera or gallery result here, then reports it through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created on first use with this activity as both host and result listener.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /** A new file for the camera to write to: <pictures dir>/<millis>.jpg. */
    public Uri getImageUri() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Returns null when shared storage is unavailable; the photo then goes to a pictures
        // folder under internal files.
        if (dir == null) {
            dir = new File(getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
