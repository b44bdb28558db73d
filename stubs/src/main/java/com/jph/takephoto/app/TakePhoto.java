// Stand-in for TakePhoto's (com.jph.takephoto) TakePhoto interface: take a photo with the system
// camera or pick photos from the gallery; the host forwards its lifecycle and activity results.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Opens the system camera, which writes the photo to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Opens the gallery to pick up to limit photos. */
    void onPickMultiple(int limit);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
