// Stand-in for the Umeng share SDK's ShareAction: open() shows a board of the platforms, and the
// platform picked reports success to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    final Activity activity;
    SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    SHARE_MEDIA platform;
    String text, title, targetUrl;
    UMImage media;
    UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        targetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++)
            names[i] = displayList[i].name();
        new AlertDialog.Builder(activity).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking a platform reports success at once, shares nothing and never calls
                // onError or onCancel; Umeng shares through the chosen platform first and reports
                // its outcome.
                platform = displayList[which];
                if (callback != null)
                    callback.onResult(platform);
            }
        }).show();
    }
}
