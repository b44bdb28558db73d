/*
 * Shows Hidden_Change_Categary rows as pick lists and offers call prompts for phone numbers. Every
 * label and result goes through row, which takes the id, name and phone from different bean fields
 * depending on isPerson. show makes a single-pick dialog that answers on the first tap. It can
 * also make a multi-pick dialog: a boolean array is seeded from each bean's isChecked, follows the
 * taps, and on OK is written back to the beans and joined into the result. setListViewPerson keeps
 * the same bean flags in step with an on-screen ListView. Both phone dialogs end in dial.
 */
package com.garrolor.safe.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.garrolor.safe.model.Hidden_Change_Categary;

import java.util.List;

/**
 * Pick lists over Hidden_Change_Categary rows, and the call-this-number dialogs.
 * <p>
 * A pick answers Oncallback with {id, name, phone}. Rows of kinds, projects and companies carry
 * their id and name in ptid/ptname (callers copy them there); rows of working groups and their
 * people (isPerson) carry userid/username, or pid/pname for a group. With several picks allowed
 * the ids and names of all checked rows are joined with ",", in list order.
 */
public class MyListDialog {

    public interface Oncallback {
        void oncallback(String[] selectItem);
    }

    /**
     * Labels show names only, and rows are read as kinds, projects or companies unless isPerson is
     * set.
     */
    public static void showDialog(Context context, String title, List<Hidden_Change_Categary> list,
                                  boolean isMultiple, boolean isPerson, Oncallback oncallback) {
        show(context, title, list, isMultiple, isPerson, false, oncallback);
    }

    /** Like showDialog, with each row's phone shown beside its name. */
    public static void showDialog3(Context context, String title, List<Hidden_Change_Categary> list,
                                   boolean isMultiple, boolean isPerson, Oncallback oncallback) {
        show(context, title, list, isMultiple, isPerson, true, oncallback);
    }

    /**
     * Forces isPerson, so rows are read through userid/username or pid/pname.
     */
    public static void showDialogPerson(Context context, String title, List<Hidden_Change_Categary> list,
                                        boolean isMultiple, Oncallback oncallback) {
        show(context, title, list, isMultiple, true, false, oncallback);
    }

    /**
     * Shows people in a list on the screen itself; each tap checks or unchecks the row and
     * records it on the bean (isChecked), where the screen reads the choice.
     */
    public static void setListViewPerson(ListView listView, Context context, final List<Hidden_Change_Categary> list,
                                         boolean isMultiple) {
        // Uses the check-box row layout in both modes. Single mode only changes how many rows the
        // ListView lets stay checked.
        listView.setChoiceMode(isMultiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice,
                labels(list, true, false)));
        for (int i = 0; i < list.size(); i++) {
            // Restores the checks from the beans, so a list rebuilt from the same beans shows the
            // earlier choice.
            listView.setItemChecked(i, list.get(i).isChecked());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SparseBooleanArray checked = ((ListView) parent).getCheckedItemPositions();
                for (int i = 0; i < list.size(); i++) {
                    // Rewrites every bean from the list's check states, not just the tapped one. A
                    // row the list has unchecked, for example the old pick in single mode, is
                    // cleared on its bean too. Positions missing from the array read as false.
                    list.get(i).setChecked(checked.get(i));
                }
            }
        });
    }

    public static void showPhoneDialog(final Context context, final String phoneNumber) {
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(phoneNumber)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dial(context, phoneNumber);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** The same call prompt in the support library's material dialog. */
    public static void showMdDialog(final Context context, final String phoneNumber) {
        // The support-library builder needs a context whose theme is an AppCompat theme.
        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(phoneNumber)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dial(context, phoneNumber);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void dial(Context context, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Lets the dialer start even when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void show(Context context, String title, final List<Hidden_Change_Categary> list,
                             boolean isMultiple, final boolean isPerson, boolean withPhone, final Oncallback oncallback) {
        // With no rows, only a short toast appears, and the callback is not called.
        if (list == null || list.isEmpty()) {
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] labels = labels(list, isPerson, withPhone);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (!isMultiple) {
            builder.setItems(labels, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A single pick answers at once with that row's {id, name, phone}. The beans'
                    // isChecked flags are left as they were.
                    oncallback.oncallback(row(list.get(which), isPerson));
                }
            });
        } else {
            // This array starts from the beans' flags and is updated on each tap. The beans
            // themselves change only on OK, so Cancel leaves them untouched.
            final boolean[] checked = new boolean[list.size()];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = list.get(i).isChecked();
            }
            builder.setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StringBuilder ids = new StringBuilder();
                    StringBuilder names = new StringBuilder();
                    StringBuilder phones = new StringBuilder();
                    for (int i = 0; i < checked.length; i++) {
                        // Every row is written back, so rows unchecked in the dialog get false on
                        // their beans.
                        list.get(i).setChecked(checked[i]);
                        if (checked[i]) {
                            String[] r = row(list.get(i), isPerson);
                            // The separator goes in front of every entry except the first. With
                            // only rows 0 and 2 checked and ids "3" and "7", ids becomes "3,7".
                            // With nothing checked, all three strings are empty.
                            ids.append(ids.length() > 0 ? "," : "").append(r[0]);
                            names.append(names.length() > 0 ? "," : "").append(r[1]);
                            phones.append(phones.length() > 0 ? "," : "").append(r[2]);
                        }
                    }
                    oncallback.oncallback(new String[]{ids.toString(), names.toString(), phones.toString()});
                }
            }).setNegativeButton("取消", null);
        }
        builder.show();
    }

    private static String[] labels(List<Hidden_Change_Categary> list, boolean isPerson, boolean withPhone) {
        String[] labels = new String[list.size()];
        for (int i = 0; i < labels.length; i++) {
            String[] r = row(list.get(i), isPerson);
            // The phone is appended after two spaces only when it was asked for and is not empty.
            // Otherwise the label is the name alone.
            labels[i] = withPhone && !TextUtils.isEmpty(r[2]) ? r[1] + "  " + r[2] : r[1];
        }
        return labels;
    }

    /** {id, name, phone} of one row. */
    private static String[] row(Hidden_Change_Categary bean, boolean isPerson) {
        if (!isPerson) {
            return new String[]{text(bean.getPtid()), text(bean.getPtname()), text(bean.getPhone())};
        }
        // The userid/username pair is used when userid has text. Otherwise the row is taken as a
        // group and pid/pname are used. The phone comes from getPhone in both cases.
        if (!TextUtils.isEmpty(text(bean.getUserid()))) {
            return new String[]{text(bean.getUserid()), text(bean.getUsername()), text(bean.getPhone())};
        }
        return new String[]{text(bean.getPid()), text(bean.getPname()), text(bean.getPhone())};
    }

    private static String text(Object value) {
        // Null becomes "", and any other value becomes its String.valueOf text, so numeric ids
        // turn into their decimal digits.
        return value == null ? "" : String.valueOf(value);
    }
}
