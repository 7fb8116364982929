/*
 * Robolectric tests for the settings area (version check, feedback, about and agreement pages),
 * the downloaded-files browser, and the share board on each detail screen. Files are written to
 * the app's download folder with chosen modification times so the list order can be predicted.
 * share waits for a detail screen to load, then picks a platform from the board and checks the
 * toast. The settings tests log in user 1 through settings() before opening each page.
 */
package com.ixririo.adspace.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.FileBrowseActivity;
import com.ixririo.adspace.WBShareActivity;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.SupplyDemandDetailActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.index.info.InfoDetailActivity;
import com.ixririo.adspace.activities.mine.AboutUsActivity;
import com.ixririo.adspace.activities.mine.MySettingActivity;
import com.ixririo.adspace.activities.mine.SuggestionFeedbackActivity;
import com.ixririo.adspace.activities.mine.UserDealActivity;
import com.ixririo.adspace.activities.monitor.MonitoringActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.ixririo.adspace.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings (version check, feedback, about and agreement pages), downloaded files, and sharing from each detail screen. */
public class SettingsTest extends MineScreens {

    /**
     * Writes a file whose content is its own name and sets its modification time. The assert
     * matters because setLastModified reports failure by returning false rather than throwing.
     */
    static void file(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        assertTrue(Files.write(new File(dir, name).toPath(), name.getBytes()).toFile().setLastModified(modified));
    }

    @Test
    public void downloadsListedNewestFirstOpenedAndDeleted() throws Exception {
        // External storage is marked mounted before MainActivity is built, so the download folder
        // can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File dir = new File(FileUtils.getDiskFolder(main));
        // Times in milliseconds order the files: nested report at 300_000, slides at 200_000,
        // first report at 000_000. The expected list follows that order, newest first. The nested
        // file appears, so subfolders are scanned. The apk at 400_000 is newest but absent, so it
        // is filtered out.
        file(dir, "监测报告：免费-郑州北.txt", 1_700_000_000_000L);
        file(new File(dir, "reports"), "数据报告：郑州高速媒体.txt", 1_700_000_300_000L);
        file(dir, "媒介方案：中牟三面翻.pptx", 1_700_000_200_000L);
        file(dir, "adspace-1.1.apk", 1_700_000_400_000L);
        tap(main, main_mine);
        tap(main, mine_download);
        FileBrowseActivity files = next(main, FileBrowseActivity.class);
        ListView list = files.findViewById(file_browse_list);
        assertEquals(List.of("数据报告：郑州高速媒体.txt", "媒介方案：中牟三面翻.pptx", "监测报告：免费-郑州北.txt"), texts(list, layout_file_name));

        // Open starts an ACTION_VIEW intent whose data path is the file's absolute path inside the
        // download folder.
        tap(row(list, 1).findViewById(layout_file_open));
        Intent open = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(new File(dir, "媒介方案：中牟三面翻.pptx").getPath(), open.getData().getPath());

        // A long-press asks to confirm with the file name in the message, then removes the file
        // from disk as well as from the list.
        row(list, 1).findViewById(layout_file_root).performLongClick();
        confirm("删除媒介方案：中牟三面翻.pptx文件");
        toast("删除成功!");
        assertEquals(List.of("数据报告：郑州高速媒体.txt", "监测报告：免费-郑州北.txt"), texts(list, layout_file_name));
        assertFalse(new File(dir, "媒介方案：中牟三面翻.pptx").exists());
    }

