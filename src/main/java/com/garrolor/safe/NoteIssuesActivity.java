/*
 * Shows the signed-in user's notes for one calendar day, filtered by a spinner, beside a calendar
 * that marks days that hold notes. On each onResume, initList restores the saved spinner position,
 * loads the DAO and user id, and calls refreshDb. refreshDb fills listDates, which holds all of
 * the user's note dates and is read by the calendar cell adapter to draw markers. It also fills
 * currentDateList, which holds the notes for the date in tvCurrentDate and is read by the list
 * adapter. Calendar taps, spinner changes and the cancel and delete buttons each rewrite these
 * lists and then notify the adapters. The tvCurrentDate text is the query key, so it must keep the
 * year/MM/dd form with two-digit month and day.
 */
package com.garrolor.safe;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ThemedSpinnerAdapter;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.garrolor.safe.activity.MemorandumEditorActivity;
import com.garrolor.safe.greeenbean.IssuesBean;
import com.garrolor.safe.greendao.gen.IssuesBeanDao;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.MyItemTouchCallback;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.ZegUtils;
import com.garrolor.safe.view.Utils;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;
import com.garrolor.safe.view.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.xutils.x;

public class NoteIssuesActivity extends YBaseActivity {

    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;

    @BindView(R.id.calendarDateView)
    CalendarDateView calendarDateView;

