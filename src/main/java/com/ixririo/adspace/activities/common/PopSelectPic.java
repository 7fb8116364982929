/*
 * A popup anchored to the bottom of the screen that offers two ways to get a picture for the host
 * activity. Tapping the blank area or cancel dismisses it. Local starts an image picker, and
 * taking a photo starts the camera; both go through the host's startActivityForResult, so results
 * return to the host under ICON_REQUESTCODE or CAMERA_REQUESTCODE. Before the camera opens, the
 * listener receives the path the photo will be written to, so the host can read the picture from
 * there later.
 */
package com.ixririo.adspace.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixririo.adspace.R;
import com.ixririo.adspace.utils.FileUtils;
import com.miteno.framework.view.MyToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PopSelectPic extends PopupWindow implements View.OnClickListener {
	public final static int CAMERA_REQUESTCODE = 0x53;
	public final static int RESIZE_REQUESTCODE = 0x54;
	public final static int ICON_REQUESTCODE = 0x55;
	String path = "";
	Activity ac;
	Uri photoUri;
	/**
	 * Receives the target file path from photo() before the camera starts.
	 */
	OnCameraListener listener;

	public interface OnCameraListener {
		void onCamera(String path);
	}

	public PopSelectPic(Activity context, OnCameraListener listener) {
		ac = context;
		View view = View.inflate(context, R.layout.pop_select_pic, null);
		super.setContentView(view);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(android.R.style.Animation_InputMethod);
		// The blank area shares cancel's handling, so tapping it also dismisses the popup.
		view.findViewById(R.id.select_pic_blank).setOnClickListener(this);
		view.findViewById(R.id.select_pic_cancel).setOnClickListener(this);
		view.findViewById(R.id.select_pic_local).setOnClickListener(this);
		view.findViewById(R.id.select_pic_take_photo).setOnClickListener(this);
		
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_pic_blank:
		case R.id.select_pic_cancel:
			dismiss();
			break;
		case R.id.select_pic_take_photo:
			photo();
			break;
		case R.id.select_pic_local:
			Intent mIntent = new Intent();
			mIntent.setAction(Intent.ACTION_PICK);
			mIntent.setType("image/*");
			ac.startActivityForResult(mIntent, ICON_REQUESTCODE);
			dismiss();
			break;
		}
	}

	public void photo() {
		try {
			//调用相机拍照
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			
            //保存拍到的照片
			File file = null;
	    	String storageState = Environment.getExternalStorageState();
	    	// Without mounted external storage, no file is created, the camera is not launched and
	    	// the popup simply dismisses.
	    	if(Environment.MEDIA_MOUNTED.equals(storageState)){
			    //创建保存图片的目录
				File file_dir = new File(FileUtils.SDPATH);
				if(!file_dir.exists())
				{
					file_dir.mkdirs();
				}
				
				//以时间命名保存的图片
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHHmmss");
				String time = sdf.format(new Date());
				
				//将图片保存到sdcard
	            file = new File(FileUtils.SDPATH + time +  ".JPEG");
	    	}
			if(file != null)
			{
		        path = file.getPath();
		        
		        //返回原Activity需要使用这个路径取出相机拍到的图片
		        listener.onCamera(this.path);
		        	
				photoUri = Uri.fromFile(file);
				
				//指定存储路径，这样就可以保存原图了
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				ac.startActivityForResult(openCameraIntent, CAMERA_REQUESTCODE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyToast.showBottom("检测到sdcard不存在");
		}
		// Dismissal runs after success, after finding no storage, and after an exception alike.
		dismiss();
	}

	public void show() {
		// Placed at bottom centre with no offset; the MATCH_PARENT width from the constructor
		// makes it span the screen.
		super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
