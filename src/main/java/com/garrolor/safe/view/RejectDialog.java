package com.garrolor.safe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Shows why a rectification was rejected: the auditor, the time, the explanation and the marked-up
 * photos of the reject record. Close dismisses it and tells the ClickListenerInterface.
 */
public class RejectDialog extends Dialog {

    TextView tvRejectName;
    TextView tvRejectTime;
    MyGridView llGradview;
    LinearLayout llPhoto;
    EditText editContent;
    TextView tvClose;

    private final HiddenDetailsBean.RejectRecordBean record;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doClose();
    }

    public RejectDialog(Context context, HiddenDetailsBean.RejectRecordBean record) {
        super(context);
        this.record = record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reject);
        ButterKnife.bind(this);
        if (record != null) {
            tvRejectName.setText(record.getAuditName());
            tvRejectTime.setText(DateUtils.stampToNewDatePoint(record.getActionTime()));
            editContent.setText(record.getExplain());
            List<String> images = RequestUtils.getImages(record.getGraffitiImage());
            if (TextUtils.isEmpty(record.getGraffitiImage()) || images.isEmpty()) {
                llPhoto.setVisibility(View.GONE);
            } else {
                llGradview.setAdapter(new ShowPhotoAdapter(getContext(), images));
            }
        }
        editContent.setEnabled(false);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListenerInterface != null) {
                    clickListenerInterface.doClose();
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
