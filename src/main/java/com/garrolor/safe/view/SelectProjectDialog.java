/*
 * Grid dialog for picking one child entry from a list. Tapping an item makes it the only
 * selection, writes its short name and id to the shared RelationUtils singleton, redraws the grid
 * and calls the registered listener. Tapping the main layout or outside the dialog closes it, but
 * choosing an item does not.
 */
package com.garrolor.safe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.SelectProjectBean;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectDialog extends Dialog {
    private Context context;
    private RecyclerView re;
    private BaseQuickAdapter adapter;
    private ClickListenerInterface clickListenerInterface;
    private List<SelectProjectBean.EnterpriseBean.ChildrenBean> childrenBeans = new ArrayList<>();

    public SelectProjectDialog(Context context, List<SelectProjectBean.EnterpriseBean.ChildrenBean> childrenBeans) {
        super(context, R.style.PictureDialogStyle);
        this.context = context;
        // The beans are the caller's own objects, so clearing their checked flag here also changes
        // them in the caller's list; only the list is copied, and a null list throws.
        for (SelectProjectBean.EnterpriseBean.ChildrenBean childrenBean: childrenBeans){
            childrenBean.setChecked(false);
            this.childrenBeans.add(childrenBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_select_project_dialog, null);
        setContentView(view);
        re = (RecyclerView) view.findViewById(R.id.re);
        LinearLayout llmain = (LinearLayout) view.findViewById(R.id.ll_main);
        // The adapter is built after re is found, because initAdapter sets re's layout manager and
        // adapter.
        initAdapter();
        llmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕的0.9
        // With top gravity, lp.y is the offset from the top: on a 1080x1920 screen the dialog is
        // 972 wide and starts 576 pixels down.
        lp.y = (int) (d.heightPixels * 0.3); // 距顶部偏移屏幕高度的0.3
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void initAdapter() {
        re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new BaseQuickAdapter<SelectProjectBean.EnterpriseBean.ChildrenBean, BaseViewHolder>(
                R.layout.item_search_box, childrenBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SelectProjectBean.EnterpriseBean.ChildrenBean item) {
                // Both background branches are needed because rows are reused and must drop the
                // look of an item bound to them earlier.
                TextView tvBox = helper.getView(R.id.item_box);
                helper.setText(R.id.item_box, item.getShortName());
                if (item.isChecked()) {
                    tvBox.setBackgroundResource(R.drawable.search_box_blue);
                } else {
                    tvBox.setBackgroundResource(R.drawable.search_box_f2);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Clearing every flag first keeps at most one bean checked; position indexes
                // childrenBeans, the same list the adapter shows.
                for (int i = 0; i < childrenBeans.size(); i++){
                    childrenBeans.get(i).setChecked(false);
                }
                childrenBeans.get(position).setChecked(true);
                RelationUtils.getSingleTon().setEnterpriseChildName(childrenBeans.get(position).getShortName());
                RelationUtils.getSingleTon().setEnterpriseChildId(childrenBeans.get(position).getId());
                // A full refresh redraws both the old and the new selection.
                adapter.notifyDataSetChanged();
                // The listener is called without a null check, so setClicklistener must run before
                // any item is tapped.
                clickListenerInterface.selectOk();
            }
        });
        re.setAdapter(adapter);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        public void selectOk();
    }
}
