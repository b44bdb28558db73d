package com.garrolor.safe.mvp.app.utils.filereader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows an office/PDF document with the X5 reader. show() asks the listener for the file
 * (which may first download it) and the listener hands it back through displayFile(File). Where
 * the X5 reader is not available (its core not installed), the file's name is shown instead.
 */
public class SuperFileView2 extends FrameLayout implements TbsReaderView.ReaderCallback {

    private TbsReaderView mTbsReaderView;
    private OnGetFilePathListener mOnGetFilePathListener;

    public SuperFileView2(Context context) {
        this(context, null);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setReaderView();
    }

    /** Replaces the reader with a fresh one, before another file is shown. */
    public void setReaderView() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        removeAllViews();
        try {
            mTbsReaderView = new TbsReaderView(getContext(), this);
            addView(mTbsReaderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Throwable e) {
            TLog.d("SuperFileView2", "X5 reader not available: " + e);
            mTbsReaderView = null;
        }
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        mOnGetFilePathListener = listener;
    }

    public void show() {
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    /** Opens the file in the reader if the reader takes its extension. */
    public void displayFile(File file) {
        if (file == null || TextUtils.isEmpty(file.toString())) {
            TLog.d("SuperFileView2", "no file to display");
            return;
        }
        String name = file.getName();
        String type = name.substring(name.lastIndexOf('.') + 1);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.toString());
        bundle.putString("tempPath", getContext().getCacheDir().getPath());
        if (mTbsReaderView != null && mTbsReaderView.preOpen(type, false)) {
            mTbsReaderView.openFile(bundle);
        } else {
            TLog.d("SuperFileView2", "reader does not open ." + type);
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(name);
            addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 superFileView2);
    }
}
