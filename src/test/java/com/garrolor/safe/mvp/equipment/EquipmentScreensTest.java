package com.garrolor.safe.mvp.equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.DeviceCheckAcceptActivity;
import com.garrolor.safe.mvp.view.activity.DeviceCheckAcceptDetailActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 设备验收 (tile menu_m_3_278): the special-device tab lists the project's devices; a device's
 * acceptance items come in their groups; without a photo the check is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentScreensTest {

    @Test
    public void aDevicesAcceptanceItemsShowAndACheckWithoutPhotoIsRefused() throws Exception {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        FuctionBean menu = new FuctionBean();
        menu.setCode("menu_m_3_278");
        DeviceCheckAcceptActivity tabs = Robolectric.buildActivity(DeviceCheckAcceptActivity.class,
                new Intent().putExtra("menu_bean", menu).putExtra("menuname", "设备验收")).setup().get();
        RecyclerView devices = tabs.findViewById(R.id.swipe_target);
        TestBackend.idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2);
        devices.measure(0, 0);
        devices.layout(0, 0, 480, 800);
        assertEquals("1#塔式起重机", ((TextView) devices.getChildAt(0).findViewById(R.id.item_device_name)).getText().toString());
        devices.getChildAt(0).performClick();

        DeviceCheckAcceptDetailActivity detail = Robolectric.buildActivity(DeviceCheckAcceptDetailActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        RecyclerView items = detail.findViewById(R.id.re_device);
        // two groups, expanded: 2 + 2 + 1 rows
        TestBackend.idleUntil(() -> items.getAdapter().getItemCount() == 5);

        detail.findViewById(R.id.bt_commit).performClick();
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
    }
}
