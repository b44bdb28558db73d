/*
 * Logs in through TestBackend and checks the session data: the user's id, token and organisation,
 * and the full set of distinct menu codes found by walking the nested menu tree that get_function
 * returns.
 */
package com.garrolor.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.LoginBean;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandInLoginTest {

    @Test
    public void loginGivesUserTokenAndEveryMenuCode() {
        LoginBean user = TestBackend.login();
        assertEquals(1, user.getUserId());
        assertFalse(user.getToken().isEmpty());
        assertEquals("滨江花园一期", user.getCurrentUserOrg().getBelongOrgName());

        BaseBean menus = TestBackend.await(TestBackend.service().get_function());
        Set<String> codes = new HashSet<>();
        collect(JSON.parseArray(menus.getData()), codes);
        assertTrue(codes.contains("menu_m_1_5"));
        assertTrue(codes.contains("menu_m_2_273"));
        assertTrue(codes.contains("menu_m_3_221"));
        // The codes go into a Set, so 107 counts distinct codes in all levels of the tree, with
        // duplicates counted once.
        assertEquals(107, codes.size());
    }

    @Test
    public void wrongPasswordIsRefusedWithCode400() {
        BaseBean answer = TestBackend.loginRequest(TestBackend.USER, "wrong");
        assertEquals("400", answer.getCode());
        assertEquals("用户名或密码错误", answer.getData());
    }

    /**
     * Depth-first walk: each menu adds its code and then recurses into its children, so every menu
     * must carry a children array, even an empty one, since the next level calls size() on it.
     */
    private static void collect(JSONArray menus, Set<String> codes) {
        for (int i = 0; i < menus.size(); i++) {
            JSONObject menu = menus.getJSONObject(i);
            codes.add(menu.getString("code"));
            collect(menu.getJSONArray("children"), codes);
        }
    }
}
