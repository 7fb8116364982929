/*
 * Lets the user pick a photo from the camera or the gallery through PopSelectPic, optionally crops
 * it to a square, uploads it, and passes the returned URLs to OnPhotoCallback. The popup reports
 * the camera's output path through onCamera before the camera returns, and the host activity must
 * pass its activity results to handleActivityResult. When the host is PersonalDataActivity, camera
 * and gallery images go through the crop activity first and the cropped file is uploaded;
 * otherwise the original file is uploaded. isWaterMark chooses which upload request is used.
 */
package com.ixririo.adspace.event.implement;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ixririo.adspace.activities.common.PopSelectPic;
import com.ixririo.adspace.activities.mine.PersonalDataActivity;
import com.ixririo.adspace.event.PhotoOperationListener;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.UploadResponse;
import com.ixririo.adspace.utils.FileUtils;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.MyToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoHelper implements PhotoOperationListener, PopSelectPic.OnCameraListener, RequestUtil.ResultCallBack<BaseResponse> {

    private Activity mAc;

    private PopSelectPic selectPic;

    private OnPhotoCallback callback;

    /**
     * True only when the host activity is PersonalDataActivity; it sends images through cropping
     * before upload.
     */
    private boolean isIcon;

    private boolean isWaterMark;

    private String cameraPath;

    private String cropImagePath;

    /**
     * This constructor leaves isWaterMark false, so it always uses the plain upload.
     */
    public PhotoHelper(Activity mAc, OnPhotoCallback callback) {
        this.mAc = mAc;
        this.isIcon = mAc instanceof PersonalDataActivity;
        this.callback = callback;
        this.selectPic = new PopSelectPic(mAc, this);
    }

    public PhotoHelper(Activity mAc, OnPhotoCallback callback, boolean isWaterMark) {
        this.mAc = mAc;
        this.isIcon = mAc instanceof PersonalDataActivity;
        this.isWaterMark = isWaterMark;
        this.callback = callback;
        this.selectPic = new PopSelectPic(mAc, this);
    }

    @Override
    public void show() {
        selectPic.show();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers and crops end here without any message.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // camera
            case PopSelectPic.CAMERA_REQUESTCODE:
                // cameraPath must already have been stored by onCamera for this branch to find the
                // captured file.
                if (isIcon) {
                    File f = new File(cameraPath);
                    resizeImage(Uri.fromFile(f));
                } else {
                    uploadPic(cameraPath, true);
                }
                break;
            // crop
            case PopSelectPic.RESIZE_REQUESTCODE:
                // Uploads the file the crop wrote to cropImagePath, with trans false, unlike the
                // uncropped paths.
                if (data != null)
                    uploadPic(cropImagePath, false);
                break;
            // gallery
            case PopSelectPic.ICON_REQUESTCODE:
                if (data != null) {
                    Uri uri = data.getData();
                    if (isIcon) {
                        resizeImage(uri);
                    } else {
                        // A URI with an authority is resolved to a file path through the media
                        // DATA column; a URI without one has its path used directly.
                        if (!TextUtils.isEmpty(uri.getAuthority())) {
                            Cursor cursor = mAc.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                                    null, null, null);
                            // If there is no cursor or no row, any cursor is closed, a not-found
                            // toast is shown, and nothing is uploaded.
                            if (null == cursor || !cursor.moveToFirst()) {
                                if (cursor != null) cursor.close();
                                MyToast.showBottom("图片没有找到");
                                return;
                            }
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            cursor.close();
                            uploadPic(path, true);
                        } else {
                            uploadPic(uri.getPath(), true);
                        }
                    }
                }
                break;
        }
    }


    private void resizeImage(Uri uri) {
        try {
            // The file name is the current time down to the second, so two crops within the same
            // second would share a name.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String address = sDateFormat.format(new Date());
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }
            // The upload reads cropImagePath while the crop writes to imageUri, so both must name
            // the same file.
            cropImagePath = FileUtils.SDPATH + address + ".JPEG";
            Uri imageUri = Uri.parse("file:///sdcard/adspace/" + address + ".JPEG");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // Asks for a 1:1 crop scaled to 150 by 150 and written to imageUri. The later
            // return-data extra replaces the earlier one, so the result carries no bitmap.
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("return-data", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            mAc.startActivityForResult(intent, PopSelectPic.RESIZE_REQUESTCODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCamera(String path) {
        this.cameraPath = path;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Any response other than an UploadResponse is ignored; otherwise the URL and the save URL
        // go to the callback.
        if (result instanceof UploadResponse)
            callback.onBackUrl(((UploadResponse) result).getUrl(), ((UploadResponse) result).getSaveurl());
    }

    @Override
    public void onError(BaseResponse result) {
        MyToast.showBottom(result.getMessage());
    }


    /**
     * isWaterMark picks the request type; the path, the trans flag and this callback are passed on
     * unchanged.
     */
    private void uploadPic(String url, boolean trans) {
        if (isWaterMark)
            RequestUtil.uploadWaterMark(url, trans, this, mAc);
        else
            RequestUtil.uploadPic(url, trans, this, mAc);
    }

    public interface OnPhotoCallback {
        void onBackUrl(String url, String saveUrl);
    }
}
