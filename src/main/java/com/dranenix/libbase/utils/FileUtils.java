/*
 * Chooses a directory for cache files. It uses the app's folder on external storage when that
 * storage is mounted and has more than 8 MiB free, and the internal cache directory otherwise. The
 * external path is built when the class loads, so GlobalVar must have a context by then.
 * getBlankFile adds a time-based file name to whichever path getCachePath returns.
 */
package com.dranenix.libbase.utils;

import android.os.Environment;
import android.os.StatFs;

import com.dranenix.libbase.init.GlobalVar;

import java.io.File;

/**
 * 关于文件的工具类
 * 
 * 
 */
public class FileUtils {
	public static final String sdcardCacheDir = android.os.Environment
			.getExternalStorageDirectory().getPath()
			+ "/Android/data/"
			+ GlobalVar.getContext().getPackageName() + "/cache/";

	public static final long sdcardCacheMinSize = 8 * 1024 * 1024;

	/**
	 * 是否存在SD卡，且可以操作大小大于sdcardCacheMinSize
	 * 
	 * @return 存在SD卡，且可以操作大小大于sdcardCacheMinSize true,否则false
	 */
	public static boolean isExistSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				&& isSDCardUsable();
	}

	public static boolean isSDCardUsable() {
		boolean result = false;
		try {
			StatFs stats = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());
			// The cast makes the product a long, so large volumes do not overflow int: 4096-byte
			// blocks times 1000000 blocks already exceeds the int range.
			if (stats.getBlockSize() * (long) stats.getAvailableBlocks() > sdcardCacheMinSize) {
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	public static File getBlankFile(String end) {
		try {
			String jpgPath = getCachePath();
			// This only builds a path and creates no file. Two calls in the same millisecond with
			// the same suffix give the same name.
			jpgPath += System.currentTimeMillis() + end;
			return new File(jpgPath);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getCachePath() {
		if (isExistSDCard()) {
			File cacheFile = new File(sdcardCacheDir);
			if (!cacheFile.exists()) {
				cacheFile.mkdirs();
			}
			return sdcardCacheDir;
		} else {
			String path = GlobalVar.getContext().getCacheDir()
					.getAbsolutePath();
			if (!path.endsWith("/")) {
				path += File.separator;
			}
			return path;
		}
	}
}
