package com.ixririo.adspace.mine;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.InterestListActivity;
import com.ixririo.adspace.activities.mine.billboard.MyBillboardMapActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Followed billboards: list, map, unfollow, open, and the reload when a follow changes on the detail screen. */
public class InterestTest extends MineScreens {

    static boolean followed(int purchaseId) throws Exception {
        for (JSONObject f : storedFor("follows", 1))
            if (f.getIntValue("purchase_id") == purchaseId && f.getBooleanValue("purchase")) return true;
        return false;
    }

    @Test
    public void followedListedMappedUnfollowedOpenedAndReloadedOnChange() throws Exception {
        InterestListActivity interests = fromMine("13800000001", "adspace123", R.id.mine_favorite, InterestListActivity.class);
        ListView list = list(interests);
        assertTrue(loaded(list, 2));
        assertEquals(Arrays.asList("京港澳高速郑州南LED屏", "G4郑州北收费站单立柱"), texts(list, R.id.item_billboard_name));

        tap(interests, R.id.interest_list_map);
        MyBillboardMapActivity map = next(interests, MyBillboardMapActivity.class);
        assertTrue(waitFor(() -> markers(map).size() == 2));

        row(list, 0).findViewById(R.id.item_billboard_btn_interest).performClick();
        confirm("确定取消此广告牌的关注吗？");
        toast("取消关注成功~");
        assertEquals(Arrays.asList("G4郑州北收费站单立柱"), texts(list, R.id.item_billboard_name));
        assertFalse(followed(5));

        row(list, 0).findViewById(R.id.item_billboard_new_root).performClick();
        ProcurementActivity detail = next(interests, ProcurementActivity.class);
        assertTrue(waitFor(() -> "G4郑州北收费站单立柱".equals(text(detail, R.id.billboard_detail_title))));
        tap(detail, R.id.procurement_favorite);
        confirm("确定取消此广告牌的关注吗？");
        toast("取消成功");
        assertFalse(followed(1));
        assertTrue(waitFor(() -> interests.findViewById(R.id.no_list).getVisibility() == View.VISIBLE));
        assertEquals("您还没有关注的项目哦！", text(interests, R.id.no_data_hint));
    }
}
