/*
 * Walks the billboard editor through its three steps and checks the stored record after each one.
 * Step one takes name, place, highway, direction, media type and coordinates, and its next button
 * creates a record that is not yet submitted. Step two adds the run dates, brand and category.
 * Step three takes four photos and submits for review. After each save the test reads the record
 * with find, so every step is known to have reached storage. The other tests check what the editor
 * refuses (an unverified user, skipping ahead, missing or malformed fields) and the detail
 * screen's take-off, share and edit flow.
 */
package com.ixririo.adspace.mine;

import android.app.AlertDialog;
import android.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.activities.common.ExpressWayActivity;
import com.ixririo.adspace.activities.mine.authorize.SelectAuthorizeTypeActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardDetailActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardEditActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.ixririo.adspace.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My billboards: the three-step editor for a new one, its checks, and the detail screen (take off, share, edit). */
public class BillboardEditTest extends MineScreens {

    /**
     * Logs in, opens the user's billboard list from the Mine tab, taps add and returns the editor
     * that was launched.
     */
    static BillboardEditActivity add(String phone, String password) throws Exception {
        BillboardListActivity board = fromMine(phone, password, mine_billboard, BillboardListActivity.class);
        tap(board, mine_billboards_btn_add);
        return next(board, BillboardEditActivity.class);
    }

