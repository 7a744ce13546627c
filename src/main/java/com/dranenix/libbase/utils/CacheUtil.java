/*
 * Stores app settings in one private SharedPreferences file, which getInstance and getEditor
 * create lazily and keep in static fields. Two key spaces share that file. The IndependentUser
 * methods and the login, version and userid helpers use the key as given, while putData,
 * getObject, the typed getters and clear put the current user id and an underscore in front of it.
 * Strings, numbers, booleans and string sets are stored natively. Any other Serializable value is
 * serialized, turned into a hex string and stored as a string, and the getObject methods reverse
 * this. Every write commits synchronously before returning.
 */
package com.dranenix.libbase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.dranenix.libbase.init.GlobalVar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.security.InvalidParameterException;
import java.util.Set;

/**
 * 数据缓存工具类
 * 
 */
public class CacheUtil {
	private static final String API = "GUIMI_SP";

	private static SharedPreferences sharedPreferences = null;
	private static SharedPreferences.Editor editor = null;

	/**
	 * This constructor runs only to fill the two static fields; callers throw away the instance it
	 * creates.
	 */
	private CacheUtil() {
		sharedPreferences = GlobalVar.getContext().getSharedPreferences(API,
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	/**
	 * Both accessors lock on the class, so the first caller builds the preferences and editor once
	 * and every later call gets the same cached objects.
	 */
	private synchronized static SharedPreferences getInstance() {
		if (sharedPreferences == null)
			new CacheUtil();
		return sharedPreferences;
	}

	private synchronized static SharedPreferences.Editor getEditor() {
		if (editor == null)
			new CacheUtil();
		return editor;
	}

	/**
	 * 写入非用户sp数据
	 * 
	 * @param fileName
	 * @param string
	 */
	public static void putString(String fileName, String string) {
		// String.valueOf turns a null argument into the four-letter text "null", so a null is
		// stored as that text and the key is not removed.
		getEditor().putString(fileName, String.valueOf(string)).commit();
	}
	/**
	 * 写入非用户sp数据
	 * 
	 * @param fileName
	 * @param flag
	 */
	public static void putVersionFlag(String fileName, Boolean flag) {
		// The Boolean is unboxed here, so a null flag throws NullPointerException before anything
		// is written.
		getEditor().putBoolean(fileName, flag).commit();
	}
	/**
	 * 读取非用户sp数据
	 * 
	 * @param fileName
	 * @param defaultvalue
	 */
	public static boolean getVersionFlag(String fileName, Boolean defaultvalue) {
		return getInstance().getBoolean(fileName, defaultvalue);
	}
	/**
	 * 写入非用户sp数据
	 * @param fileName
	 * @param date
	 */
	public static void putVersionDate(String fileName, String date) {

		getEditor().putString(fileName, date).commit();
	}
	/**
	 * 读取非用户sp数据
	 * @param fileName
	 * @return
	 */
	public static String getVersionDate(String fileName, String defaultvalue) {
		return getInstance().getString(fileName, defaultvalue);
	}
	/**
	 * 保存登陆状态
	 * 
	 * @param fileName
	 * @param boo
	 */
	public static void putIsLogin(String fileName, Boolean boo) {
		getEditor().putBoolean(fileName, boo).commit();
	}

	/**
	 * 获取登录状态
	 * 
	 * @param fileName
	 * @param defaultvalue
	 * @return
	 */
	public static boolean getIsLogin(String fileName, Boolean defaultvalue) {
		return getInstance().getBoolean(fileName, defaultvalue);
	}
	/**
	 * put数据（不带用户标志）
	 * 
	 * @param key
	 * @param object
	 */
	public static void putDataIndependentUser(String key, Object object) {
		// The order of the branches matters. String, Long, Boolean, Float, Integer and HashSet all
		// implement Serializable, so they must be tested first, or they would be hex-serialized
		// instead of stored natively. A Set is cast without a check, so its elements must be
		// Strings.
		LogUtil.d(key + ":" + object);
		if (object instanceof String) {
            getEditor().putString(key, String.valueOf(object))
                    .commit();
		} else if (object instanceof Long) {
			getEditor().putLong(key, (Long) object).commit();
		} else if (object instanceof Boolean) {
            getEditor().putBoolean(key, (Boolean) object)
                    .commit();
		} else if (object instanceof Float) {
            getEditor().putFloat(key, (Float) object)
                    .commit();
		} else if (object instanceof Integer) {
            getEditor().putInt(key, (Integer) object)
                    .commit();
		} else if (object instanceof Set) {
            getEditor().putStringSet(key, (Set<String>) object)
                    .commit();
        } else if (object instanceof Serializable) {
            // saveObject passes the hex string back into this method, where it takes the String
            // branch, so the call recurses only one level.
            CacheUtil.saveObject(key, object);
		} else {
			// A null object fails every instanceof test and ends up here, so it throws instead of
			// clearing the key.
			throw new InvalidParameterException("object is not valid");
		}
	}

	/**
	 * This reads the key as given. A missing or empty value returns null. Corrupt bytes, I/O
	 * errors and unknown classes are printed and also give null, so callers cannot tell a failure
	 * from an absent entry.
	 */
	public static Object getObjectIndependentUser(String key) {
		Object obj = null;
		LogUtil.e("getObjectkey=" + key);
		String strData = "";
		try {
            strData = getInstance().getString(key,
                    "");
			if (!TextUtils.isEmpty(strData)) {
				byte[] data = null; // 待转换对象
				data = DataConverUtil.StringToBytes(strData);
				ByteArrayInputStream bis = new ByteArrayInputStream(data);
				ObjectInputStream ois;

				ois = new ObjectInputStream(bis);

				obj = ois.readObject();
			}

		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return obj;
    }

	/**
	 * 读取非用户信息userid
	 * 
	 */
	public static String getUserId(String key, String defaultValue) {
		// Unlike getString, this does not add the user-id prefix, so it reads the value that
		// putString or putDataIndependentUser stored under the plain key.
		return getInstance().getString(key, defaultValue);
    }

    /**
     * Every type is stored under "<userId>_<key>", e.g. user 42 and key "name" give "42_name". The
     * Serializable branch passes the prefixed key on to saveObject, which stores it as it is.
     */
    public static void putData(String key, Object object) {
        LogUtil.d(key + ":" + object);
        if (object instanceof String) {
            key = GlobalVar.getUserId() + "_" + key;
            getEditor().putString(key,
                    String.valueOf(object)).commit();
        } else if (object instanceof Long) {
            key = GlobalVar.getUserId() + "_" + key;
            getEditor().putLong(key, (Long) object).commit();
        } else if (object instanceof Boolean) {
            key = GlobalVar.getUserId() + "_" + key;
            getEditor().putBoolean(key,
                    (Boolean) object).commit();
        } else if (object instanceof Float) {
            key = GlobalVar.getUserId() + "_" + key;
            getEditor().putFloat(key,
                    (Float) object).commit();
        } else if (object instanceof Integer) {
            key = GlobalVar.getUserId() + "_" + key;
            getEditor().putInt(key, (Integer) object)
                    .commit();
        } else if (object instanceof Set) {
            key = GlobalVar.getUserId() + "_" + key;
            getEditor().putStringSet(key,
                    (Set<String>) object).commit();
        }else if (object instanceof Serializable) {
            key = GlobalVar.getUserId() + "_" + key;
            CacheUtil.saveObject(key, object);
        } else {
            // As in putDataIndependentUser, a null object reaches this branch and throws.
            throw new InvalidParameterException("object is not valid");
        }
    }

    /**
     * The typed getters build the same "<userId>_<key>" key as putData, so they only find values
     * that putData wrote while the same user id was current.
     */
    public static String getString(String key, String defaultValue) {
        key = GlobalVar.getUserId() + "_" + key;
        return getInstance().getString(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        key = GlobalVar.getUserId() + "_" + key;
        return getInstance().getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        key = GlobalVar.getUserId() + "_" + key;
        return getInstance().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        key = GlobalVar.getUserId() + "_" + key;
        LogUtil.d(key);
        return getInstance().getInt(key, defaultValue);
    }

    /**
     * The result is boxed as a Float, although the stored and default values are primitive floats.
     */
    public static Float getFloat(String key, float defaultValue) {
        key = GlobalVar.getUserId() + "_" + key;
        return getInstance().getFloat(key, defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        key = GlobalVar.getUserId() + "_" + key;
        return getInstance().getStringSet(key, defaultValue);
	}

	/**
	 * 获取保存的数据
	 * 
	 * @param key
	 * @return
	 */
	public static Object getObject(String key) {
		Object obj = null;
        key = GlobalVar.getUserId() + "_" + key;
		LogUtil.e("getObjectkey=" + key);
		String strData = "";
		try {
            strData = getInstance().getString(key,
                    "");
			if (!TextUtils.isEmpty(strData)) {
				byte[] data = null; // 待转换对象
				data = DataConverUtil.StringToBytes(strData);
				ByteArrayInputStream bis = new ByteArrayInputStream(data);
				ObjectInputStream ois;

				ois = new ObjectInputStream(bis);

				obj = ois.readObject();
			}

		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * A null or empty key wipes the whole file, including the entries stored without a prefix and
	 * the entries of other users. Any other key removes only the current user's prefixed entry.
	 */
	public static void clear(String key) {
		if (TextUtils.isEmpty(key)) {
			getEditor().clear().commit();
		} else {
            key = GlobalVar.getUserId() + "_" + key;
            getEditor().remove(key).commit();
		}
	}

	/**
	 * 对象转换为string类型 并存储
	 */
	private static void saveObject(String key, Object object) {
		// The key is used exactly as received: callers have already added any user prefix.
		LogUtil.d("saveObjectkey=" + key);
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos;
			oos = new ObjectOutputStream(bos);
			// 将对象放到OutputStream中
			// 将对象转换成byte数组，并将其转换为十六进制字符串
			oos.writeObject(object);
			String bytesToHexString = DataConverUtil.bytesToHexString(bos
					.toByteArray());
			putDataIndependentUser(key, bytesToHexString);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.d("保存obj失败");
		}
	}

	/**
	 * This returns true only for the fully mounted state; storage mounted read-only or removed
	 * gives false.
	 */
	public static boolean isHasSdcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
