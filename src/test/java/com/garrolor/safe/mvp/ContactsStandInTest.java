/*
 * Walks the contacts tree through AzbService.getAddressList, one level per request. Type -1 with
 * no uuid answers with the user's own node. Type 1 with that node's uuid gives its departments,
 * and type 2 with a department's uuid gives its people.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.AddressBookNewBean;
import com.garrolor.safe.view.Utils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts tree as the contacts fragments walk it: the user's node, then down. */
@RunWith(RobolectricTestRunner.class)
public class ContactsStandInTest {

    @Test
    public void contactsStartAtTheUsersProjectAndOpenItsDepartments() {
        TestBackend.login();
        AzbService service = TestBackend.service();
        AddressBookNewBean root = list(service, -1, null);
        // isPro is 1 for the logged-in user's node, which sits at project level under the root
        // enterprise.
        assertEquals(1, root.getIsPro());
        assertEquals("华建集团", root.getRootEnterprise().getShortName());

        AddressBookNewBean project = list(service, 1, root.getUuid());
        assertEquals("安全部", project.getDepartments().get(0).getName());
        AddressBookNewBean dept = list(service, 2, project.getDepartments().get(0).getUuid());
        // The first department holds two people.
        assertEquals(2, dept.getPersons().size());
    }

    /**
     * The uuid is left out for the first step only, and fastjson parses the answer's data string
     * into AddressBookNewBean.
     */
    private static AddressBookNewBean list(AzbService service, int type, String uuid) {
        Map<String, Object> mp = new HashMap<>();
        if (uuid != null) {
            mp.put("uuid", uuid);
        }
        mp.put("type", type);
        return JSON.parseObject(TestBackend.await(service.getAddressList(Utils.getRequestBody(mp))).getData(), AddressBookNewBean.class);
    }
}