    /**
     * Opens the highway picker, waits for more than one row, picks position 1 and returns to the
     * editor. The tests later expect the chosen road as 京港澳高速, stored as G4.
     */
    static void highway(BillboardEditActivity edit) throws Exception {
        tap(edit, publish_edit_highway);
        ExpressWayActivity ways = next(edit, ExpressWayActivity.class);
        ListView list = ways.findViewById(express_way_list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 1));
        list.performItemClick(null, 1, 0);
        back(edit, ways);
    }

    /** Types into the open coordinates dialog, opening it first when it is closed. */
    static void coordinates(BillboardEditActivity edit, String lon, String lat) {
        // The dialog fragment is tracked by tag "lon". The field is tapped only when no such
        // fragment exists, so a dialog still open from an earlier call is reused rather than
        // stacked. executePendingTransactions makes the tapped dialog findable before its view is
        // read.
        if (edit.getFragmentManager().findFragmentByTag("lon") == null) tap(edit, publish_edit_longitude_latitude);
        edit.getFragmentManager().executePendingTransactions();
        Fragment dialog = edit.getFragmentManager().findFragmentByTag("lon");
        ((EditText) dialog.getView().findViewById(edit_lon_longitude)).setText(lon);
        ((EditText) dialog.getView().findViewById(edit_lon_latitude)).setText(lat);
        dialog.getView().findViewById(edit_lon_submit).performClick();
        // Applies whatever the submit did to the dialog, so the next lookup by tag sees its real
        // state.
        edit.getFragmentManager().executePendingTransactions();
    }

    /**
     * Joins the string values of keys with single spaces; for example, name and state give
     * "金水路自有双立柱B面 待审核". The separator depends on the builder being non-empty, so an empty first
     * value also drops the space before the second.
     */
    static String fields(JSONObject o, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) sb.append(sb.length() == 0 ? "" : " ").append(o.getString(k));
        return sb.toString();
    }

    @Test
    public void newBillboardFilledInThreeStepsEachSavedThenSubmitted() throws Exception {
        BillboardListActivity board = fromMine("13800000003", "adspace789", mine_billboard, BillboardListActivity.class);
        // A verified user with no billboards sees the empty hint first.
        assertTrue(waitFor(() -> "您还没有广告牌哦！\n赶快新建一个吧！".equals(text(board, no_data_hint))));
        tap(board, mine_billboards_btn_add);
        BillboardEditActivity edit = next(board, BillboardEditActivity.class);
        type(edit, publish_edit_name, "东三环单立柱", publish_edit_price, "90000", publish_edit_miles, "25",
                publish_edit_owner, "东环传媒", publish_edit_contact, "赵经理", publish_edit_phone, "13912345678");
        // The picker positions 7, 0, 3 are the ones that end up stored as 河南省 郑州市 金水区.
        choose(edit, publish_edit_province, 7, 0, 3);
        highway(edit);
        choose(edit, publish_edit_direction, 2);
        choose(edit, publish_edit_type, 1);
        coordinates(edit, "113.78", "34.75");
        assertEquals("京港澳高速 113.78,34.75", text(edit, publish_edit_highway) + " " + text(edit, publish_edit_longitude_latitude));
        tap(edit, billboard_edit_btn_next);
        toast("新建成功");
        // The first next creates the record with state 未提交.
        assertEquals("未提交", find("purchases", "name", "东三环单立柱").getString("state"));

        // Step two is showing once its brand field exists.
        assertTrue(waitFor(() -> edit.findViewById(publish_edit_brand) != null));
        tap(edit, publish_edit_online_only);
        // The dates are chosen in an order that trips both checks. An unpublish date before the
        // publish date is refused, and so is a publish date after the unpublish date. Only the
        // first publish choice and the second unpublish choice are accepted, so the fields end as
        // 2027-01-01 and 2028-12-31.
        choose(edit, publish_edit_publish, 57, 0, 0);
        choose(edit, publish_edit_unpublish, 56, 5, 0);
        toast("下刊日期必须大于上刊日期,请重新选择");
        choose(edit, publish_edit_unpublish, 58, 11, 30);
        choose(edit, publish_edit_publish, 59, 0, 0);
        toast("上刊日期必须小于下刊日期,请重新选择");
        choose(edit, publish_edit_unpublish, 56, 5, 0);
        toast("下刊日期必须大于上刊日期,请重新选择");
        assertEquals("2027-01-01 2028-12-31", text(edit, publish_edit_publish) + " " + text(edit, publish_edit_unpublish));
        type(edit, publish_edit_brand, "中原汽车", publish_edit_flowing, "日均2万辆", publish_edit_lighting, "是");
        choose(edit, publish_edit_category, 1);
        tap(edit, billboard_edit_btn_next);
        toast("保存成功");
        // Saving step two writes the brand to the same record.
        assertEquals("中原汽车", find("purchases", "name", "东三环单立柱").getString("brand"));

        assertTrue(waitFor(() -> edit.findViewById(publish_edit_photos1) != null));
        int[] slots = {publish_edit_photos1, publish_edit_photos2, publish_edit_photos3, publish_edit_photos4};
        for (int i = 0; i < 4; i++) {
            tap(edit, slots[i]);
            // Each slot gets a photo of a different color, 0x202020 times the slot number, from
            // 0x202020 up to 0x808080.
            choosePhoto(edit, false, 0x202020 * (i + 1));
            String field = "photos" + (i + 1);
            // Reads the editor's public photosN field through reflection and waits until it is no
            // longer the empty string, which shows the photo for that slot was taken in.
            assertTrue(waitFor(() -> !"".equals(BillboardEditActivity.class.getField(field).get(edit))));
        }
        tap(edit, billboard_edit_btn_next);
        toast("提交审核成功");
        // Submitting step three finishes the editor; the list then shows the one new billboard.
        assertTrue(edit.isFinishing());
        back(board, edit);
        assertTrue(loaded(list(board), 1));
        JSONObject b = find("purchases", "name", "东三环单立柱");
        // The submitted record must be pending review, with the place, road, direction,
        // coordinates, dates, industry and traffic from the steps above.
        assertEquals("待审核 河南省 郑州市 金水区 G4 下行 自有媒体 113.78,34.75 刊例中 2027-01-01 2028-12-31 汽车 日均2万辆", fields(b, "state",
                "province", "city", "region", "freeway", "up_or_down", "attr", "longitude", "online_state", "online", "offline", "industry", "flowrate"));
        // Every photo field is stored as a path under uploads/.
        for (int i = 1; i <= 4; i++) assertTrue(b.getString("photos" + i).startsWith("uploads/"));
    }

    @Test
    public void editorRefusesUnverifiedUsersEarlyStepsMissingFieldsAndBadInput() throws Exception {
        // A user who is not verified is sent to the verification type screen instead of the
        // editor.
        BillboardListActivity plain = fromMine("13800000002", "adspace456", mine_billboard, BillboardListActivity.class);
        tap(plain, mine_billboards_btn_add);
        started(plain, SelectAuthorizeTypeActivity.class);

        BillboardEditActivity edit = add("13800000003", "adspace789");
        // Jumping to step two is refused and the editor stays on step one.
        tap(edit, billboard_edit_btn_step2);
        toast("请点击下一步提交资料");
        assertTrue(edit.findViewById(publish_edit_name) != null);
        tap(edit, billboard_edit_btn_next);
        // With nothing filled in, all eight required fields are reported in one toast, one per
        // line.
        toast("媒体名称不能为空\n所在省市不能为空\n高速公路不能为空\n公里数不能为空\n行车方向不能为空\n媒体属性不能为空\n产权主不能为空\n联系方式不能为空");

        // Every required field is valid here except the phone number, so 12345 is the only reason
        // for the next refusal.
        type(edit, publish_edit_name, "错误坐标牌", publish_edit_miles, "25", publish_edit_owner, "东环传媒", publish_edit_phone, "12345");
        choose(edit, publish_edit_province, 7, 0, 3);
        highway(edit);
        choose(edit, publish_edit_direction, 1);
        choose(edit, publish_edit_type, 2);
        tap(edit, billboard_edit_btn_next);
        toast("联系方式不正确");
        type(edit, publish_edit_phone, "13912345678");
        // An empty longitude is refused in the dialog itself.
        coordinates(edit, "", "34.75");
        toast("请输入经度和纬度");
        // The dialog accepts 200, but next refuses it as out of range, so nothing is stored.
        coordinates(edit, "200", "34.75");
        tap(edit, billboard_edit_btn_next);
        toast("经度超出范围");
        assertNull(find("purchases", "name", "错误坐标牌"));
    }

    @Test
    public void ownBillboardTakenOffSharedAndEdited() throws Exception {
        BillboardListActivity board = fromMine("13800000001", "adspace123", mine_billboard, BillboardListActivity.class);
        ListView list = list(board);
        assertTrue(loaded(list, 2));
        // Tapping the first row opens the detail for record 17, whose take-off button must be
        // enabled once it loads.
        row(list, 0).findViewById(item_billboard_new_root).performClick();
        BillboardDetailActivity detail = next(board, BillboardDetailActivity.class);
        Button off = detail.findViewById(billboard_detail_off);
        assertTrue(waitFor(() -> off.isEnabled() && "下架".equals(off.getText().toString())));

        tap(off);
        confirm("确认将此广告牌下架?");
        // After the confirm the button reads 已下架 and is disabled, and the stored state matches.
        assertTrue(waitFor(() -> "已下架".equals(off.getText().toString()) && !off.isEnabled()));
        assertEquals("已下架", find("purchases", "id", 17).getString("state"));

        tap(detail, billboard_detail_share);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        // The share board title names the logged-in user.
        assertEquals("来自空间站张经理的分享", shadowOf(share).getTitle().toString());
        shadowOf(share).clickOnItem(1);
        toast("分享到微信成功了");

        tap(detail, billboard_detail_edit);
        BillboardEditActivity edit = next(detail, BillboardEditActivity.class);
        assertEquals("金水路自有双立柱", text(edit, publish_edit_name));
        type(edit, publish_edit_name, "金水路自有双立柱B面");
        // Changes the name, the highway and the direction, then passes through all three steps.
        // Steps two and three are left unchanged.
        highway(edit);
        choose(edit, publish_edit_direction, 1);
        tap(edit, billboard_edit_btn_next);
        toast("保存成功");
        assertTrue(waitFor(() -> edit.findViewById(publish_edit_brand) != null));
        tap(edit, billboard_edit_btn_next);
        assertTrue(waitFor(() -> edit.findViewById(publish_edit_photos1) != null));
        tap(edit, billboard_edit_btn_next);
        // The final next reports the change as submitted and finishes the detail screen behind the
        // editor.
        toast("修改提交成功");
        assertTrue(detail.isFinishing());
        // The edited record goes back to pending review with the new name, road and direction.
        assertEquals("金水路自有双立柱B面 待审核 G4 上行", fields(find("purchases", "id", 17), "name", "state", "freeway", "up_or_down"));
        waitFor(() -> texts(list, item_billboard_name).contains("金水路自有双立柱B面")); // the list reloads on the edit's event
        assertTrue(loaded(list, 2));
        // The renamed billboard stays at the top of the reloaded list.
        assertEquals("金水路自有双立柱B面", texts(list, item_billboard_name).get(0));
    }
}
