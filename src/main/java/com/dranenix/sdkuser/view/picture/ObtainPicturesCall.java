/*
 * Lets a host activity take a picture with the camera or pick one from the album, passes a
 * compressed copy to ImageCrop, and reports the cropped file through OnOperateReturnListener. The
 * host must forward its onActivityResult calls to handleActivityForResult. which remembers the
 * source (0 camera, 1 album) for the retry label and doAgain. mFilePictures holds the source
 * picture and, after a successful crop, the cropped one; mTemporaryPictures holds the compressed
 * copy ImageCrop overwrites.
 */
package com.dranenix.sdkuser.view.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.utils.Tools;
import com.dranenix.sdkuser.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * @title 拍照/选择照片:用于拍照或选择照片并对其裁剪后返回.
 * 
 */
public class ObtainPicturesCall implements View.OnClickListener {
	/**
	 * Both crop request codes are handled alike; tag decides which one is sent.
	 */
	public static final int PHOTORESOULT = 2;// 结果：简单裁剪
	
	public static final int GVPHOTORESOULT = 7;

	public static final int SELECT_CAMER = 1;// 启动相机

	public static final int SELECT_PICTURE = 3;// 启动系统图集

	/**
	 * Used as a result code returned by ImageCrop, not as a request code.
	 */
	public static final int DO_AGAIN = 11;// 重新
	
	private int which = 0;

	public int id_2 = 0;

	/**
	 * 如果选择的是相机,则此值为原相机图片
	 */
	public File mFilePictures;

	public File mTemporaryPictures;

	/**
	 * tag 1 starts the crop with PHOTORESOULT, any other value with GVPHOTORESOULT.
	 */
	private int tag;

	private Activity mActivity;

	public ObtainPicturesCall(Activity activity, int tag) {
		mActivity = activity;
		this.tag = tag;
	}

	public AlertDialog alertDialog;

	public Dialog dialog;

	/**
	 * Read by getFileSet and emptied by clear.
	 */
	public ArrayList<ImageItem> imageSelected;