    /**
     * The loaded check is polled first, because tapping share before the item arrives gives a "not
     * loaded" toast instead of the share board. platform is the index of the item clicked in the
     * board.
     */
    static void share(Activity detail, Callable<Boolean> loaded, int button, String title, int platform, String toast) throws Exception {
        assertTrue(waitFor(loaded));
        tap(detail, button);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(board).getTitle().toString());
        shadowOf(board).clickOnItem(platform);
        toast(toast);
    }

    @Test
    public void eachDetailScreenSharesItsItemAndTheWeiboCallbackIsDeclared() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoDetailActivity.start(main, 1);
        InfoDetailActivity info = next(main, InfoDetailActivity.class);
        // Each detail screen counts as loaded once its title is no longer empty. The board titles
        // and toasts show the platforms at indices 0 to 4.
        share(info, () -> !"".equals(text(info, info_detail_title)), info_detail_share, "空间站资讯分享", 0, "分享到新浪微博成功了");

        ProcurementActivity.start(main, 1, 0);
        ProcurementActivity purchase = next(main, ProcurementActivity.class);
        share(purchase, () -> !"".equals(text(purchase, billboard_detail_title)), procurement_share, "空间站采购分享", 2, "分享到微信朋友圈成功了");

        MonitoringActivity.start(main, 2, 0);
        MonitoringActivity monitor = next(main, MonitoringActivity.class);
        share(monitor, () -> !"".equals(text(monitor, billboard_detail_title)), monitoring_share, "空间站监测分享", 3, "分享到QQ成功了");

        SupplyDemandNewActivity.start(main, 1, 1, null);
        SupplyDemandNewActivity supplies = next(main, SupplyDemandNewActivity.class);
        ListView list = list(supplies);
        // The supply list must hold all 3 rows before row 0 is clicked. The detail screen it opens
        // is ready at once, so its check is always true.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
        row(list, 0).findViewById(i_supply_demand_container).performClick();
        SupplyDemandDetailActivity supply = next(supplies, SupplyDemandDetailActivity.class);
        share(supply, () -> true, supply_demand_detail_share, "空间站供应分享", 4, "分享到QQ空间成功了");

        // Id 99 never loads. After settle, share shows the "not loaded" toast and no board opens.
        InfoDetailActivity.start(main, 99);
        InfoDetailActivity missing = next(main, InfoDetailActivity.class);
        settle(300);
        tap(missing, info_detail_share);
        toast("信息未加载成功,请稍后...");

        // Resolving the Weibo SDK request action, limited to this app's package, checks that the
        // manifest routes it to WBShareActivity.
        ResolveInfo weibo = main.getPackageManager().resolveActivity(
                new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(main.getPackageName()), 0);
        assertEquals(WBShareActivity.class.getName(), weibo.activityInfo.name);
    }

    static MySettingActivity settings() throws Exception {
        // User 1 is logged in while reaching the settings screen, so the feedback form can prefill
        // that user's mobile.
        return fromMine("13800000001", "adspace123", mine_settings, MySettingActivity.class);
    }

    @Test
    public void feedbackSentAndPagesShown() throws Exception {
        MySettingActivity settings = settings();
        tap(settings, setting_suggestion_feedback);
        SuggestionFeedbackActivity feedback = next(settings, SuggestionFeedbackActivity.class);
        assertEquals("13800000001", text(feedback, suggestion_feedback_mobile));
        type(feedback, suggestion_feedback_content, "地图上希望能看到车流量");
        tap(feedback, suggestion_feedback_send);
        toast("反馈成功");
        assertTrue(feedback.isFinishing());
        // The stored feedback row carries the prefilled mobile and user id 1 taken from the
        // logged-in session.
        JSONObject sent = find("feedback", "content", "地图上希望能看到车流量");
        assertEquals("13800000001 1", sent.getString("mobile") + " " + sent.getString("user_id"));

        tap(settings, setting_about);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        // The about and agreement screens each load one fixed page into their WebView. The check
        // reads the last URL the shadow recorded.
        assertEquals("http://www.adboard.example/about/mobile", shadowOf((WebView) about.findViewById(about_us_web)).getLastLoadedUrl());
        UserDealActivity.start(settings);
        UserDealActivity deal = next(settings, UserDealActivity.class);
        assertEquals("http://www.adboard.example/user_deal/mobile", shadowOf((WebView) deal.findViewById(user_deal_web)).getLastLoadedUrl());
    }

    @Test
    public void feedbackRefusedWithoutTextOrAGoodNumber() throws Exception {
        MySettingActivity settings = settings();
        tap(settings, setting_suggestion_feedback);
        SuggestionFeedbackActivity feedback = next(settings, SuggestionFeedbackActivity.class);
        // Checks run in order: empty content, then empty mobile (the second field pair in type
        // clears it), then a malformed 5-digit number. None of them stores a row or closes the
        // screen.
        tap(feedback, suggestion_feedback_send);
        toast("请输入反馈内容");
        type(feedback, suggestion_feedback_content, "没有联系方式的反馈", suggestion_feedback_mobile, "");
        tap(feedback, suggestion_feedback_send);
        toast("请输入联系方式");
        type(feedback, suggestion_feedback_mobile, "12345");
        tap(feedback, suggestion_feedback_send);
        toast("联系方式有误!");
        settle(200);
        assertFalse(feedback.isFinishing());
        assertNull(find("feedback", "content", "没有联系方式的反馈"));
    }

    @Test
    public void versionCheckedAgainstTheServersAndANewerOneOffered() throws Exception {
        MySettingActivity settings = settings();
        // The label shows the installed version, 1.0. The first check finds no newer version, so
        // only a toast appears.
        assertEquals("当前版本:1.0", text(settings, setting_version));
        tap(settings, setting_version_check);
        toast("已经是最新版的啦~~");
        JSONObject version = server.getStore().data().getJSONObject("version");
        // Raising versionCode to 2 makes the next check offer 1.1. The values are reset once the
        // label changes, but the dialog already shown keeps the 1.1 text and description.
        version.putAll(Map.of("versionCode", 2, "version", "1.1", "describe", "地图找牌更快"));
        tap(settings, setting_version_check);
        assertTrue(waitFor(() -> "有新版本:1.1".equals(text(settings, setting_version))));
        version.putAll(Map.of("versionCode", 1, "version", "1.0", "describe", "当前为最新版本。"));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("最新版本:1.1\n更新内容:地图找牌更快", text(offer, custom_dialog_message));
    }
}
