/*
 * Serializable record of one chosen picture; getImagePath prefers thumbnailPath when it is
 * non-empty and otherwise falls back to imagePath.
 */
package com.dranenix.sdkuser.view.picture;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 选择的图片创建的实体类
 *
 */
public  class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String imagePath;
	public String thumbnailPath;
	public String imageId;
	public boolean isSelected = true;

	/**
	 * 当可以获取到缩略图的时候返回一个缩略图的路径，否则返回原图路径
	 *
	 * @return 图片的路径
	 */
	public String getImagePath() {
		return (!TextUtils.isEmpty(this.thumbnailPath)) ? this.thumbnailPath
				: this.imagePath;
	}

}
