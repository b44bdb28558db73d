/*
 * The type picks the title and hint. Cancel closes the dialog with no callback. OK reads the
 * trimmed text and always calls doOk, even when a refusal is empty; in that case the dialog stays
 * open and the listener receives "".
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
import android.widget.TextView;

import com.garrolor.safe.R;

/**
 * Asks for a line of text: type 0 a refusal reason (required, so an empty OK leaves the dialog
 * open for the caller's hint), any other type a note to go with a forward (optional). OK hands
 * the trimmed text to ClickListenerInterface.doOk.
 */
public class EditDialog extends Dialog {

    /**
     * Only 0 is named here; any other value gives the forward-note version.
     */
    public static final int TYPE_REFUSE = 0;
    private final int type;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doOk(String content);
    }

    public EditDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, otherwise the system refuses to add the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        TextView title = (TextView) findViewById(R.id.tv_title);
        final EditText content = (EditText) findViewById(R.id.et_content);
        if (type == TYPE_REFUSE) {
            title.setText("拒绝原因");
            content.setHint("请填写拒绝原因");
        } else {
            title.setText("转发说明");
            content.setHint("请输入转发说明（选填）");
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text made only of spaces counts as empty: "   " becomes "".
                String text = content.getText().toString().trim();
                // A refusal with "" leaves the dialog open, but a forward note with "" closes it.
                // Either way doOk runs next.
                if (!(type == TYPE_REFUSE && TextUtils.isEmpty(text))) {
                    dismiss();
                }
                // When the dialog closes, the listener runs after dismiss. With no listener, OK
                // only closes it, or does nothing for an empty refusal.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doOk(text);
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Set after the content is in place, so the dialog spans the full screen width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
