/*
 * Feeds a grid of home-page menu cells, one per AppRulesBean. Each cell shows the menu name, an
 * icon looked up from the rule's code as a drawable name, and an optional count badge. The badge
 * counts come from two separate objects pushed in through the two update overloads. Each update
 * stores its object and asks the grid to rebind, so badges reflect whichever counts have arrived
 * so far. getView matches the rule code to pick the counter that feeds the badge, and cells are
 * recycled through a ViewHoder kept in each view's tag.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.MainBeancountBean;
import com.garrolor.safe.newmodulemodel.CountBean;

import java.util.List;

/**
 * The list passed in is held by reference; this adapter neither copies nor changes it, so edits to
 * it show only after something triggers a rebind.
 */
public class HomeUIAdaper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<AppRulesBean> appRulesBeans;
    /**
     * Source for the work001 to work016 badges; it stays null until the first
     * update(MainBeancountBean) call.
     */
    private MainBeancountBean beancount;
    /**
     * Source for the work050 to work059 badges; it stays null until update(CountBean) is called.
     */
    private CountBean countBean;

    public HomeUIAdaper(Context context, List<AppRulesBean> appRulesBeans) {
        this.context = context;
        this.appRulesBeans = appRulesBeans;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Storing the counts and calling notifyDataSetChanged makes the grid call getView again for
     * its visible cells, which is how new counts reach the badges.
     */
    public void update(MainBeancountBean beancount) {
        this.beancount = beancount;
        this.notifyDataSetChanged();
    }
    public void update(CountBean countBean) {
        this.countBean = countBean;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells.
        return appRulesBeans == null ? 0 : appRulesBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return appRulesBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder = null;

        // Only a fresh cell is inflated and has its child views looked up; a recycled cell reuses
        // the holder from its tag, so every field set below must be set again on each call or it
        // keeps the previous cell's value.
        if (convertView == null) {

            // Inflated without a parent, so layout attributes on the item's root view are not
            // applied.
            convertView = inflater.inflate(R.layout.home_gridview_item, null);

            viewHoder = new ViewHoder();

            viewHoder.tv_home_girdview_item = (TextView) convertView
                    .findViewById(R.id.tv_home_girdview_item);

            viewHoder.iv_mainpage_item = (ImageView) convertView
                    .findViewById(R.id.iv_mainpage_item);

            viewHoder.tv_main_task_num = (TextView) convertView
                    .findViewById(R.id.tv_main_task_num);

            convertView.setTag(viewHoder);

        } else {
            viewHoder = (ViewHoder) convertView.getTag();

        }
        // The item is read before the try, so a failure here is not caught by the handler below.
        AppRulesBean appRulesBean = appRulesBeans.get(position);

        // All binding from the bean and the count objects runs inside this try. Any exception
        // stops binding for this cell at that point, and the view is returned with the badge
        // hidden and any other fields as the recycled cell last showed.
        try {
            /****************
             * 填充数据
             ************/
            if (!TextUtils.isEmpty(appRulesBean.getMenuname())) {
                viewHoder.tv_home_girdview_item
                        .setText(appRulesBean.getMenuname());
            } else {

                // Cleared explicitly so a recycled cell does not keep the previous cell's name.
                viewHoder.tv_home_girdview_item.setText("");
            }

            // The code doubles as a drawable name: a code of work001 loads the drawable named
            // work001 through getResource. An empty or null code hides the icon with INVISIBLE,
            // which keeps its space in the cell.
            if (!TextUtils.isEmpty(appRulesBean.getCode())) {
                viewHoder.iv_mainpage_item.setVisibility(View.VISIBLE);
                viewHoder.iv_mainpage_item.setImageResource(getResource(appRulesBean.getCode()));
            } else {

                viewHoder.iv_mainpage_item.setVisibility(View.INVISIBLE);
            }

            // Each branch below sets the badge's visibility, so a recycled cell never keeps a
            // stale badge. For a counter, zero or less hides the badge and a positive value shows
            // it as text; for example, getChecktodaycount() returning 3 shows "3".
            if ("work001".equals(appRulesBean.getCode())) {
                if (beancount.getChecktodaycount() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getChecktodaycount());
                }
            }

            else if ("work002".equals(appRulesBean.getCode())) {
                // Codes such as this one have no counter, so their badge is always hidden.
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work003".equals(appRulesBean.getCode())) {
                if (beancount.getToondutynum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getToondutynum());
                }
            }
            else if ("work004".equals(appRulesBean.getCode())) {
                if ( beancount.getToverifythenum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getToverifythenum());
                }
            }
            else if ("work005".equals(appRulesBean.getCode())) {
                if ( beancount.getToauditnum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getToauditnum());
                }
            }

            else if ("work006".equals(appRulesBean.getCode())) {
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);

            }

            else if ("work007".equals(appRulesBean.getCode())) {

                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);

            }
            else if ("work008".equals(appRulesBean.getCode())) {
                if ( beancount.getDangernum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getDangernum());
                }
            }

            else if ("work009".equals(appRulesBean.getCode())) {
                if ( beancount.getCheckreportednum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getCheckreportednum());
                }
            }

            else if ("work010".equals(appRulesBean.getCode())) {

                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);

            }

            else if ("work011".equals(appRulesBean.getCode())) {
                if ( beancount.getDangerreportednum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getDangerreportednum());
                }
            }

            else if ("work012".equals(appRulesBean.getCode())) {
                if ( beancount.getSpcheckchecknum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getSpcheckchecknum());
                }
            }

            else if ("work013".equals(appRulesBean.getCode())) {

                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);

            }

            else if ("work014".equals(appRulesBean.getCode())) {
                if ( beancount.getSpcheckondutynum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getSpcheckondutynum());
                }
            }

            else if ("work015".equals(appRulesBean.getCode())) {
                if ( beancount.getSpcheckverifythenum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getSpcheckverifythenum());
                }
            }

            else if ("work016".equals(appRulesBean.getCode())) {
                if ( beancount.getSpcheckauditnum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + beancount.getSpcheckauditnum());
                }
            }

            else if ("work017".equals(appRulesBean.getCode())) {
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);

            }
            else if ("work018".equals(appRulesBean.getCode())) {
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);

            }
            else if ("work019".equals(appRulesBean.getCode())) {
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);

            }
            else if ("work021".equals(appRulesBean.getCode())) {

                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);

            }

            else if ("work026".equals(appRulesBean.getCode())) {
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            }
            else if ("work052".equals(appRulesBean.getCode())) {

                // The codes from here on read countBean rather than beancount. Until
                // update(CountBean) has been called, countBean is null, this call throws, and the
                // catch hides the badge.
                if ( countBean.getWaitcount() <=0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + countBean.getWaitcount());
                }
            } else if ("work050".equals(appRulesBean.getCode())) {

                if ( countBean.getOverduecount() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + countBean.getOverduecount());
                }

            } else if ("work054".equals(appRulesBean.getCode())) {

                if ( countBean.getCopycount() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + countBean.getCopycount());
                }
            }

            else if ("work057".equals(appRulesBean.getCode())) {
                if ( countBean.getMyupcount() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + countBean.getMyupcount());
                }
            }

            else if ("work059".equals(appRulesBean.getCode())) {


                if ( countBean.getReportedcount() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText("" + countBean.getReportedcount());
                }
            }



            else {
                // Any code not listed above gets no badge, and that includes an empty or null
                // code.
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);

            }

        } catch (Exception e) {
            viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Holds the three child views found once when a cell is inflated, so rebinding needs no
     * further findViewById calls.
     */
    class ViewHoder {
        public TextView tv_home_girdview_item;
        public ImageView iv_mainpage_item;
        public TextView tv_main_task_num;
    }

    /**
     * Resolves a drawable by its resource name in this app's package at run time; getIdentifier
     * returns 0 when no drawable has that name.
     */
    public int getResource(String imageName) {
        int resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return resId;
    }
}
