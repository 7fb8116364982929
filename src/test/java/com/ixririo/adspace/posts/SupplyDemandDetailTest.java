/*
 * Opens posts from the list screens and checks the detail header, paged messages, sending a
 * message, sharing, and the owner's take-down, put-up and delete, each confirmed against the
 * server's records. openPost waits for the wanted title and opens the row at that title's index,
 * so it does not depend on row order. send types into the message box and fires the send action as
 * the keyboard would. operate opens the owner's popup, picks an operation and answers the question
 * dialog it raises.
 */
package com.ixririo.adspace.posts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandDetailActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SupplyDemandDetailActivity: a post, its source and messages, leaving a message, sharing, the owner's operations. */
public class SupplyDemandDetailTest extends Posts {

    SupplyDemandDetailActivity openPost(int classify, String title) throws Exception {
        SupplyDemandNewActivity list = postList(SupplyDemandNewActivity.INDEX, classify);
        ListView rows = list(list);
        assertTrue(waitFor(() -> texts(rows, R.id.i_supply_demand_title).contains(title)));
        open(rows, texts(rows, R.id.i_supply_demand_title).indexOf(title));
        return next(list, SupplyDemandDetailActivity.class);
    }

    static void send(SupplyDemandDetailActivity detail, String message) {
        EditText box = detail.findViewById(R.id.supply_demand_detail_leave);
        box.setText(message);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void readPostAndPagedMessagesLeaveOneAndShare() throws Exception {
        // Eleven messages are posted straight to the server on post 1. Together with the one it
        // already has, that makes 12, so a first page of 10 leaves two for the next page.
        for (int i = 1; i <= 11; i++)
            api("POST", "api/message", "user_id", "3", "supply_and_demand_id", "1", "content", "留言" + i);
        login("13800000002", "adspace456");
        SupplyDemandDetailActivity detail = openPost(1, "郑州东站出站口灯箱招商");
        View v = detail.getWindow().getDecorView();
        assertEquals("供应详情", title(detail));
        assertEquals("郑州东站出站口灯箱招商", text(v, R.id.msg_header_detail_title));
        assertEquals("中原传媒广告有限公司", text(v, R.id.msg_header_detail_source));
        assertEquals("2026-11-03", text(v, R.id.msg_header_detail_date));
        // Label and value are joined to check the location row in one assertion.
        assertEquals("位        置:郑州东站", text(v, R.id.msg_header_detail_params1_label) + text(v, R.id.msg_header_detail_params1));
        ListView messages = list(detail);
        assertTrue(waitFor(() -> count(messages) == 10));
        assertEquals("(12)", text(v, R.id.msg_header_count));
        scrollToBottom(messages);
        assertTrue("next page", waitFor(() -> count(messages) == 12));
        assertTrue(texts(messages, R.id.leave_message_content).contains("请问单块灯箱一年多少钱？"));

        send(detail, "能看一下实景照片吗？");
        toast("留言成功");
        // Sending raises the header count from 12 to 13, and the new message carries the sender's
        // name.
        assertTrue(waitFor(() -> "(13)".equals(text(v, R.id.msg_header_count))));
        assertTrue(waitFor(() -> texts(messages, R.id.leave_message_title).contains("李明")));

        detail.findViewById(R.id.supply_demand_detail_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("空间站供应分享", shadowOf(board).getTitle().toString());
        shadowOf(board).clickOnItem(1);
        toast("分享到微信成功了");
    }

    @Test
    public void emptyMessageIsRefusedAndUnverifiedSourceShowsName() throws Exception {
        login("13800000003", "adspace789");
        SupplyDemandDetailActivity detail = openPost(2, "寻找户外广告设计团队");
        View v = detail.getWindow().getDecorView();
        assertEquals("寻找户外广告设计团队", text(v, R.id.msg_header_detail_title));
        assertEquals("李明", text(v, R.id.msg_header_detail_source));
        // This post has no first parameter, so its row is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.msg_header_detail_params1_container).getVisibility());
        assertEquals("(0)", text(v, R.id.msg_header_count));
        // A message of spaces only is refused and left in the box, and after a pause post 5 still
        // has no stored messages.
        send(detail, "   ");
        toast("请输入留言内容或者取消留言");
        assertEquals("   ", text(v, R.id.supply_demand_detail_leave));
        settle(300);
        assertEquals(0, api("GET", "api/message?supply_and_demand_id=5").getJSONObject("data").getIntValue("total"));
    }

    @Test
    public void ownerTakesDownPutsUpAndDeletesAPost() throws Exception {
        login("13800000003", "adspace789");
        SupplyDemandNewActivity mine = postList(SupplyDemandNewActivity.MINE, 1);
        ListView own = list(mine);
        assertTrue(waitFor(() -> count(own) == 2));
        // Row 0 of user 3's two own supply posts is the one stored on the server as post 3.
        open(own, 0);
        SupplyDemandDetailActivity detail = next(mine, SupplyDemandDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        assertEquals("单立柱钢结构批发", text(v, R.id.msg_header_detail_title));
        assertEquals("已发布", text(v, R.id.msg_header_state));

        // Taking the post down changes the header, the server record and the own list row.
        operate(detail, R.id.pop_sd_down, R.id.custom_dialog_positive);
        toast("下架成功");
        assertEquals("已下架", text(v, R.id.msg_header_state));
        assertEquals("已下架", stored(3).getString("state"));
        assertTrue(waitFor(() -> "已下架".equals(text(row(own, 0), R.id.i_supply_demand_state))));
        operate(detail, R.id.pop_sd_up, R.id.custom_dialog_positive);
        toast("上架成功");
        // Putting the post up sends it back to review, not straight to published.
        assertEquals("待审核", text(v, R.id.msg_header_state));
        assertEquals("待审核", stored(3).getString("state"));

        // Clearing toasts lets the null check below show that cancelling the delete raised none.
        ShadowToast.reset();
        operate(detail, R.id.pop_sd_delete, R.id.custom_dialog_negative);
        settle(200);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Confirming the delete closes the detail screen, the server then answers status 0 for
        // post 3, and the own list shrinks to the remaining post.
        operate(detail, R.id.pop_sd_delete, R.id.custom_dialog_positive);
        toast("删除成功");
        assertTrue(detail.isFinishing());
        assertEquals(0, api("GET", "api/supply_and_demand/3").getIntValue("status"));
        assertTrue(waitFor(() -> count(own) == 1));
        assertEquals("大型喷绘制作安装，48小时交付", text(row(own, 0), R.id.i_supply_demand_title));
    }

    /** Opens the owner's popup, picks an operation and answers its question. */
    static void operate(SupplyDemandDetailActivity detail, int operation, int answer) {
        detail.findViewById(R.id.supply_demand_detail_more).performClick();
        popup().findViewById(operation).performClick();
        // The question dialog is taken right after the popup click, so it must already be showing.
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.findViewById(answer).performClick();
    }
}
