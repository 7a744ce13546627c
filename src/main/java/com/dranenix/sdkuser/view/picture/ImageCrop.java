/*
 * Shows the picture named by the "path" extra in a crop view, lets the user turn it a quarter turn
 * at a time, and writes either the cropped area or the whole turned picture back over that same
 * file before finishing with a result code. initView both loads and rotates: the first call
 * decodes the file, and each later call turns mBitmap by 90 degrees and counts the turn in
 * rotateTimes. A failed load is retried once before the activity gives up.
 */
package com.dranenix.sdkuser.view.picture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.utils.Utils;
import com.dranenix.sdkuser.view.simplecropimage.CropImage;
import com.dranenix.sdkuser.view.simplecropimage.CropImageView;

import java.io.FileOutputStream;

/**
 * 图片裁剪 
 */
public class ImageCrop extends BaseActivity {
	private CropImageView mImageView;// 图片view

	private Bitmap mBitmap;// 图片

	private CropImage mCrop;// 裁剪view

	/**
	 * Counts quarter turns; saveAllBitmap writes only when rotateTimes % 4 is not 0, so 4 turns
	 * (360 degrees) leave the file untouched.
	 */
	private int rotateTimes = 0;// 旋转次数判断

	/**
	 * Both input and output: saveBitmap and saveAllBitmap overwrite this same file.
	 */
	private String path;// 压缩后图片路径

	// 初始化是否已失败过一次
	private boolean isError = false;

	@Override
	public int setContentView() {
		return R.layout.crop_view;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		// 从相机或图库获取到的路径
		path = getIntent().getStringExtra("path");
		// For a rejected path, initView is never called, so mCrop stays null; errorHandler
		// finishes the activity about 1000 ms later.
		if(!Utils.isImageFile(path)){
			this.errorHandler.sendEmptyMessageDelayed(0, 1000);
		}else{
			initView();
		}
	}
	// 判断是否是第一次获得焦点
	private boolean isFirstWindowFocusChanged = true;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs once, on the first focus gain; the click goes through onClick's rotate branch into
		// initView, which turns the picture and increments rotateTimes.
		if(isFirstWindowFocusChanged && hasFocus){
			isFirstWindowFocusChanged = false;
			// 如果图片不是竖向图片，则首先要将原图先旋转
			if(!Utils.isImagePortrait(path)){
				findViewById(R.id.rotate).performClick();
			}
		}
	}
	/**
	 * 初始化view
	 */
	private void initView() {
		try {
			// A null bitmap marks the first call (decode); any later call is a rotation of the
			// current bitmap.
			if (mBitmap == null) {
				mBitmap = BitmapFactory.decodeFile(path);
			} else {
				rotateTimes ++;
				Matrix m = new Matrix();
				m.setRotate(90); // 旋转90度
				// The old bitmap is kept so it is recycled only after the rotated copy has been
				// created.
				Bitmap tempBitmap = mBitmap;
				mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
						mBitmap.getHeight(), m, false);
				Utils.imageRecycled(tempBitmap);
			}
			Button btn = v(R.id.cancel);
			btn.setText(getIntent().getStringExtra("againName"));

			mImageView = v(R.id.image);
			mImageView.setImageBitmap(mBitmap);
			mImageView.setImageBitmapResetBase(mBitmap, true);

			// A new CropImage is built on every call, so the crop area starts over after each
			// rotation.
			mCrop = new CropImage(this, mImageView);
			mCrop.crop(mBitmap);
			isError = false;
		} catch (Exception e) {
			e.printStackTrace();
			redoInitView();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			redoInitView();
		}
		
	}
	
	/**
	 * 若第一次初始化失败，则重新加载
	 */
	private void redoInitView() {
		// First failure sets the flag and calls initView once more; a second failure in a row
		// shows a toast and finishes. A success in between clears the flag.
		if (isError) {
			Toast.makeText(this, "设备内存不足，请重新操作！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			isError = true;
			initView();
		}
	}

	protected void onClickLeftBtn(View v) {
	}

	protected void onClickRightBtn(View v) {
	}

	/**
	 * Cancel returns DO_AGAIN, which ObtainPicturesCall.handleActivityForResult turns into a new
	 * capture or pick; a failed save returns RESULT_CANCELED.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.cancel) {
			setResult(ObtainPicturesCall.DO_AGAIN);
			finish();
		} else if (v.getId() == R.id.crop) {
			setResult(saveBitmap() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
			finish();
		} else if (v.getId() == R.id.save) {// 原图
			setResult(saveAllBitmap() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
			finish();
		} else if (v.getId() == R.id.rotate) {
			initView();
		}
	}

	/**
	 * 保存截图
	 * @return false when the cropped picture could not be written
	 */
	public boolean saveBitmap() {
		Bitmap bmp = null;
		try {
			bmp = mCrop.cropAndSave(mBitmap);
			FileOutputStream fileOutputStream = new FileOutputStream(path);
			// Writes the cropped bitmap as JPEG at quality 100 over the source file; the result is
			// compress's own success flag.
			boolean written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			return written;
		} catch (Exception e) {
			Utils.imageRecycled(bmp);
			return false;
		}
	}

	/**
	 * 保存原图
	 * @return false when the turned picture could not be written
	 */
	public boolean saveAllBitmap() {
		// Example: after 5 turns, 5 % 4 = 1, so the turned bitmap is written; after 0 or 4 turns,
		// true is returned without writing.
		if(rotateTimes % 4 != 0){
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(path);
				boolean written = mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.flush();
				fileOutputStream.close();
				return written;
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		if (mImageView != null) {
			mImageView.clear();
		}
		if (mCrop != null) {
			mCrop.clear();
		}
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
		super.onDestroy();
	}
	
	/**
	 * Created with the activity on the main thread, so the toast and finish run there.
	 */
	private Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(ImageCrop.this, "图片格式错误，请重新操作！",Toast.LENGTH_SHORT).show();
			setResult(ObtainPicturesCall.DO_AGAIN);
			finish();
		}
	};
}
