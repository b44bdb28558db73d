/*
 * Shows a paged list of safety meetings from an AzbService endpoint, with pull-to-refresh and
 * load-more driven by BaseListActivity. loadViewLayout sets up the title and toolbar, then
 * initData builds the adapter over beans and hands the swipe layout to initRefresh. onStart calls
 * onRefresh on every start. initList sends the paged request; its response replaces beans on an
 * initial load or refresh and appends on load-more, turning load-more on or off from the row
 * count. Rows open a detail screen or a full-size QR image, and the options menu opens a popup
 * with two shortcuts that onPause dismisses.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.SafeMeetingBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.PopupMenu.RightTopMenu;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class SafeMeetingActivity extends BaseListActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Sent as the request's page size and also used to decide whether load-more stays enabled.
     */
    private int pageSize = 10;
    private BaseQuickAdapter adapter;
    private List<SafeMeetingBean> beans;
    /**
     * Kept as a field so onPause can dismiss it. It stays null until the menu item is first
     * chosen.
     */
    PopupWindow popupWindow;
    private int status = 0;
    private RightTopMenu mRightTopMenu;
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        // The common list layout is shared, so this screen turns on its title block and hides the
        // tracking icon.
        llTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("安全会议");
        ivTracking.setVisibility(View.GONE);
        // Making the toolbar the action bar is what makes the menu from onCreateOptionsMenu appear
        // on it.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        // The adapter wraps beans itself, so the in-place clear/addAll in initList plus
        // notifyDataSetChanged updates the rows.
        adapter = new BaseQuickAdapter<SafeMeetingBean, BaseViewHolder>(R.layout.item_analysis_meeting, beans) {
            @Override
            protected void convert(BaseViewHolder helper, SafeMeetingBean bean) {
                helper.setText(R.id.tv_meeting_name, bean.getMeetingTopic());
                helper.setText(R.id.tv_meeting_type, bean.getMeetingTypeName());
                // Setting types 1 to 5 map to fixed labels. Any other value keeps the empty
                // string, so for example a settingType of 0 leaves the date field blank.
                int settingType = bean.getSettingType();
                String settingStr = "";
                switch (settingType) {
                    case 1:
                        settingStr = "周会";
                        break;
                    case 2:
                        settingStr = "月会";
                        break;
                    case 3:
                        settingStr = "季会";
                        break;
                    case 4:
                        settingStr = "半年会";
                        break;
                    case 5:
                        settingStr = "年会";
                        break;

                }

                helper.setText(R.id.tv_meeting_date, settingStr).setText(R.id.tv_meeting_time, "召开时间：" + bean.getOpenTime());
                ImageView imageView = helper.getView(R.id.im_meeting);

                LinearLayout ll = helper.getView(R.id.ll_item_erweima);
                // The listener is set again on each bind, so a recycled holder opens the QR code
                // of its current bean. The code goes to BigImageActivity under the key "ivId".
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = bean.getQcCode();
                        Intent intent = new Intent(SafeMeetingActivity.this, BigImageActivity.class);
                        intent.putExtra("ivId", id);
                        startActivity(intent);
                    }
                });
                // The thumbnail URL is AZB_FILE_UPLOAD followed by the QR code value, the same
                // value handed to the full-size view.
                Glide.with(mContext).load(CommonConstancts.AZB_FILE_UPLOAD + bean.getQcCode()).into(imageView);
            }
        };
        //item的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The local id here shadows the field id and is sent as a String by appending an
                // empty string.
                String uuid = beans.get(position).getUuid();
                int id = beans.get(position).getId();
                Intent intent = new Intent(SafeMeetingActivity.this, SafeMeetingDetailActivity.class);
                intent.putExtra("uuid", uuid);
                intent.putExtra("id", id + "");
                startActivity(intent);
            }
        });
        swipeTarget.setAdapter(adapter);
        // Runs after the adapter is attached, so the first refresh has a list to fill.
        initRefresh(swipeToLoadLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs on every onStart, coming back from the detail, image or popup screens
        // reloads the first page and replaces the list.
        onRefresh();
    }

    @Override
    protected void initList(final int requestDataType) {
        // A new Retrofit instance and service are built for each request.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        // The body becomes currentPage and pageSize as strings plus a nested whereMap whose
        // terminalType is the integer 2. getPage comes from BaseListActivity.
        mp.put("currentPage", getPage() + "");
        mp.put("pageSize", pageSize + "");
        mp2.put("terminalType", 2);
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.dangerAnalysisMeeting(Utils.getRequestBody(mp));
        // missDialog is called in onNext, onError and onComplete, so the loading dialog closes
        // whichever way the request ends.
        showDialog("加载中...");
        // The request runs on the IO scheduler and results arrive on the main thread.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                missDialog();
                // The payload is parsed only when checkQuit returns true. Otherwise the response
                // is dropped and only the dialog is closed.
                if (RequestUtils.checkQuit(SafeMeetingActivity.this, bean)) {
                    // Parsing takes two steps: the data string becomes a BaseListBean, then its
                    // resultObject string becomes the list of SafeMeetingBean.
                    BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                    List<SafeMeetingBean> list = JSON.parseArray(ls.getResultObject(), SafeMeetingBean.class);
                    switch (requestDataType) {
                        // 0: initial load, 1: refresh
                        case REQUEST_INIT:
                        case REQUEST_REFRESH:
                            // A full page means more may follow. With pageSize 10: 10 rows enables
                            // load-more; 7 rows or an empty result disables it.
                            if (list.size() > 0 && list.size() % pageSize == 0) {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            // Clearing and refilling in place keeps the list object the adapter
                            // holds, instead of swapping in a new one.
                            beans.clear();
                            beans.addAll(list);
                            adapter.notifyDataSetChanged();
                            break;
                        // 2: load more
                        case REQUEST_LOAD:
                            // With pageSize 10, a full page of 10 leaves load-more on, while 4
                            // rows or none turns it off. The rows are still appended either way.
                            if (list.size() < pageSize) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            beans.addAll(list);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The rows already shown are kept, and no retry is made.
                missDialog();
                Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                missDialog();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the select item is handled, but true is returned for every item, so none fall
            // through to default handling.
            case R.id.select:
                initPopWindow();
                break;
        }
        return true;
    }

    private void initPopWindow() {
        // A new view and PopupWindow are built each time the menu item is chosen, replacing the
        // previous popupWindow reference.
        View popView = LayoutInflater.from(this).inflate(R.layout.meetin_menu_item, null);
        LinearLayout llyaoqiu = popView.findViewById(R.id.ll_yaoqiu);
        LinearLayout lljilu = popView.findViewById(R.id.ll_jilu);
        llyaoqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafeMeetingActivity.this, ManagementActivity.class);
                // ManagementActivity is opened with the extra code set to "2".
                intent.putExtra("code", "2");
                startActivity(intent);
            }
        });
        lljilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafeMeetingActivity.this, SafeMeetingRecordActivity.class);
                startActivity(intent);
            }
        });
        //创建并显示popWindow
        popView.setFocusable(true);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is set to a fully transparent ColorDrawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);

        int[] arrayOfInt = new int[2];
        toolbar.getLocationOnScreen(arrayOfInt);
        int i = arrayOfInt[0];
        int j = arrayOfInt[1];
        showPop(toolbar, Float.floatToIntBits(toolbar.getX() + 20), Float.floatToIntBits(toolbar.getY() + 50));

    }


    public void showPop(View parent, int x, int y) {
        // The popup drops below the toolbar, shifted 10 px to the right. Focus and outside-touch
        // are set after it is shown, and update() applies them to the window already on screen.
        popupWindow.showAsDropDown(parent, 10, 0, 5);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The check covers the case where the menu was never opened. Dismissing here keeps the
        // popup from staying open while the screen is paused.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
