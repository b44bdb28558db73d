/*
 * Lets the user pick one of several organisations through which they can manage a project, then
 * reports the pick through a callback. The list comes from the project's user-org list and is
 * shown in a RecyclerView with a BaseQuickAdapter. mPosition holds the selected index: row taps
 * update it, the adapter reads it to mark one row, and the OK handler uses it to fetch the chosen
 * entry. OK passes that entry to the listener from setClicklistener and then dismisses, while
 * cancel only dismisses, so the listener has to be set before OK is pressed.
 */
package com.garrolor.safe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean.UserOrgList;

public class SelectUserOrgDialog extends Dialog {


    /**
     * Kept to inflate the layout, build the layout manager and read display metrics in init, which
     * runs from onCreate and not from the constructor.
     */
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private ProjectBean projectBean;

    public interface ClickListenerInterface {
        void doOk(UserOrgList userOrg);
    }

    private BaseQuickAdapter adapter;

    /**
     * Starts at 0, so the first entry is preselected and OK works without a tap.
     */
    private int mPosition = 0;

    public SelectUserOrgDialog(Context context, ProjectBean projectBean) {
        super(context, R.style.PictureDialogStyle);
        this.context = context;
        this.projectBean = projectBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_user_org, null);
        setContentView(view);
        TextView tvProjectName = (TextView) view.findViewById(R.id.tv_project_name);
        TextView tvCurrentUser = (TextView) view.findViewById(R.id.tv_current_user);
        RecyclerView reOrg = (RecyclerView) view.findViewById(R.id.re_org);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll1);
        TextView view1 = (TextView) view.findViewById(R.id.tv1);
        TextView btMiss = (TextView) view.findViewById(R.id.bt_miss);
        TextView btOk = (TextView) view.findViewById(R.id.bt_ok);

        btMiss.setOnClickListener(new clickListener());
        btOk.setOnClickListener(new clickListener());

        tvProjectName.setText("系统检测到您有多个角色可对\"" + projectBean.getShortName() + "\"进行管理");
        // The current org comes from its own getter, separate from the list, so it need not match
        // the preselected row.
        tvCurrentUser.setText(projectBean.getCurrentUserOrg().getBelongOrgName());
        reOrg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<UserOrgList, BaseViewHolder>(R.layout.item_user_org, projectBean.getUserOrgList()) {
            @Override
            protected void convert(BaseViewHolder helper, UserOrgList bean) {
                helper.setText(R.id.item_org_name, bean.getBelongOrgName());
                ImageView iv = helper.getView(R.id.item_iv);
                // getAdapterPosition is compared with the shared index, so only the selected row
                // shows its marker image.
                if (mPosition == helper.getAdapterPosition()) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // A full refresh rebinds every row so the old marker is hidden. Example: selection
                // 0, tap row 2, mPosition becomes 2, row 0 turns GONE and row 2 VISIBLE.
                adapter.notifyDataSetChanged();
            }
        });
        reOrg.setAdapter(adapter);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Example: a 1080-pixel-wide screen gives 864, cast down to an int. The height is left as
        // the layout sets it.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    public void initAdapter() {

    }


    /**
     * One class serves both buttons and picks the action by view id.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.bt_miss:
                    dismiss();
                    break;
                case R.id.bt_ok:
                    // The adapter was built on this same list, so the index of the marked row
                    // picks the matching entry.
                    clickListenerInterface.doOk(projectBean.getUserOrgList().get(mPosition));
                    dismiss();
                    break;
            }
        }
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
