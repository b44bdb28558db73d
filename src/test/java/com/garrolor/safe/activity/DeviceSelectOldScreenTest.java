package com.garrolor.safe.activity;

import static com.garrolor.safe.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Device inspection list, as ErWeiMaActivity's device-select button opens it (home tile menu_m_3_267). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSelectOldScreenTest {
    @Test
    public void listsTheProjectsDevicesAndSearchesByName() {
        TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        DeviceSelectActivity a = Robolectric.buildActivity(DeviceSelectActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.swipe_target);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);

        ((EditText) a.findViewById(R.id.et_query)).setText("升降机");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) a.findViewById(R.id.et_query)).setText("挖掘机");
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
