/*
 * Opens a social share board for one of several content records, after turning each record into an
 * optional image, a title, a text and an optional link. Each public overload checks its record for
 * null, shows a toast if it is missing, and otherwise picks those four values before calling the
 * private share method. That method builds a Umeng ShareAction limited to five SHARE_MEDIA
 * targets, attaches a listener that toasts the outcome per platform, and opens the board.
 */
package com.ixririo.adspace.utils;

import android.app.Activity;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.model.response.InformationResponse;
import com.ixririo.adspace.model.response.MonitorResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.miteno.framework.view.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享工具类
 */
public class ShareUtils {


    /**
     * 分享资讯
     *
     * @param mAc
     * @param information
     */
    public static void share(Activity mAc, InformationResponse.Information information) {
        // A null record, such as one whose load has not finished, shows a bottom toast and opens
        // no board; every public overload handles null the same way.
        if (information == null) {
            MyToast.showBottom("信息未加载成功,请稍后...");
        } else {
            // The thumb becomes the image, the item title becomes the text, and the item id is
            // appended to a fixed page path to form the link.
            share(mAc, information.getThumb(), "空间站资讯分享", information.getTitle(), "http://www.sample-site.example/infor/" + information.getId());
        }
    }

    /**
     * 分享采购
     *
     * @param mAc
     * @param purchaseData
     */
    public static void share(Activity mAc, PurchaseResponse.PurchaseDetail purchaseData) {
        if (purchaseData == null) {
            MyToast.showBottom("信息未加载成功,请稍后...");
        } else {
            // The image is photos1 only when photos, its data and photos1 are all non-null; any
            // gap gives null, so the share goes out without an image.
            share(mAc, purchaseData.getPhotos() != null && purchaseData.getPhotos().getData() != null && purchaseData.getPhotos().getData().getPhotos1() != null ? purchaseData.getPhotos().getData().getPhotos1() : null, "空间站采购分享", purchaseData.getName(), "http://www.sample-site.example/purchase/" + purchaseData.getId());
        }
    }

    /**
     * 分享监测
     *
     * @param mAc
     * @param monitor
     */
    public static void share(Activity mAc, MonitorResponse.MonitorDetail monitor) {
        if (monitor == null) {
            MyToast.showBottom("信息未加载成功,请稍后...");
        } else {
            // Only the first photo's data is used; a null or empty photo list gives no image.
            share(mAc, monitor.getPhotos() != null && monitor.getPhotos().size() > 0 ? monitor.getPhotos().get(0).getData() : null, "空间站监测分享", monitor.getName(), "http://www.sample-site.example/monitor/" + monitor.getId());
        }
    }

    /**
     * 分享供需
     *
     * @param mAc
     * @param supplyDemand
     */
    public static void share(Activity mAc, SupplyDemandResponse.SupplyDemand supplyDemand) {
        if (supplyDemand == null) {
            MyToast.showBottom("信息未加载成功,请稍后...");
        } else {
            // cclass 1 gets the photo and the supply title; any other value shares no image and
            // uses the other title.
            share(mAc, supplyDemand.getCclass() == 1 ? supplyDemand.getPhoto() : null, supplyDemand.getCclass() == 1 ? "空间站供应分享" : "空间站求购分享", supplyDemand.getTitle(), "http://www.sample-site.example/supply/" + supplyDemand.getId());
        }
    }

    /**
     * 分享采购列表
     *
     * @param mAc
     * @param purchase
     */
    public static void share(Activity mAc, PurchaseResponse.PurchaseBase purchase) {
        if (purchase == null) {
            MyToast.showBottom("信息未加载成功,请稍后...");
        } else {
            // The title embeds the signed-in user's name read from the application instance, and
            // the link is built only when state equals 已认证; any other state passes null, so no
            // target URL is attached.
            share(mAc, purchase.getPhotos1() != null ? purchase.getPhotos1() : null, "来自空间站" + ADSpaceApplication.getInstance().getUserResponse().getData().getName() + "的分享", purchase.getName(), "已认证".equals(purchase.getState()) ? "http://www.sample-site.example/purchase/" + purchase.getId() : null);
        }
    }

    /**
     * 分享
     *
     * @param mAc
     * @param img       分享的图标 可为null
     * @param withTitle 分享的title
     * @param withText  要分享的内容
     * @param url       要去的网址
     */
    private static void share(Activity mAc, String img, String withTitle, String withText, String url) {
        // All five public entry points end here; the display list limits the board to these five
        // targets, in this order.
        ShareAction action = new ShareAction(mAc)
                .setDisplayList(
                        // 添加各个分享平台按钮
                        SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE);

        action.withText(withText); // 分享文字内容
        action.withTitle(withTitle); // 分享标题
        // A null url leaves the target link unset, which the purchase list overload relies on for
        // records in other states.
        if (url != null) {
            action.withTargetUrl(url); // 分享的链接
        }

        // 对分享的状态添加监听事件
        action.setCallback(new UMShareListener() {

            // Each callback maps the platform to a display name; a platform outside the five cases
            // leaves the name empty, so the toast still shows, just without a name.
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // 分享成功
                String msg = "";
                switch (share_media) {
                    case SINA:
                        msg = "新浪微博";
                        break;
                    case WEIXIN:
                        msg = "微信";
                        break;
                    case WEIXIN_CIRCLE:
                        msg = "微信朋友圈";
                        break;
                    case QQ:
                        msg = "QQ";
                        break;
                    case QZONE:
                        msg = "QQ空间";
                        break;
                }
                MyToast.showBottom("分享到" + msg + "成功了");
            }

            // Same mapping as onResult with the failure wording; the throwable itself is not shown
            // to the user.
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // 分享失败
                String msg = "";
                switch (share_media) {
                    case SINA:
                        msg = "新浪微博";
                        break;
                    case WEIXIN:
                        msg = "微信";
                        break;
                    case WEIXIN_CIRCLE:
                        msg = "微信朋友圈";
                        break;
                    case QQ:
                        msg = "QQ";
                        break;
                    case QZONE:
                        msg = "QQ空间";
                        break;
                }
                MyToast.showBottom("分享到" + msg + "失败了");
            }

            // Same mapping again, used when the user backs out of sharing.
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                // 分享取消
                String msg = "";
                switch (share_media) {
                    case SINA:
                        msg = "新浪微博";
                        break;
                    case WEIXIN:
                        msg = "微信";
                        break;
                    case WEIXIN_CIRCLE:
                        msg = "微信朋友圈";
                        break;
                    case QQ:
                        msg = "QQ";
                        break;
                    case QZONE:
                        msg = "QQ空间";
                        break;
                }
                MyToast.showBottom("分享到" + msg + "取消了");
            }
        });

        // The image is attached only when one was given and the action's platform is not SINA.
        if (img != null && action.getPlatform() != SHARE_MEDIA.SINA) {
            action.withMedia(new UMImage(mAc, img)); // 分享的图片
        }
        // open() shows the board; the listener set above reports the outcome after the user picks
        // a target.
        action.open();


    }
}
