/*
 * Shows the reject record passed to the constructor, filling every view in onCreate, so the record
 * in place when the dialog is first shown is the one displayed. The photo block stays visible only
 * when the record has a non-empty graffiti image field. The close button dismisses the dialog and
 * then calls doClose on the listener from setClicklistener, if one has been set.
 */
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
import com.garrolor.safe.adapter.HiddenPhotoAdapter;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows why a hidden danger was sent back for correction: who rejected it, when, the reason
 * (read-only) and the marked-up photos. Close dismisses it and tells the ClickListenerInterface.
 */
public class RejectDialog extends Dialog {
    @BindView(R.id.tv_reject_name)
    TextView tvRejectName;
    @BindView(R.id.tv_reject_time)
    TextView tvRejectTime;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * May be null; then the name, time and reason keep whatever the layout gives them, and the
     * photo block is hidden.
     */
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
        // A window feature has to be requested before any content is added, so this call comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reject);
        // Binding must follow setContentView; until then every @BindView field is null.
        ButterKnife.bind(this);
        if (record != null) {
            tvRejectName.setText(record.getAuditName());
            // An action time of zero or below shows an empty string instead of a formatted date.
            tvRejectTime.setText(record.getActionTime() > 0 ? DateUtils.stampToDateMinDetail(record.getActionTime()) : "");
            editContent.setText(record.getExplain());
            if (!TextUtils.isEmpty(record.getGraffitiImage())) {
                llGradview.setAdapter(new HiddenPhotoAdapter(getContext(), RequestUtils.getImages(record.getGraffitiImage())));
            } else {
                llPhoto.setVisibility(View.GONE);
            }
        } else {
            llPhoto.setVisibility(View.GONE);
        }
        // With no key listener the keyboard cannot edit the reason, so the EditText only displays
        // it.
        editContent.setKeyListener(null);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so it closes even when no listener
                // is set.
                dismiss();
                if (clickListenerInterface != null) {
                    clickListenerInterface.doClose();
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Full screen width, with height following the content; getWindow can return null,
            // hence the check.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
