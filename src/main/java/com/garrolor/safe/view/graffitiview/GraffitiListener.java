/*
 * Callbacks for readiness, text-edit requests, errors, saved bitmap pairs and text selection.
 */
package com.garrolor.safe.view.graffitiview;

import android.graphics.Bitmap;

public interface GraffitiListener {
	
	void onReady();
	void onEditText(boolean showDialog, String defaultText);
	void onError(int showDialog, String message);
	void onSaved(Bitmap bitmap, Bitmap bitmapEraser);
	void onSelectedText(boolean defaultText);
}
