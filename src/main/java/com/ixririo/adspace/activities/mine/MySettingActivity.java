/*
 * Settings screen that shows the installed version name, opens the authorization, password,
 * feedback and about screens, checks for updates and logs the user out. Each row's click handler
 * is bound to its method. Logout from the confirmation dialog clears the stored user locally and
 * posts a LogoutEvent on the default EventBus before closing the screen. onSuccess runs a similar
 * logout path, with an extra MessageManager notification, when a StateResponse arrives. Update
 * check results come back through check.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.activities.mine.authorize.SelectAuthorizeTypeActivity;
import com.ixririo.adspace.event.LogoutEvent;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.NewVersionResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.MessageManager;
import com.ixririo.adspace.utils.RequestUtil;
import com.ixririo.adspace.utils.VersionUpdateUtils;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

import de.greenrobot.event.EventBus;

public class MySettingActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView, VersionUpdateUtils.OnCheckVersionListener {

    @Bind(R.id.setting_version)
    TextView mVersion;
    ProgressDialog progressDialog;
    /**
     * Created in afterInject with this activity as its listener; checkVersion depends on it.
     */
    VersionUpdateUtils versionUpdateUtils;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("设置");
        versionUpdateUtils = new VersionUpdateUtils(this, this);
        // The label is set once here; check can later replace it with the new version's number.
        mVersion.setText(getVersion());
    }

    /**
     * Reads versionName for this package with flags 0; any exception, such as the package not
     * being found, is printed and a fallback text is returned instead.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return "当前版本:" + version;
        } catch (Exception e) {
            e.printStackTrace();
            return "找不到版本名称";
        }
    }

    @OnClick(R.id.setting_id_authorize)
    public void idAuthorize() {
        SelectAuthorizeTypeActivity.start(this);
    }

    @OnClick(R.id.setting_modified_password)
    public void modifyPassword() {
        ModifyPasswordActivity.start(this);
    }

    @OnClick(R.id.setting_suggestion_feedback)
    public void suggestionFeedback() {
        SuggestionFeedbackActivity.start(this);
    }

    @OnClick(R.id.setting_about)
    public void about() {
        AboutUsActivity.start(this);
    }

    @OnClick(R.id.setting_version_check)
    public void checkVersion() {
        versionUpdateUtils.check(true);
    }

    @OnClick(R.id.setting_exit)
    public void exitLogin() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确认退出?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The user is cleared before LogoutEvent is posted, so a subscriber reading the
                // application's user in response finds it null; finish then closes this screen.
                ADSpaceApplication.getInstance().setUserResponse(null);
                MyToast.showBottom("退出成功");
                EventBus.getDefault().post(new LogoutEvent());
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(false).show();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, MySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoadingView() {
        // The dialog text says a logout is in progress; each call replaces the field with a new
        // dialog.
        progressDialog = ProgressDialog.show(this, "正在退出登录....", false);
    }

    @Override
    public void hideLoadingView() {
        // The field is still null if hide is called before any show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only StateResponse results act: they clear the user, notify MessageManager listeners
        // with 0, post LogoutEvent and close the screen, the dialog's order plus the notification.
        if (result instanceof StateResponse) {
            ADSpaceApplication.getInstance().setUserResponse(null);
            MyToast.showBottom("退出成功");
            MessageManager.get().notifyListeners(0);
            EventBus.getDefault().post(new LogoutEvent());
            finish();
        }
    }

    @Override
    public void onError(BaseResponse result) {
        // Errors of any other response type show nothing.
        if (result instanceof StateResponse) {
            MyToast.showBottom(result.getMessage());
        }
    }

    @Override
    public void check(boolean hasNew, NewVersionResponse.Version version) {
        // On a new version the label switches from the installed version to the new version's
        // number; otherwise only a toast appears and the label stays.
        if (hasNew) {
            mVersion.setText("有新版本:" + version.getVersion());
        } else {
            MyToast.showBottom("已经是最新版的啦~~");
        }
    }
}
