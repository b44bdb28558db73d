/*
 * Holds a list of strings and a selected index; setData and setPosition both refresh the shown
 * text, and an index outside the list shows empty text. Each tap builds a new ListView and
 * PopupWindow as wide as this view and anchors it below the view. Picking a row dismisses the
 * popup, stores the index through setPosition and then calls the listener. With an empty list a
 * tap opens nothing.
 */
package com.garrolor.safe.view.SpinnerPopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down picker: shows the chosen entry; a tap opens the list of entries under it, and picking
 * one shows it and tells the OnItemSelectedListener its position.
 */
public class MySpinner extends AppCompatTextView {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * The list passed to setData is held as given; null becomes an empty list, so data is never
     * null.
     */
    private List<String> data = new ArrayList<String>();
    /**
     * setData does not reset this index: position 5 with three entries shows an empty text.
     */
    private int position;
    private OnItemSelectedListener onItemSelectedListener;
    private PopupWindow popupWindow;

    public MySpinner(Context context) {
        this(context, null);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        showSelected();
    }

    public void setPosition(int position) {
        this.position = position;
        showSelected();
    }

    public int getPosition() {
        return position;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private void showSelected() {
        setText(position >= 0 && position < data.size() ? data.get(position) : "");
    }

    private void showList() {
        if (data.isEmpty()) {
            return;
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, data));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // popupWindow refers to the latest popup showList built, which is the one whose
                // row was tapped.
                popupWindow.dismiss();
                // Stored before the listener runs, so getPosition inside the callback already
                // returns the new index.
                setPosition(which);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(which);
                }
            }
        });
        // A focusable popup receives the touches. Together with outside touch and a background
        // drawable, a tap outside closes it.
        popupWindow = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Opens below this view, aligned to its left edge.
        popupWindow.showAsDropDown(this);
    }
}
