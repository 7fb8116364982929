package com.ixririo.adspace.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.widget.ListView;

import com.ixririo.adspace.FileBrowseActivity;
import com.ixririo.adspace.R;
import com.ixririo.adspace.WBShareActivity;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.SupplyDemandDetailActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.index.info.InfoDetailActivity;
import com.ixririo.adspace.activities.monitor.MonitoringActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloaded files, and sharing from each detail screen through the share stand-in. */
public class DownloadShareTest extends MineScreens {

    static void file(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileWriter w = new FileWriter(f)) {
            w.write(name);
        }
        assertTrue(f.setLastModified(modified));
    }

    @Test
    public void downloadsListedNewestFirstOpenedAndDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File dir = new File(FileUtils.getDiskFolder(main));
        file(dir, "监测报告：免费-郑州北.txt", 1_700_000_000_000L);
        file(new File(dir, "reports"), "数据报告：郑州高速媒体.txt", 1_700_000_300_000L);
        file(dir, "媒介方案：中牟三面翻.pptx", 1_700_000_200_000L);
        file(dir, "adspace-1.1.apk", 1_700_000_400_000L);
        tap(main, R.id.main_mine);
        tap(main, R.id.mine_download);
        FileBrowseActivity files = next(main, FileBrowseActivity.class);
        ListView list = files.findViewById(R.id.file_browse_list);
        assertEquals(Arrays.asList("数据报告：郑州高速媒体.txt", "媒介方案：中牟三面翻.pptx", "监测报告：免费-郑州北.txt"), texts(list, R.id.layout_file_name));

        tap(row(list, 1).findViewById(R.id.layout_file_open));
        Intent open = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(new File(dir, "媒介方案：中牟三面翻.pptx").getPath(), open.getData().getPath());

        row(list, 1).findViewById(R.id.layout_file_root).performLongClick();
        confirm("删除媒介方案：中牟三面翻.pptx文件");
        toast("删除成功!");
        assertEquals(Arrays.asList("数据报告：郑州高速媒体.txt", "监测报告：免费-郑州北.txt"), texts(list, R.id.layout_file_name));
        assertFalse(new File(dir, "媒介方案：中牟三面翻.pptx").exists());
    }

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
        share(info, () -> !"".equals(text(info, R.id.info_detail_title)), R.id.info_detail_share, "空间站资讯分享", 0, "分享到新浪微博成功了");

        ProcurementActivity.start(main, 1, 0);
        ProcurementActivity purchase = next(main, ProcurementActivity.class);
        share(purchase, () -> !"".equals(text(purchase, R.id.billboard_detail_title)), R.id.procurement_share, "空间站采购分享", 2, "分享到微信朋友圈成功了");

        MonitoringActivity.start(main, 2, 0);
        MonitoringActivity monitor = next(main, MonitoringActivity.class);
        share(monitor, () -> !"".equals(text(monitor, R.id.billboard_detail_title)), R.id.monitoring_share, "空间站监测分享", 3, "分享到QQ成功了");

        SupplyDemandNewActivity.start(main, 1, 1, null);
        SupplyDemandNewActivity supplies = next(main, SupplyDemandNewActivity.class);
        ListView list = list(supplies);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
        row(list, 0).findViewById(R.id.i_supply_demand_container).performClick();
        SupplyDemandDetailActivity supply = next(supplies, SupplyDemandDetailActivity.class);
        share(supply, () -> true, R.id.supply_demand_detail_share, "空间站供应分享", 4, "分享到QQ空间成功了");

        InfoDetailActivity.start(main, 99);
        InfoDetailActivity missing = next(main, InfoDetailActivity.class);
        settle(300);
        tap(missing, R.id.info_detail_share);
        toast("信息未加载成功,请稍后...");

        ResolveInfo weibo = main.getPackageManager().resolveActivity(
                new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(main.getPackageName()), 0);
        assertEquals(WBShareActivity.class.getName(), weibo.activityInfo.name);
    }
}