    private boolean isGoTo = true;
    private ItemTouchHelper helper;
    /**
     * Today's month is at index 0 and today's day at index 1, set in prepareData; every calendar
     * cell compares itself against these to pick the red circle.
     */
    private List<Integer> mds;
    private SwipeRecyclerView recyclerView;
    private IssuesBeanDao dao;
    private String useid;
    private MyRecyCleViewAdapter myRecyCleViewAdapter;
    private List<IssuesBean> list;
    /**
     * These are the notes shown in the list; every adapter method reads this field, so it must be
     * filled before the RecyclerView gets its adapter.
     */
    private List<IssuesBean> currentDateList;
    /**
     * Holds one entry per note of the user, with duplicates kept, so a date with three notes
     * appears three times.
     */
    private List<String> listDates;
    /**
     * Holds the spinner position as a string; "0" queries all of the day's notes, and any other
     * value also filters on the stored type.
     */
    private String type;
    private Spinner spinner;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_note_issues);

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so notes added or edited in MemorandumEditorActivity show up on
        // return.
        initList();
    }

    @Override
    protected void findView_AddListener() {

        // Fills tvCurrentDate and calendarDateView through the generated binding; it must run
        // before any code reads those two fields.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setAdapter(new MyAdapter(
                toolbar.getContext(),
                new String[]{
                        "备忘录",
                        "我的关注",
                        "已消除"
                }));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor gets the displayed date, so a new note can be stored under the
                // selected day.
                Intent it = new Intent(NoteIssuesActivity.this, MemorandumEditorActivity.class);
                it.putExtra("currentDate", tvCurrentDate.getText().toString().trim());
                startActivity(it);
            }
        });
        recyclerView = (SwipeRecyclerView) findViewById(R.id.list);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

    }

    /**
     * 小于10加0
     */
    private String getDisPlayNumber(int year) {
        // Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12". It is
        // applied to month and day so that the keys built here match tvCurrentDate and the stored
        // dates.
        String disPlayNumber = "";
        if (year < 10) {
            disPlayNumber = "0" + year;
        } else {
            disPlayNumber = year + "";
        }
        return disPlayNumber;
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {

        //当前的年月日
        int[] mydate = CalendarUtil.getYMD(new Date());
        // mydate holds year, month and day; only month and day are kept for highlighting.
        mds = new ArrayList<>();
        mds.add(mydate[1]);
        mds.add(mydate[2]);


        // This applies the same zero padding case by case: month 3 and day 7 give year + "/03/07",
        // and month 11 and day 7 give year + "/11/07".
        if (mydate[2] < 10 && mydate[1] < 10) {
            tvCurrentDate.setText(mydate[0] + "/0" + mydate[1] + "/0" + mydate[2]);
        } else {
            if (mydate[1] < 10) {
                tvCurrentDate.setText(mydate[0] + "/0" + mydate[1] + "/" + mydate[2]);
            } else if (mydate[2] < 10) {
                tvCurrentDate.setText(mydate[0] + "/" + mydate[1] + "/0" + mydate[2]);
            } else {
                tvCurrentDate.setText(mydate[0] + "/" + mydate[1] + "/" + mydate[2]);
            }
        }


        initCandler();


    }

    private void initCandler() {


        // Cell views are reused; a new one is inflated and sized to 48dp square only when
        // convertView is null.
        calendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Utils.dip2px(getApplicationContext(), 48),
                            Utils.dip2px(getApplicationContext(), 48));
                    convertView.setLayoutParams(params);
                }
                TextView tipTv = (TextView) convertView.findViewById(R.id.text);
                ImageView iv_marking = (ImageView) convertView.findViewById(R.id.iv_marking);

                tipTv.setText(bean.day + "");

                // Only month and day are compared here, not the year.
                if (mds.get(0) == bean.moth && mds.get(1) == bean.day) {
                    Drawable drawable = getResources().getDrawable(R.drawable.circle_bg_red);
                    tipTv.setBackgroundDrawable(drawable);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.circle_bg);
                    tipTv.setBackgroundDrawable(drawable);
                }

                // Cells with a nonzero mothFlag get grey text 0xff9299a1; all others get white.
                if (bean.mothFlag != 0) {
                    tipTv.setTextColor(0xff9299a1);
                } else {
                    tipTv.setTextColor(0xffffffff);
                }

                //如果备忘录上面有标记日期，就显示一个红点
                String currentDate = bean.year + "/" + getDisPlayNumber(bean.moth) + "/" + getDisPlayNumber(bean.day);
                //判断如果备忘录listDate包含此事件，就显示一个标记
                if (listDates.contains(currentDate)) {
                    iv_marking.setVisibility(View.VISIBLE);
                } else {
                    iv_marking.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {


                // Builds the key in the padded form used by listDates, shows it, then uses the
                // label text itself as the query date.
                String cutts = bean.year + "/" + getDisPlayNumber(bean.moth) + "/" + getDisPlayNumber(bean.day);
                tvCurrentDate.setText(cutts);
                // The branches mirror refreshDb; type must already be set, which initList does on
                // resume.
                if (type.equals("0")) {

                    // Long.valueOf throws NumberFormatException if useid is not a decimal number.
                    currentDateList = dao.queryBuilder()
                            .where(IssuesBeanDao.Properties.UseId.eq(Long.valueOf(useid)),
                                    IssuesBeanDao.Properties.CteateDate.eq(tvCurrentDate.getText().toString())).list();
                } else {
                    currentDateList = dao.queryBuilder()
                            .where(IssuesBeanDao.Properties.UseId.eq(Long.valueOf(useid)),
                                    IssuesBeanDao.Properties.Type.eq(type),
                                    IssuesBeanDao.Properties.CteateDate.eq(tvCurrentDate.getText().toString())).list();
                }
                myRecyCleViewAdapter.notifyDataSetChanged();

            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                ((TextView) view).setTextColor(Color.WHITE);
                // Positions 0, 1 and 2 become "0", "1" and "2"; refreshDb rebuilds both lists for
                // the new filter before the list is redrawn.
                type = i + "";
                refreshDb(dao, useid, type);

                myRecyCleViewAdapter.notifyDataSetChanged();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    private void initList() {


        // Restores the position saved in onDestroy, or 0 if none was saved.
        int currentPosition = PreferenceUtils.getInt("currentItem", 0);
        spinner.setSelection(currentPosition);
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getIssuesBeanDao();
        LoginBean loginbean = application.getLoginBean();
        useid = loginbean.getUserid();
        list = new ArrayList<>();
        // The filter is read back from the spinner, so it follows the restored position.
        type = spinner.getSelectedItemPosition() + "";
        refreshDb(dao, useid, type);
        // A new adapter is created on each resume, after refreshDb, so currentDateList is already
        // filled when the adapter first counts items.
        initRecycleView();
        //更新日历上面的备忘录标记
        calendarDateView.getAdapter().notifyDataSetChanged();
    }

    private void initRecycleView() {


        myRecyCleViewAdapter = new MyRecyCleViewAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(myRecyCleViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Binds currentDateList to note cards, and through MyItemTouchCallback.ItemTouchAdapter it
     * takes drag moves; swipes change nothing.
     */
    class MyRecyCleViewAdapter extends RecyclerView.Adapter<MyRecyCleViewAdapter.MyViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(NoteIssuesActivity.this).
                    inflate(R.layout.reswipe_note, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // An empty list binds nothing; getItemCount also returns 0 then, so this is a guard.
            if (currentDateList.size() > 0) {
                final IssuesBean bean = currentDateList.get(position);
                if (!TextUtils.isEmpty(bean.getRecordPath())) {
                    holder.iv_redo.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_redo.setVisibility(View.GONE);
                }
                holder.lyjTxt.setText(ZegUtils.delHTMLTag(bean.getContent()));
                holder.them_txt.setText(bean.getTitle());
                holder.time.setText(DateUtils.stampToNewDate(bean.getLastModifyedTime()));
                holder.address.setText(bean.getAddress());
                if (!TextUtils.isEmpty(bean.getImagePath())) {
                    holder.lyjImage.setVisibility(View.VISIBLE);
                    x.image().bind(holder.lyjImage, bean.getImagePath());
                } else {
                    holder.lyjImage.setVisibility(View.GONE);
                }

                // Type "1" shows the attention icon. Type "2" greys all four texts and hides the
                // cancel button. Other types restore the colors saved in the holder constructor,
                // because a recycled holder keeps the grey from an earlier type "2" item.
                if (bean.getType().equals("1")) {
                    holder.iv_attention.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_attention.setVisibility(View.GONE);
                }

                if (bean.getType().equals("2")) {
                    holder.time.setTextColor(getResources().getColor(R.color.new_text_c2));
                    holder.address.setTextColor(getResources().getColor(R.color.new_text_c2));
                    holder.them_txt.setTextColor(getResources().getColor(R.color.new_text_c2));
                    holder.lyjTxt.setTextColor(getResources().getColor(R.color.new_text_c2));
                    holder.tv_canlce.setVisibility(View.GONE);
                } else {
                    holder.time.setTextColor(holder.timeColors);
                    holder.address.setTextColor(holder.addressColors);
                    holder.them_txt.setTextColor(holder.themColors);
                    holder.lyjTxt.setTextColor(holder.lyjColors);
                    holder.tv_canlce.setVisibility(View.VISIBLE);
                }


                holder.tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The note is removed from the database first, and then from the in-memory
                        // lists.
                        GreenDaoUtils.getSingleTon().getmDaoSession().delete(bean);
                        // the bound position goes stale once earlier items are removed
                        int currentPosition = holder.getAdapterPosition();
                        // NO_POSITION means the holder is no longer attached to adapter data, so
                        // the list is left as it is.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            currentDateList.remove(currentPosition);
                            MyRecyCleViewAdapter.this.notifyItemRemoved(currentPosition);
                        }
                        // List.remove(Object) drops only the first matching date, so with two
                        // notes on one day, deleting one keeps the calendar mark.
                        listDates.remove(bean.getCteateDate());
                        calendarDateView.getAdapter().notifyDataSetChanged();
                        Toast.makeText(NoteIssuesActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                });

                holder.tv_canlce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the note as type "2" and saves it. refreshDb is then passed "0",
                        // so the list shows all of the day's notes whatever the spinner shows,
                        // until the filter changes again.
                        bean.setType("2");
                        GreenDaoUtils.getSingleTon().getmDaoSession().update(bean);
                        refreshDb(dao, useid, "0");
                        MyRecyCleViewAdapter.this.notifyDataSetChanged();


                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opening a note passes the bean itself plus isfromdetail, so the editor
                        // can tell editing apart from the new-note path started by the floating
                        // button.
                        Intent it = new Intent(NoteIssuesActivity.this, MemorandumEditorActivity.class);
                        it.putExtra("isfromdetail", true);
                        it.putExtra("currentDate", tvCurrentDate.getText().toString().trim());
                        // Uses the note bound to this holder.
                        it.putExtra("issuesbean", (Serializable) bean);
                        startActivity(it);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Reads the size directly, so currentDateList must be non-null whenever the
            // RecyclerView asks.
            return currentDateList.size();
        }

        @Override
        public void onMove(int fromPosition, int toPosition) {
            // A move is applied only when neither endpoint is the last index. Moving 0 to 2 swaps
            // (0,1) and then (1,2), carrying item 0 to index 2 and shifting the others up by one.
            // Moving 2 to 0 swaps backward the same way.
            if (fromPosition != currentDateList.size() - 1 && toPosition != currentDateList.size() - 1) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(currentDateList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(currentDateList, i, i - 1);
                    }
                }
                // The reorder lives only in currentDateList and is not written to the database, so
                // the next refresh restores query order.
                notifyItemMoved(fromPosition, toPosition);
            }

        }

        @Override
        public void onSwiped(int position) {

        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView lyjTxt, them_txt;
            CardView card_view;
            TextView address, time;
            TextView tv_canlce, tv_del;
            ImageView lyjImage, iv_redo, iv_attention;
            ColorStateList timeColors, addressColors, themColors, lyjColors;


            public MyViewHolder(View itemView) {
                super(itemView);
                lyjTxt = (TextView) itemView.findViewById(R.id.lyj_txt);
                them_txt = (TextView) itemView.findViewById(R.id.them_txt);
                lyjImage = (ImageView) itemView.findViewById(R.id.lyj_image);
                iv_redo = (ImageView) itemView.findViewById(R.id.iv_redo);
                card_view = (CardView) itemView.findViewById(R.id.card_view);
                address = (TextView) itemView.findViewById(R.id.address);
                time = (TextView) itemView.findViewById(R.id.time);
                tv_canlce = (TextView) itemView.findViewById(R.id.tv_canlce);
                tv_del = (TextView) itemView.findViewById(R.id.tv_del);
                iv_attention = (ImageView) itemView.findViewById(R.id.iv_attention);
                // The default text colors are captured once, so onBindViewHolder can undo the grey
                // applied to type "2" notes.
                timeColors = time.getTextColors();
                addressColors = address.getTextColors();
                themColors = them_txt.getTextColors();
                lyjColors = lyjTxt.getTextColors();

            }
        }
    }

    /**
     * Rebuilds listDates from all of the user's notes, then reloads currentDateList for the date
     * in tvCurrentDate, filtered by type unless type is "0". Callers notify the adapters
     * themselves afterwards.
     */
    private void refreshDb(IssuesBeanDao dao, String useid, String type) {

        //去查找当前用户都那些的备忘录日历
        if (dao.queryBuilder() != null) {
            // Gets every note of the user, of any type and any date; only their dates are kept,
            // for the calendar markers.
            list = dao.queryBuilder()
                    .where(IssuesBeanDao.Properties.UseId.eq(Long.valueOf(useid))).list();
            listDates = new ArrayList<>();
            for (IssuesBean bean1 : list) {
                listDates.add(bean1.getCteateDate());
            }

        }


        if (type.equals("0")) {

            currentDateList = dao.queryBuilder()
                    .where(IssuesBeanDao.Properties.UseId.eq(Long.valueOf(useid)),
                            IssuesBeanDao.Properties.CteateDate.eq(tvCurrentDate.getText().toString())).list();
        } else {
            currentDateList = dao.queryBuilder()
                    .where(IssuesBeanDao.Properties.UseId.eq(Long.valueOf(useid)),
                            IssuesBeanDao.Properties.Type.eq(type),
                            IssuesBeanDao.Properties.CteateDate.eq(tvCurrentDate.getText().toString())).list();
        }


    }

    /**
     * Spinner adapter that uses noteissue_spinner for both the closed view and the drop-down rows.
     * ThemedSpinnerAdapter.Helper holds the drop-down theme and supplies an inflater that uses it.
     */
    private static class MyAdapter extends ArrayAdapter<String> implements ThemedSpinnerAdapter {
        private final Helper mDropDownHelper;

        public MyAdapter(Context context, String[] objects) {
            super(context, R.layout.noteissue_spinner, objects);
            mDropDownHelper = new Helper(context);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            View view;
            TextView textView;

            // Drop-down rows are reused when given; only new rows go through the themed inflater.
            if (convertView == null) {
                // Inflate the drop down using the helper's LayoutInflater
                LayoutInflater inflater = mDropDownHelper.getDropDownViewInflater();
                view = inflater.inflate(R.layout.noteissue_spinner, parent, false);
            } else {
                view = convertView;
            }

            textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(getItem(position));

            return view;
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return mDropDownHelper.getDropDownViewTheme();
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            mDropDownHelper.setDropDownViewTheme(theme);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the spinner position so the next initList restores the same filter.
        PreferenceUtils.put("currentItem", spinner.getSelectedItemPosition());
    }

}
