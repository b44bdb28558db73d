/*
 * Dialog that shows two record counts, each followed by "条", and builds its content in onCreate.
 * The row and label for the second count are hidden when that count is zero. The OK button
 * notifies the registered listener and then closes the dialog; the other button only closes it.
 */
package com.garrolor.safe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrolor.safe.R;

/**
 *  本地保存数据时候提交到服务器弹款
 */

public class SaveUploadDialog extends Dialog {
    private Context context;
    private int canIntCount = 0; //提交正常条数
    private int nocanIntCount = 0; //提交异常条数
    private ClickListenerInterface clickListenerInterface;

    public SaveUploadDialog(Context context, int canIntCount, int nocanIntCount) {
        super(context, R.style.PictureDialogStyle);
        this.context = context;
        this.canIntCount = canIntCount;
        this.nocanIntCount = nocanIntCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and counts are applied when the dialog is first created for showing, not in the
        // constructor.
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_save_upload, null);
        setContentView(view);
        TextView canCount = (TextView) view.findViewById(R.id.can_upload_count);
        TextView nocanCount = (TextView) view.findViewById(R.id.no_can_upload_count);
        LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.ll1);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView btMiss = (TextView) view.findViewById(R.id.bt_miss);
        TextView btOk = (TextView) view.findViewById(R.id.bt_ok);

        btMiss.setOnClickListener(new clickListener());
        btOk.setOnClickListener(new clickListener());

        canCount.setText(canIntCount + "条");

        // A zero second count hides both its row and its label; for example, counts 5 and 0 show
        // only "5条" for the first count.
        if (nocanIntCount == 0) {
            ll1.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
        } else {
            nocanCount.setText(nocanIntCount + "条");
            ll1.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The width is 80% of the screen, truncated: a display 1080 pixels wide gives 864.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);

    }

    /**
     * Stores the callback that the OK button uses; only the most recent one is kept.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.bt_miss:
                    dismiss();
                    break;
                case R.id.bt_ok:
                    // The listener is called without a null check, so setClicklistener must be
                    // called before OK is tapped; it runs before the dialog is dismissed.
                    clickListenerInterface.doOk();
                    dismiss();
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        public void doOk();
    }
}
