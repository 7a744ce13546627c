/*
 * Tests the static DBDao and TieZiDao lookups over records saved through the beans' own save().
 * The banner test saves two banners, reads them back in save order and deletes them all. The topic
 * tests check lookup by circle, with "0" meaning every circle, and by topic id. The circle test
 * checks lookup by id. The exact counts assume the database holds no rows other than those saved
 * in the same test.
 */
package com.dranenix.sdksns.bean.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.sdkdao.bean.CirclBean;
import com.dranenix.sdkdao.bean.TieZiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBDaoTest {

    @Test
    public void bannersAreSavedReadBackAndDeleted() {
        BannerBean first = new BannerBean();
        first.setImgUrl("http://app.example/b1.png");
        first.setLinkUrl("{\"ui\":{\"id\":1}}");
        BannerBean second = new BannerBean();
        second.setImgUrl("http://app.example/b2.png");
        assertTrue(first.save());
        assertTrue(second.save());

        // Banners come back in the order they were saved, with the link JSON kept as a plain
        // string.
        List<BannerBean> banners = DBDao.getAllBanner();
        assertEquals(2, banners.size());
        assertEquals("{\"ui\":{\"id\":1}}", banners.get(0).getLinkUrl());
        assertEquals("http://app.example/b2.png", banners.get(1).getImgUrl());

        // After deleAllBanner the read returns an empty list.
        DBDao.deleAllBanner();
        assertEquals(0, DBDao.getAllBanner().size());
    }

    private static void saveTopic(String id, String circleId) {
        TieZiBean topic = new TieZiBean();
        topic.setId(id);
        topic.setCircleId(circleId);
        topic.save();
    }

    @Test
    public void localTopicsAreFoundByTheirCircleOrAllForCircleZero() {
        saveTopic("11", "1");
        saveTopic("21", "2");
        saveTopic("12", "1");
        // Only the one topic with circle "2" matches.
        List<TieZiBean> found = DBDao.getTieZiList("2");
        assertEquals(1, found.size());
        assertEquals("21", found.get(0).getId());
        // Circle "0" returns all three topics, whatever their circle.
        assertEquals(3, DBDao.getTieZiList("0").size());
    }

    @Test
    public void localTopicIsFoundByItsId() {
        saveTopic("11", "1");
        saveTopic("12", "1");
        // TieZiDao.getTieZiList matches the topic id, unlike DBDao.getTieZiList, which matches the
        // circle.
        List<TieZiBean> found = TieZiDao.getTieZiList("12");
        assertEquals(1, found.size());
        assertEquals("12", found.get(0).getId());
    }

    @Test
    public void circleIsFoundByItsIdOnly() {
        for (int id = 1; id <= 3; id++) {
            CirclBean circle = new CirclBean();
            circle.setId(id);
            circle.setTitle("圈" + id);
            circle.save();
        }
        // Only circle 2 is returned, out of the three saved.
        List<CirclBean> found = DBDao.getCirclDis(2);
        assertEquals(1, found.size());
        assertEquals("圈2", found.get(0).getTitle());
    }
}
