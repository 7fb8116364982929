package com.ixririo.adspace.mine;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.AboutUsActivity;
import com.ixririo.adspace.activities.mine.MySettingActivity;
import com.ixririo.adspace.activities.mine.SuggestionFeedbackActivity;
import com.ixririo.adspace.activities.mine.UserDealActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: version and update check, feedback, and the about and user agreement pages. */
public class SettingsTest extends MineScreens {

    static MySettingActivity settings() throws Exception {
        return fromMine("13800000001", "adspace123", R.id.mine_settings, MySettingActivity.class);
    }

    @Test
    public void versionCheckedFeedbackSentAndPagesShown() throws Exception {
        MySettingActivity settings = settings();
        assertEquals("当前版本:1.0", text(settings, R.id.setting_version));
        tap(settings, R.id.setting_version_check);
        toast("已经是最新版的啦~~");

        tap(settings, R.id.setting_suggestion_feedback);
        SuggestionFeedbackActivity feedback = next(settings, SuggestionFeedbackActivity.class);
        assertEquals("13800000001", text(feedback, R.id.suggestion_feedback_mobile));
        type(feedback, R.id.suggestion_feedback_content, "地图上希望能看到车流量");
        tap(feedback, R.id.suggestion_feedback_send);
        toast("反馈成功");
        assertTrue(feedback.isFinishing());
        JSONObject sent = find("feedback", "content", "地图上希望能看到车流量");
        assertEquals("13800000001 1", sent.getString("mobile") + " " + sent.getString("user_id"));

        tap(settings, R.id.setting_about);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertEquals("http://www.adboard.example/about/mobile", shadowOf((WebView) about.findViewById(R.id.about_us_web)).getLastLoadedUrl());
        UserDealActivity.start(settings);
        UserDealActivity deal = next(settings, UserDealActivity.class);
        assertEquals("http://www.adboard.example/user_deal/mobile", shadowOf((WebView) deal.findViewById(R.id.user_deal_web)).getLastLoadedUrl());
    }

    @Test
    public void feedbackRefusedWithoutTextOrAGoodNumber() throws Exception {
        MySettingActivity settings = settings();
        tap(settings, R.id.setting_suggestion_feedback);
        SuggestionFeedbackActivity feedback = next(settings, SuggestionFeedbackActivity.class);
        tap(feedback, R.id.suggestion_feedback_send);
        toast("请输入反馈内容");
        type(feedback, R.id.suggestion_feedback_content, "没有联系方式的反馈", R.id.suggestion_feedback_mobile, "");
        tap(feedback, R.id.suggestion_feedback_send);
        toast("请输入联系方式");
        type(feedback, R.id.suggestion_feedback_mobile, "12345");
        tap(feedback, R.id.suggestion_feedback_send);
        toast("联系方式有误!");
        settle(200);
        assertFalse(feedback.isFinishing());
        assertNull(find("feedback", "content", "没有联系方式的反馈"));
    }

    @Test
    public void newerVersionOnTheServerIsOffered() throws Exception {
        JSONObject version = db().getJSONObject("version");
        version.put("versionCode", 2);
        version.put("version", "1.1");
        version.put("describe", "地图找牌更快");
        MySettingActivity settings = settings();
        tap(settings, R.id.setting_version_check);
        assertTrue(waitFor(() -> "有新版本:1.1".equals(text(settings, R.id.setting_version))));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("最新版本:1.1\n更新内容:地图找牌更快", ((TextView) offer.findViewById(R.id.custom_dialog_message)).getText().toString());
    }
}
