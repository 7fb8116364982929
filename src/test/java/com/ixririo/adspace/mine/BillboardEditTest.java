package com.ixririo.adspace.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.ExpressWayActivity;
import com.ixririo.adspace.activities.mine.authorize.SelectAuthorizeTypeActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardDetailActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardEditActivity;
import com.ixririo.adspace.activities.mine.billboard.BillboardListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My billboards: the three-step editor for a new one, its checks, and the detail screen (take off, share, edit). */
public class BillboardEditTest extends MineScreens {

    static BillboardListActivity billboards(String phone, String password) throws Exception {
        return fromMine(phone, password, R.id.mine_billboard, BillboardListActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void highway(BillboardEditActivity edit) throws Exception {
        tap(edit, R.id.publish_edit_highway);
        ExpressWayActivity ways = nextForResult(edit, ExpressWayActivity.class);
        ListView list = ways.findViewById(R.id.express_way_list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 1));
        list.performItemClick(null, 1, 0);
        back(edit, ways);
    }

    static void coordinates(BillboardEditActivity edit, String lon, String lat) {
        tap(edit, R.id.publish_edit_longitude_latitude);
        edit.getFragmentManager().executePendingTransactions();
        android.app.Fragment dialog = edit.getFragmentManager().findFragmentByTag("lon");
        ((EditText) dialog.getView().findViewById(R.id.edit_lon_longitude)).setText(lon);
        ((EditText) dialog.getView().findViewById(R.id.edit_lon_latitude)).setText(lat);
        dialog.getView().findViewById(R.id.edit_lon_submit).performClick();
        edit.getFragmentManager().executePendingTransactions();
    }

    static void photo(BillboardEditActivity edit, int id, String name) throws Exception {
        tap(edit, id);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.select_pic_local).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(name))));
    }

    static JSONObject storedBillboard(String name) throws Exception {
        return find("purchases", "name", name);
    }

    @Test
    public void newBillboardFilledInThreeStepsEachSavedThenSubmitted() throws Exception {
        BillboardListActivity board = billboards("13800000003", "adspace789");
        assertTrue(waitFor(() -> "您还没有广告牌哦！\n赶快新建一个吧！".equals(text(board, R.id.no_data_hint))));
        tap(board, R.id.mine_billboards_btn_add);
        BillboardEditActivity edit = nextForResult(board, BillboardEditActivity.class);
        type(edit, R.id.publish_edit_name, "东三环单立柱");
        type(edit, R.id.publish_edit_price, "90000");
        type(edit, R.id.publish_edit_miles, "25");
        type(edit, R.id.publish_edit_owner, "东环传媒");
        type(edit, R.id.publish_edit_contact, "赵经理");
        type(edit, R.id.publish_edit_phone, "13912345678");
        tap(edit, R.id.publish_edit_province);
        pick(7, 0, 3);
        highway(edit);
        tap(edit, R.id.publish_edit_direction);
        pick(2);
        tap(edit, R.id.publish_edit_type);
        pick(1);
        coordinates(edit, "113.78", "34.75");
        assertEquals("河南省 郑州市 金水区 京港澳高速 下行 自有媒体 113.78,34.75", String.join(" ", text(edit, R.id.publish_edit_province),
                text(edit, R.id.publish_edit_city), text(edit, R.id.publish_edit_district), text(edit, R.id.publish_edit_highway),
                text(edit, R.id.publish_edit_direction), text(edit, R.id.publish_edit_type), text(edit, R.id.publish_edit_longitude_latitude)));
        tap(edit, R.id.billboard_edit_btn_next);
        toast("新建成功");
        assertEquals("未提交", storedBillboard("东三环单立柱").getString("state"));

        assertTrue(waitFor(() -> edit.findViewById(R.id.publish_edit_brand) != null));
        tap(edit, R.id.publish_edit_online_only);
        tap(edit, R.id.publish_edit_publish);
        pick(57, 0, 0);
        tap(edit, R.id.publish_edit_unpublish);
        pick(56, 5, 0);
        toast("下刊日期必须大于上刊日期,请重新选择");
        tap(edit, R.id.publish_edit_unpublish);
        pick(58, 11, 30);
        assertEquals("2027-01-01 2028-12-31", text(edit, R.id.publish_edit_publish) + " " + text(edit, R.id.publish_edit_unpublish));
        type(edit, R.id.publish_edit_brand, "中原汽车");
        type(edit, R.id.publish_edit_flowing, "日均2万辆");
        type(edit, R.id.publish_edit_lighting, "是");
        tap(edit, R.id.publish_edit_category);
        pick(1);
        tap(edit, R.id.billboard_edit_btn_next);
        toast("保存成功");
        assertEquals("中原汽车", storedBillboard("东三环单立柱").getString("brand"));

        assertTrue(waitFor(() -> edit.findViewById(R.id.publish_edit_photos1) != null));
        assertEquals("提交审核", ((Button) edit.findViewById(R.id.billboard_edit_btn_next)).getText().toString());
        int[] slots = {R.id.publish_edit_photos1, R.id.publish_edit_photos2, R.id.publish_edit_photos3, R.id.publish_edit_photos4};
        for (int i = 0; i < 4; i++) {
            photo(edit, slots[i], "site-" + i + ".jpg");
            String field = "photos" + (i + 1);
            assertTrue(waitFor(() -> !"".equals(BillboardEditActivity.class.getField(field).get(edit))));
        }
        tap(edit, R.id.billboard_edit_btn_next);
        toast("提交审核成功");
        assertTrue(edit.isFinishing());
        back(board, edit);
        assertTrue(loaded(list(board), 1));
        assertEquals(Arrays.asList("东三环单立柱"), texts(list(board), R.id.item_billboard_name));

        JSONObject b = storedBillboard("东三环单立柱");
        assertEquals("待审核 河南省 郑州市 金水区 G4 下行 自有媒体 113.78,34.75 刊例中 2027-01-01 2028-12-31 汽车 日均2万辆", String.join(" ",
                b.getString("state"), b.getString("province"), b.getString("city"), b.getString("region"), b.getString("freeway"),
                b.getString("up_or_down"), b.getString("attr"), b.getString("longitude"), b.getString("online_state"),
                b.getString("online"), b.getString("offline"), b.getString("industry"), b.getString("flowrate")));
        for (int i = 1; i <= 4; i++) assertTrue(b.getString("photos" + i).startsWith("uploads/"));
    }

    @Test
    public void editorRefusesMissingFieldsBadInputEarlyStepsAndUnverifiedUsers() throws Exception {
        BillboardListActivity plain = billboards("13800000002", "adspace456");
        tap(plain, R.id.mine_billboards_btn_add);
        started(plain, SelectAuthorizeTypeActivity.class);

        BillboardListActivity board = billboards("13800000003", "adspace789");
        tap(board, R.id.mine_billboards_btn_add);
        BillboardEditActivity edit = nextForResult(board, BillboardEditActivity.class);
        tap(edit, R.id.billboard_edit_btn_step2);
        toast("请点击下一步提交资料");
        assertTrue(edit.findViewById(R.id.publish_edit_name) != null);
        tap(edit, R.id.billboard_edit_btn_next);
        toast("媒体名称不能为空\n所在省市不能为空\n高速公路不能为空\n公里数不能为空\n行车方向不能为空\n媒体属性不能为空\n产权主不能为空\n联系方式不能为空");

        type(edit, R.id.publish_edit_name, "错误坐标牌");
        type(edit, R.id.publish_edit_miles, "25");
        type(edit, R.id.publish_edit_owner, "东环传媒");
        type(edit, R.id.publish_edit_phone, "12345");
        tap(edit, R.id.publish_edit_province);
        pick(7, 0, 3);
        highway(edit);
        tap(edit, R.id.publish_edit_direction);
        pick(1);
        tap(edit, R.id.publish_edit_type);
        pick(2);
        tap(edit, R.id.billboard_edit_btn_next);
        toast("联系方式不正确");
        type(edit, R.id.publish_edit_phone, "13912345678");
        coordinates(edit, "", "34.75");
        toast("请输入经度和纬度");
        coordinates(edit, "200", "34.75");
        tap(edit, R.id.billboard_edit_btn_next);
        toast("经度超出范围");
        assertNull(storedBillboard("错误坐标牌"));
    }

    @Test
    public void ownBillboardTakenOffSharedAndEdited() throws Exception {
        BillboardListActivity board = billboards("13800000001", "adspace123");
        ListView list = list(board);
        assertTrue(loaded(list, 2));
        row(list, 0).findViewById(R.id.item_billboard_new_root).performClick();
        BillboardDetailActivity detail = nextForResult(board, BillboardDetailActivity.class);
        Button off = detail.findViewById(R.id.billboard_detail_off);
        assertTrue(waitFor(() -> off.isEnabled() && "下架".equals(off.getText().toString())));

        tap(off);
        confirm("确认将此广告牌下架?");
        assertTrue(waitFor(() -> "已下架".equals(off.getText().toString()) && !off.isEnabled()));
        assertEquals("已下架", find("purchases", "id", 17).getString("state"));

        tap(detail, R.id.billboard_detail_share);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(share).clickOnItem(1);
        toast("分享到微信成功了");

        tap(detail, R.id.billboard_detail_edit);
        BillboardEditActivity edit = nextForResult(detail, BillboardEditActivity.class);
        assertEquals("金水路自有双立柱", text(edit, R.id.publish_edit_name));
        type(edit, R.id.publish_edit_name, "金水路自有双立柱B面");
        highway(edit);
        tap(edit, R.id.publish_edit_direction);
        pick(1);
        tap(edit, R.id.billboard_edit_btn_next);
        toast("保存成功");
        assertTrue(waitFor(() -> edit.findViewById(R.id.publish_edit_brand) != null));
        tap(edit, R.id.billboard_edit_btn_next);
        assertTrue(waitFor(() -> edit.findViewById(R.id.publish_edit_photos1) != null));
        tap(edit, R.id.billboard_edit_btn_next);
        toast("修改提交成功");
        assertTrue(detail.isFinishing());
        JSONObject b = find("purchases", "id", 17);
        assertEquals("金水路自有双立柱B面 待审核 G4 上行", String.join(" ", b.getString("name"), b.getString("state"),
                b.getString("freeway"), b.getString("up_or_down")));
        assertTrue(loaded(list, 2));
        assertEquals("金水路自有双立柱B面", texts(list, R.id.item_billboard_name).get(0));
    }
}
