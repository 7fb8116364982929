/*
 * Publishes and edits supply and demand posts through the release screen, then checks the own
 * list, the detail header and the server's stored record. The first test creates a supply post
 * with a picture and then edits its type and title through the detail popup. The second walks the
 * refusals for a missing picture, an unreadable picture and missing or short fields, then
 * publishes a demand post without a picture. The release screen is started for result with request
 * code 1929 in every case here.
 */
package com.ixririo.adspace.posts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandDetailActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.mine.ReleaseSDActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ReleaseSDActivity: publishing and editing a post, which then shows in the own lists. */
public class ReleaseSDTest extends Posts {

    @Test
    public void publishSupplyWithPictureThenEditItsTypeAndTitle() throws Exception {
        login("13800000003", "adspace789");
        SupplyDemandNewActivity mine = postList(SupplyDemandNewActivity.MINE, 1);
        ListView own = list(mine);
        // User 3 has two own supply posts before publishing, so three are expected afterwards.
        assertTrue(waitFor(() -> count(own) == 2));
        mine.findViewById(R.id.supply_demand_release).performClick();
        ReleaseSDActivity release = nextForResult(mine, ReleaseSDActivity.class, 1929);
        assertEquals("发布供应信息", title(release));
        // The third type header shows the size, definition and kind fields and hides the first
        // type's fields.
        release.findViewById(R.id.release_header_type_3).performClick();
        assertEquals(View.GONE, release.findViewById(R.id.release_sd_type1_container).getVisibility());
        assertEquals(View.VISIBLE, release.findViewById(R.id.release_sd_type3_container).getVisibility());
        pickPicture(release, R.id.release_sd_pic);
        type(release, R.id.release_sd_title, "高速大牌画面喷绘");
        type(release, R.id.release_sd_detail, "户外灯布，含安装。");
        type(release, R.id.release_sd_keyword, "喷绘");
        type(release, R.id.release_sd_price, "20元/平方米");
        type(release, R.id.release_sd_type3_size, "18m×6m");
        type(release, R.id.release_sd_def, "1440dpi");
        type(release, R.id.release_sd_kind, "灯布");
        type(release, R.id.release_sd_contact, "王芳");
        type(release, R.id.release_sd_phone, "13800000003");
        release.findViewById(R.id.release_sd_submit).performClick();
        toast("新建供应成功");
        back(mine, release);
        assertTrue(waitFor(() -> count(own) == 3));
        assertEquals("高速大牌画面喷绘", text(row(own, 0), R.id.i_supply_demand_title));
        assertEquals("待审核", text(row(own, 0), R.id.i_supply_demand_state));
        JSONObject post = stored(3, "高速大牌画面喷绘");
        // The three extra fields are joined so that they match in a single assertion.
        assertEquals("喷绘安装", post.getString("type"));
        assertEquals("18m×6m|1440dpi|灯布", post.getString("size") + "|" + post.getString("definition") + "|" + post.getString("kind"));
        // The picked picture was uploaded, so the stored photo is a server address.
        assertTrue(post.getString("photo").startsWith("http://www.adsite.example/"));

        open(own, 0);
        SupplyDemandDetailActivity detail = next(mine, SupplyDemandDetailActivity.class);
        detail.findViewById(R.id.supply_demand_detail_more).performClick();
        popup().findViewById(R.id.pop_sd_edit).performClick();
        // Editing reuses the release screen with the same request code, but starts it from the
        // detail screen with the saved fields filled in.
        ReleaseSDActivity edit = nextForResult(detail, ReleaseSDActivity.class, 1929);
        assertEquals("编辑供应信息", title(edit));
        assertEquals("1440dpi", text(edit.getWindow().getDecorView(), R.id.release_sd_def));
        // Switching to the fourth type adds the field that the detail header later shows as its
        // first parameter.
        edit.findViewById(R.id.release_header_type_4).performClick();
        type(edit, R.id.release_sd_var, "Q345");
        type(edit, R.id.release_sd_title, "钢结构与喷绘");
        edit.findViewById(R.id.release_sd_submit).performClick();
        toast("修改成功");
        back(detail, edit);
        View header = detail.getWindow().getDecorView();
        // After returning from the edit, both the open detail header and the own list show the new
        // title.
        assertTrue(waitFor(() -> "钢结构与喷绘".equals(text(header, R.id.msg_header_detail_title))));
        assertEquals("Q345", text(header, R.id.msg_header_detail_params1));
        assertTrue(waitFor(() -> "钢结构与喷绘".equals(text(row(own, 0), R.id.i_supply_demand_title))));
        assertEquals("结构钢", stored(3, "钢结构与喷绘").getString("type"));
    }

    @Test
    public void missingOrWrongFieldsAreRefusedAndDemandNeedsNoPicture() throws Exception {
        login("13800000002", "adspace456");
        SupplyDemandNewActivity supply = postList(SupplyDemandNewActivity.INDEX, 1);
        supply.findViewById(R.id.supply_demand_release).performClick();
        ReleaseSDActivity release = nextForResult(supply, ReleaseSDActivity.class, 1929);
        type(release, R.id.release_sd_title, "灯箱");
        type(release, R.id.release_sd_contact, "李明");
        type(release, R.id.release_sd_phone, "13800000002");
        release.findViewById(R.id.release_sd_submit).performClick();
        // Title, contact and phone are set but no picture, and a supply post needs one.
        toast("请上传图片");
        release.findViewById(R.id.release_sd_pic).performClick();
        tap(popup().findViewById(R.id.select_pic_local));
        Uri gone = Uri.parse("content://media/external/images/media/99");
        // An empty cursor at the chosen picture's address makes the gallery result point at
        // nothing, and the screen refuses it.
        shadowOf(release.getContentResolver()).setCursor(gone, new RoboCursor());
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(gone));
        toast("图片没有找到");

        // Demand posts hide the picture section, so the same fields pass without a picture.
        SupplyDemandNewActivity demand = postList(SupplyDemandNewActivity.INDEX, 2);
        demand.findViewById(R.id.supply_demand_release).performClick();
        release = nextForResult(demand, ReleaseSDActivity.class, 1929);
        assertEquals(View.GONE, release.findViewById(R.id.release_sd_pic_container).getVisibility());
        // Each step blanks or shortens one of title, contact and phone and names the toast it
        // expects; a seven-digit phone counts as wrong.
        String[][] steps = {{"", "李明", "13800000002", "请输入标题"}, {"求购灯箱", "", "13800000002", "请填写联系人"},
                {"求购灯箱", "李明", "", "请输入联系方式"}, {"求购灯箱", "李明", "1380000", "请输入正确的联系方式"}};
        for (String[] s : steps) {
            type(release, R.id.release_sd_title, s[0]);
            type(release, R.id.release_sd_contact, s[1]);
            type(release, R.id.release_sd_phone, s[2]);
            release.findViewById(R.id.release_sd_submit).performClick();
            toast(s[3]);
            // Every refusal keeps the screen open.
            assertFalse(release.isFinishing());
        }
        // The last step left a short phone, so only that field needs fixing before a valid submit.
        type(release, R.id.release_sd_phone, "13800000002");
        release.findViewById(R.id.release_sd_submit).performClick();
        toast("新建求购成功");
        // Published from the demand list, the post is stored with cclass 2.
        assertEquals(2, stored(2, "求购灯箱").getIntValue("cclass"));
        assertEquals(6, api("GET", "api/supply_and_demand").getJSONObject("data").getIntValue("total"));
    }
}
