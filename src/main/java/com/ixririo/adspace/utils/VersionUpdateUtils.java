/*
 * Asks the server for the latest version, compares its version code with the installed one, and,
 * when the server's is higher, shows a dialog offering to download it. The object is both the
 * request callback and the loading view, so one check call drives the request, the optional
 * progress dialog and the result handling. An optional listener hears whether an update exists
 * before any dialog appears, and the download path depends on the network type read when the user
 * confirms.
 */
package com.ixririo.adspace.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.NewVersionResponse;
import com.miteno.framework.utils.SystemUtil;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyDownToast;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

/**
 * 版本更新类
 */
public class VersionUpdateUtils implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView {


    /**
     * Host activity for every dialog and for the download request.
     */
    private Activity mAc;

    /**
     * Stays null with the one-argument constructor; every use is guarded.
     */
    private OnCheckVersionListener listener;

    public VersionUpdateUtils(Activity mAc) {
        this.mAc = mAc;
    }

    public VersionUpdateUtils(Activity mAc, OnCheckVersionListener listener) {
        this(mAc);
        this.listener = listener;
    }

    /**
     * 手动更新标志
     */
    private boolean handCheck;

    /**
     * A manual check also passes this object as the second argument, so its progress dialog shows
     * during the request; an automatic check passes null there and runs without one.
     */
    public void check(boolean handCheck) {
        this.handCheck = handCheck;
        RequestUtil.getVersion(this, handCheck ? this : null);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Anything other than a NewVersionResponse with non-null data is ignored, with no listener
        // call and no dialog.
        if (result != null && result instanceof NewVersionResponse) {
            final NewVersionResponse.Version version = ((NewVersionResponse) result).getData();
            if (version != null) {
                // Equal codes count as up to date: installed 12 against server 12 tells the
                // listener false and shows nothing.
                if (SystemUtil.getVersionCode() >= version.getVersionCode()) {
                    if (listener != null) {
                        listener.check(false, version);
                    }
                } else {
                    // The listener hears true before the dialog is built, so it runs even if the
                    // user later cancels.
                    if (listener != null) {
                        listener.check(true, version);
                    }
                    new CustomDialog.Builder(mAc)
                            .setMessage("最新版本:" + version.getVersion() + "\n更新内容:" + version.getDescribe())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Wi-Fi downloads at once, mobile data asks to confirm, and
                                    // NO_NETWORK shows the no-connection toast. Any other value only
                                    // closes the dialog.
                                    if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_WIFI) {//wifi状态
                                        // The file name argument is the link from its last slash
                                        // to the end, slash included, so a link ending in /app.apk
                                        // passes /app.apk.
                                        RequestUtil.startDownload(mAc, version.getDownloadLink().substring(version.getDownloadLink().lastIndexOf("/"), version.getDownloadLink().length()), version.getDownloadLink(), 0);
                                    } else if (SystemUtil.returnNetType() == SystemUtil.NO_NETWORK) {
                                        MyToast.showBottom("当前无网络连接");
                                    } else if (SystemUtil.returnNetType() == ConnectivityManager.TYPE_MOBILE) {
                                        // On mobile data a second dialog appears; only its confirm
                                        // button starts the download, after showing the download
                                        // toast.
                                        new CustomDialog.Builder(mAc)
                                                .setMessage("当前使用手机流量下载")
                                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        MyDownToast.showBottom();
                                                        RequestUtil.startDownload(mAc, version.getDownloadLink().substring(version.getDownloadLink().lastIndexOf("/"), version.getDownloadLink().length()), version.getDownloadLink(), 0);
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create(true).show();
                                    }
                                    // The first dialog closes in every branch, including when the
                                    // mobile-data dialog has just opened.
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create(false).show();

                }
            }
        }

    }

    /**
     * A failed check gets no message and no listener call from this class.
     */
    @Override
    public void onError(BaseResponse result) {

    }

    private ProgressDialog progressDialog;

    @Override
    public void showLoadingView() {
        // Each call creates a new dialog and overwrites the reference, so hideLoadingView only
        // dismisses the latest one.
        progressDialog = ProgressDialog.show(mAc, "", false);
    }

    @Override
    public void hideLoadingView() {
        // Guards against hide being called before any show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * hasUpdate is true only when the server's version code is strictly higher than the installed
     * one.
     */
    public interface OnCheckVersionListener {
        void check(boolean hasUpdate, NewVersionResponse.Version version);
    }
}