	/**
	 * 显示选择对话框
	 */
	public void showAlertDialog() {
		dialog = new Dialog(mActivity, R.style.dialog_style);
		LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
		View view = layoutInflater.inflate(R.layout.pic_dialog, null);
		TextView btn_photograph = view
				.findViewById(R.id.dialog_btn_capture);
		TextView btn_photo_album = view
				.findViewById(R.id.dialog_btn_photo_album);
		TextView btn_cancel = view
				.findViewById(R.id.dialog_btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Capture and album go to this class's onClick; cancel only dismisses.
		btn_photo_album.setOnClickListener(this);
		btn_photograph.setOnClickListener(this);

		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setWindowAnimations(R.style.mystyle); // 添加动画
		dialog.show();

	}

	/**
	 * 摄像头获取图片
	 */
	public void cameraPictures() {
		try {
			which = 0;
			this.mFilePictures = Tools.getBlankImageFile();
			Intent intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
			// The camera app writes straight into mFilePictures, so the result intent needs no
			// data; doCropPhoto then only checks that the file exists.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(this.mFilePictures));
			mActivity.startActivityForResult(intent, SELECT_CAMER);
			mActivity.overridePendingTransition(R.anim.fade, R.anim.hold);
		} catch (Exception e) {
			Toast.makeText(mActivity, "拍照失败,请检测是否存在SD卡.",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 系统获取图片
	 */
	public void systemPictures() {
		// Set before launching so doAgain and the retry label know the album was used.
		which = 1;
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		mActivity.startActivityForResult(Intent.createChooser(intent, "选择图片"),
				SELECT_PICTURE);
	}

	/**
	 * 裁剪系统相机或系统图集
	 */
	public void doCropPhoto() {
		// Nothing happens if the source file is missing; otherwise the path of the compressed copy
		// becomes mTemporaryPictures and is what ImageCrop edits.
		if (null != this.mFilePictures && this.mFilePictures.exists()) {
			mTemporaryPictures = new File(Utils.imageCompress(this.mFilePictures.getAbsolutePath()));
			if (null != this.mFilePictures && this.mFilePictures.exists()) {
				Intent intent = new Intent(mActivity, ImageCrop.class);
				intent.putExtra("path", mTemporaryPictures.getAbsolutePath());
				// which 0 labels the retry button for retaking, anything else for repicking.
				if(which==0){
					intent.putExtra("againName", "重拍");
				}else{
					intent.putExtra("againName", "重选");
				}
				mActivity.startActivityForResult(intent, PHOTORESOULT);
			}
		}
	}
	
	/**
	 * Same as doCropPhoto but sends GVPHOTORESOULT as the request code.
	 */
	public void doCropPhotoView() {
		if (null != this.mFilePictures && this.mFilePictures.exists()) {
			mTemporaryPictures = new File(Utils.imageCompress(this.mFilePictures.getAbsolutePath()));
			if (null != this.mFilePictures && this.mFilePictures.exists()) {
				Intent intent = new Intent(mActivity, ImageCrop.class);
				intent.putExtra("path", mTemporaryPictures.getAbsolutePath());
				if(which==0){
					intent.putExtra("againName", "重拍");
				}else{
					intent.putExtra("againName", "重选");
				}
				mActivity.startActivityForResult(intent, GVPHOTORESOULT);
			}
		}
	}

	/**
	 * 获取所选图片的文件
	 */
	public void getImagePath(Intent data) {
		try {
			// a pick that names no readable file must not fall back to the previous picture
			mTemporaryPictures = null;
			// A null intent throws here and takes the same path as an unreadable file: toast,
			// clear mFilePictures, reopen the album.
			Uri uri = data.getData();
			String path = Tools.getFilePathByUri(data.getData());
			if (!TextUtils.isEmpty(path)) {
				mTemporaryPictures = new File(path);
			} else if (uri != null) {
				// When no file path is resolved, the raw URI path is used only if that file
				// exists.
				File file = new File(uri.getPath());
				if (file.exists()) {
					mTemporaryPictures = file;
				}
			}
			if(Utils.isImageFile(mTemporaryPictures)){
				mFilePictures = mTemporaryPictures;
			}else{
				throw new Exception();
			}
		} catch (Exception e) {
			Toast.makeText(mActivity, "图片格式错误，请重新操作！",Toast.LENGTH_SHORT).show();
			// no earlier picture may go on to the crop while the album is picked again
			mFilePictures = null;
			systemPictures();
		}
	}

	/**
	 * 处理返回值
	 */
	public void handleActivityForResult(int request, int results, Intent data) {
		// ImageCrop also returns RESULT_CANCELED when saving fails, so the listener is not called
		// then.
		if (results == Activity.RESULT_CANCELED) {
			return;
		}
		if (results == Activity.RESULT_OK) {
			if (request == SELECT_CAMER) {// 相机
				if(tag==1){
					doCropPhoto();
				}else{
					doCropPhotoView();
				}
			} else if (request == SELECT_PICTURE) {// 系统相册
				// If getImagePath failed, mFilePictures is null, so the crop call below does
				// nothing while the album is open again.
				getImagePath(data);
				if(tag==1){
					doCropPhoto();
				}else{
					doCropPhotoView();
				}
			} else if (request == PHOTORESOULT) {// 简单裁剪
				// ImageCrop overwrote the compressed copy, so mFilePictures points at the cropped
				// file when doResult runs.
				if (mTemporaryPictures != null && mTemporaryPictures.exists()) {
					mFilePictures = mTemporaryPictures;
				}
				// 结果：简单裁剪
				if (null != mOnOperateReturnListener) {
					mOnOperateReturnListener.doResult();
				}
			} else if (request == GVPHOTORESOULT) {
				if (mTemporaryPictures != null && mTemporaryPictures.exists()) {
					mFilePictures = mTemporaryPictures;
				}
				// 结果：简单裁剪
				if (null != mOnOperateReturnListener) {
					mOnOperateReturnListener.doResult();
				}
			}

		}else if(results == ObtainPicturesCall.DO_AGAIN){
			doAgain();
		}
	}
	
	/**
	 * 重拍或者重选
	 */
	public void doAgain(){
		if(which==0){
			cameraPictures();
		}else{
			systemPictures();
		}
	}

	private boolean isRestoreInstanceState() {
		return null != mActivity && mActivity instanceof BaseActivity;
	}
	
	/**
	 * 保存异常退出之前数据
	 */
	public void saveInstance(Bundle savedInstanceState) {
		try {
			// These keys must match those read in restoreInstance.
			savedInstanceState.putInt("which", which);
			if (null != mFilePictures) {
				savedInstanceState.putString("FilePictures",
						mFilePictures.getAbsolutePath());
			}
			if (null != mTemporaryPictures) {
				savedInstanceState.putString("TemporaryPictures",
						mTemporaryPictures.getAbsolutePath());
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 读取保存的数据
	 */
	public void restoreInstance(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			try {
				// Only values above 0 are taken, e.g. a saved 1 (album) is restored, a saved 0
				// leaves which as it is.
				if(savedInstanceState.getInt("which")>0){
					which = savedInstanceState.getInt("which");
				}
				if (!TextUtils.isEmpty(savedInstanceState
						.getString("FilePictures"))) {
					mFilePictures = new File(savedInstanceState
							.getString("FilePictures"));
				}
				if (!TextUtils.isEmpty(savedInstanceState
						.getString("TemporaryPictures"))) {
					mTemporaryPictures = new File(savedInstanceState
							.getString("TemporaryPictures"));
					// Blocks the calling thread for 500 ms whenever a temporary path is restored.
					Thread.sleep(500);
				}
			} catch (Exception e) {
			}
		}
	}
	
	
	/**
	 * 返回选择的图片
	 */
	public HashSet<File> getFileSet(boolean isCompress) {
		// With isCompress, each path passes through Utils.imageCompress; the set drops duplicate
		// files, and an exception ends the loop, returning what was added so far.
		HashSet<File> fileSet = new HashSet<File>();
		try {
			if (null != imageSelected) {
				for (ImageItem item : imageSelected) {
					if(isCompress){
						fileSet.add(new File(Utils.imageCompress(item.imagePath)));
					}else{
						fileSet.add(new File(item.imagePath));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileSet;
	}

	/**
	 * 清除信息
	 */
	public void clear() {
		// Empties only the selection list; the picture files are left as they are.
		if (null != imageSelected) {
			imageSelected.clear();
		}
	}

	private OnOperateReturnListener mOnOperateReturnListener;

	public void setOnOperateReturnListener(
			OnOperateReturnListener mOnOperateReturnListener) {
		this.mOnOperateReturnListener = mOnOperateReturnListener;
	}

	public interface OnOperateReturnListener {

		public void doResult();

	}

	@Override
	public void onClick(View v) {
		try {
			// An exception, such as dialog being null when showAlertDialog was never called, is
			// printed and not rethrown.
			if (v.getId() == R.id.dialog_btn_capture) {
				cameraPictures();
				dialog.dismiss();
			} else if (v.getId() == R.id.dialog_btn_photo_album) {
				systemPictures();
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
