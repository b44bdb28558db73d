/*
 * Saves two HiddenPhotoBean rows through the greenDAO HiddenPhotoBeanDao inside a Robolectric
 * application. It then checks that the draft-list query matches only the open draft of user 7 in
 * project 99. It also checks that a fresh load reads each asserted column back unchanged, and that
 * marking the draft complete and deleting it leaves only the other row.
 */
package com.garrolor.safe.greendao.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garrolor.safe.XTestApp;
import com.garrolor.safe.greeenbean.HiddenPhotoBean;
import com.garrolor.safe.util.GreenDaoUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A hidden-danger photo draft saved, listed the way the draft list asks, completed and removed. */
@RunWith(RobolectricTestRunner.class)
public class HiddenPhotoDraftDaoTest {

    @Test
    public void draftRoundTrip() {
        // XTestApp must be given the Robolectric application before GreenDaoUtils opens the
        // session, since the DAO is reached through it on the next line.
        XTestApp.use(RuntimeEnvironment.getApplication());
        HiddenPhotoBeanDao dao = GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao();

        // The full draft belongs to user "7" and project "99", with isCom false and isAzh true, so
        // it meets every condition of the query below.
        HiddenPhotoBean draft = new HiddenPhotoBean(null, "7", "[\"/p/1.jpg\"]", "{\"id\":3}", null, null,
                2, "rail loose", null, 1767573015000L, "fix today", "[12]", "[13]", "99",
                1767570000000L, false, "0", "高处坠落", "5", "一般", 1, 301, "301", true);
        dao.insertOrReplace(draft);
        // The key was passed as null and comes back set on the same object after the insert; the
        // later load and delete depend on it.
        assertNotNull(draft.getId());
        // A second row for the same user, but in project "100" with isAzh false, must not match
        // the query and is the only row left at the end.
        dao.insertOrReplace(new HiddenPhotoBean(null, "7", null, null, null, null, 0, null, null, 0, null,
                null, null, "100", 0, false, "0", null, null, null, 0, 301, null, false));

        // The conditions passed to where are joined with AND, and the newest time comes first.
        List<HiddenPhotoBean> mine = dao.queryBuilder()
                .where(HiddenPhotoBeanDao.Properties.Userid.eq("7"),
                        HiddenPhotoBeanDao.Properties.Projectid.eq("99"),
                        HiddenPhotoBeanDao.Properties.IsCom.eq(false),
                        HiddenPhotoBeanDao.Properties.IsAzh.eq(true))
                .orderDesc(HiddenPhotoBeanDao.Properties.Time).list();
        assertEquals(1, mine.size());
        // Clearing the session's identity scope forces load to read the row from the database
        // instead of handing back the cached draft object.
        GreenDaoUtils.getSingleTon().getmDaoSession().clear();
        HiddenPhotoBean read = dao.load(draft.getId());
        assertEquals("[\"/p/1.jpg\"]", read.getOriginalimage());
        assertEquals(2, read.getLevel());
        assertEquals(1767573015000L, read.getReqirementtime());
        assertEquals("高处坠落", read.getHiddenList());
        assertEquals(301, read.getUserOrgId());
        assertTrue(read.getIsAzh());
        assertFalse(read.getIsCom());

        // After update, no row of project 99 is still open, so the count below is 0.
        read.setIsCom(true);
        dao.update(read);
        assertEquals(0, dao.queryBuilder().where(HiddenPhotoBeanDao.Properties.Projectid.eq("99"),
                HiddenPhotoBeanDao.Properties.IsCom.eq(false)).count());
        dao.delete(read);
        // Only the project 100 row is left.
        assertEquals(1, dao.count());
    }
}
