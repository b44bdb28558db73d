/*
 * Edits the device-list filters kept in AboutDeviceSelectDao. initData copies the stored codes
 * into checkboxes and a text field, and commitOk encodes the widgets back into the DAO and closes
 * the screen. Type is stored as 0 to 3. usingTypes is a comma-joined list of 0, 1 and 2, or null.
 * Flag is "1", "2", "3" or null. Reset clears only the widgets, so the DAO keeps its old values
 * until OK is tapped.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.dao.AboutDeviceSelectDao;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

public class AboutDeviceSelectActivity extends BaseActivity {
    @BindView(R.id.cb_yb)
    CheckBox cbYb;
    @BindView(R.id.cb_tz)
    CheckBox cbTz;
    @BindView(R.id.cb_xmzg)
    CheckBox cbXmzg;
    @BindView(R.id.cb_wbzp)
    CheckBox cbWbzp;
    @BindView(R.id.cb_dwzd)
    CheckBox cbDwzd;
    @BindView(R.id.cb_qy)
    CheckBox cbQy;
    @BindView(R.id.cb_ty)
    CheckBox cbTy;
    @BindView(R.id.et_sblx)
    EditText etSblx;
    @BindView(R.id.bt_reset)
    Button btReset;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private AboutDeviceSelectDao dao;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about_device_select);
        // Binding must come before initData, which reads and sets the bound views.
        ButterKnife.bind(this);
        initData();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        dao = AboutDeviceSelectDao.getInstance();
        if (dao.getType() == 1) {
            cbYb.setChecked(true);
        }
        if (dao.getType() == 2) {
            cbTz.setChecked(true);
        }
        if (dao.getType() == 3) {
            cbYb.setChecked(true);
            cbTz.setChecked(true);
        }
        // For example, "0,2" ticks cbXmzg and cbDwzd; codes outside 0 to 2 are ignored.
        if (dao.getUsingTypes() != null) {
            String[] usingTypes = dao.getUsingTypes().split(",");
            if (usingTypes != null && usingTypes.length > 0) {
                for (String usingType : usingTypes) {
                    if ("0".equals(usingType)) {
                        cbXmzg.setChecked(true);
                    } else if ("1".equals(usingType)) {
                        cbWbzp.setChecked(true);
                    } else if ("2".equals(usingType)) {
                        cbDwzd.setChecked(true);
                    }
                }
            }
        }
        // Flag "1" ticks cbTy, "2" ticks cbQy and "3" ticks both; null or any other value leaves
        // both clear.
        if ("1".equals(dao.getFlag())) {
            cbTy.setChecked(true);
        }
        if ("2".equals(dao.getFlag())) {
            cbQy.setChecked(true);
        }
        if ("3".equals(dao.getFlag())) {
            cbTy.setChecked(true);
            cbQy.setChecked(true);
        }
        etSblx.setText(dao.getEquipmentTypeName());

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOk();
            }
        });
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetOk();
            }
        });
    }

    /**
     * Clears the widgets only, so leaving without tapping OK keeps the previous filters in the
     * DAO.
     */
    private void resetOk() {
        etSblx.setText("");
        cbDwzd.setChecked(false);
        cbQy.setChecked(false);
        cbTy.setChecked(false);
        cbTz.setChecked(false);
        cbWbzp.setChecked(false);
        cbXmzg.setChecked(false);
        cbYb.setChecked(false);
    }

    private void commitOk() {
        //类别：0表示不筛选，1表示一般，2表示特种，3表示一般与特种都选
        if (cbYb.isChecked()) {
            // Later checks override earlier ones: with both boxes ticked, type is set to 1, then
            // 2, then finally 3.
            dao.setType(1);
        }
        if (cbTz.isChecked()) {
            dao.setType(2);
        }
        if (cbYb.isChecked() && cbTz.isChecked()) {
            dao.setType(3);
        }
        if (!cbYb.isChecked() && !cbTz.isChecked()) {
            dao.setType(0);
        }

        // Starts as null so that ticking no box stores null. Each ticked box appends its code; for
        // example, cbXmzg and cbDwzd give "0" and then "0,2".
        String usingTypes = null;
        //使用类别：0表示项目自购，1表示外部租赁，2表示队伍自带
        if (cbXmzg.isChecked()) {
            usingTypes = "0";
        }
        if (cbWbzp.isChecked()) {
            if (TextUtils.isEmpty(usingTypes)) {
                usingTypes = "1";
            } else {
                usingTypes = usingTypes + ",1";
            }
        }
        if (cbDwzd.isChecked()) {
            if (TextUtils.isEmpty(usingTypes)) {
                usingTypes = "2";
            } else {
                usingTypes = usingTypes + ",2";
            }
        }
        dao.setUsingTypes(usingTypes);

        //状态：1表示停用，2表示启用，3表示都选，null表示不筛选
        if (cbQy.isChecked()) {
            // Uses the same override order as type: with both boxes ticked, the flag is stored as
            // "2", then "1", then finally "3".
            dao.setFlag("2");
        }
        if (cbTy.isChecked()) {
            dao.setFlag("1");
        }
        if (cbQy.isChecked() && cbTy.isChecked()) {
            dao.setFlag("3");
        }
        if (!cbQy.isChecked() && !cbTy.isChecked()) {
            dao.setFlag(null);
        }

        // The text is stored as typed and is empty when the field is blank.
        dao.setEquipmentTypeName(etSblx.getText().toString());

        // Finishes without a result, so the DAO is the only way these choices reach the calling
        // screen.
        finish();
    }

}
