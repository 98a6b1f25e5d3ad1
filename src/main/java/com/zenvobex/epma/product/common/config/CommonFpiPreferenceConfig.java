/*
 * Implements FpiIConfig on one Android SharedPreferences file, opened in MODE_PRIVATE under the
 * name passed to init. Every getter and setter goes through prefs(), which opens the file on first
 * use, so calling open() or loadConfig() first is optional; close() only drops the cached handle
 * and the load flag. Each setter commits synchronously. Types SharedPreferences lacks are mapped
 * onto strings or ints: doubles as decimal text, byte arrays as Base64, shorts as ints, and whole
 * objects as Gson JSON keyed by class name. The int-offset overloads use the decimal offset as the
 * key.
 */
package com.zenvobex.epma.product.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.zenvobex.epma.product.common.app.CommonConfiguration;

/**
 * 功  能: 以 SharedPreferences（文件 CommonConfiguration.CONFIG_FILENAME）保存的配置信息。
 * 按位置的存取以位置数字作为键名。
 */
public class CommonFpiPreferenceConfig implements FpiIConfig {

	/**
	 * Null means closed, which is exactly what isClosed reports.
	 */
	private SharedPreferences mPreferences;
	/**
	 * Set only by loadConfig and cleared only by close; it does not affect reads or writes.
	 */
	private boolean isLoad = false;
	private String fileName;
	private Context mContext;

	/**
	 * init must run before any access, because open() needs both mContext and fileName.
	 */
	public static FpiIConfig getPreferenceConfig(Context context) {
		CommonFpiPreferenceConfig config = new CommonFpiPreferenceConfig();
		config.init(context, CommonConfiguration.CONFIG_FILENAME);
		return config;
	}

	protected void init(Context context, String fileName) {
		// Keeps the application context, so the config does not hold on to an Activity or Service.
		this.mContext = context.getApplicationContext();
		this.fileName = fileName;
	}

	@Override
	public void open() {
		// getSharedPreferences is called once per open/close cycle, not once per access.
		if (mPreferences == null) {
			mPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		}
	}

	@Override
	public void close() {
		// Writes are already committed, so dropping the handle loses nothing; the next access
		// reopens the file.
		mPreferences = null;
		isLoad = false;
	}

	@Override
	public boolean isClosed() {
		return mPreferences == null;
	}

	@Override
	public void clear() {
		edit().clear().commit();
	}

	@Override
	public Boolean isLoadConfig() {
		return isLoad;
	}

	@Override
	public void loadConfig() {
		open();
		isLoad = true;
	}

	private SharedPreferences prefs() {
		open();
		return mPreferences;
	}

	private SharedPreferences.Editor edit() {
		return prefs().edit();
	}

	@Override
	public void setConfig(Object object) {
		// The key is the object's runtime class name, so each class holds one stored value and a
		// later call overwrites it; reading it back needs that exact Class.
		setString(object.getClass().getName(), new Gson().toJson(object));
	}

	@Override
	public <T> T getConfig(Class<T> cls) {
		String json = getString(cls.getName(), null);
		// Returns null when nothing has been stored for this class.
		return json == null ? null : new Gson().fromJson(json, cls);
	}

	@Override
	public boolean getBoolean(String key, Boolean value) {
		// A null default counts as false; a null passed to setBoolean is likewise stored as false.
		return prefs().getBoolean(key, value != null && value);
	}

	@Override
	public void setBoolean(String key, Boolean bl) {
		edit().putBoolean(key, bl != null && bl).commit();
	}

	@Override
	public void remove(String... keys) {
		// All removals share one editor and one commit.
		SharedPreferences.Editor editor = edit();
		for (String key : keys) {
			editor.remove(key);
		}
		editor.commit();
	}

	@Override
	public void remove(String key) {
		edit().remove(key).commit();
	}

	@Override
	public boolean getBoolean(int offset, Boolean defValue) {
		// Offset 5 becomes the key "5", so offset keys share one namespace with string keys of the
		// same text.
		return getBoolean(String.valueOf(offset), defValue);
	}

	@Override
	public void setBoolean(int offset, Boolean bl) {
		setBoolean(String.valueOf(offset), bl);
	}

	@Override
	public int getInt(String key, int value) {
		return prefs().getInt(key, value);
	}

	@Override
	public void setInt(String key, int value) {
		edit().putInt(key, value).commit();
	}

	@Override
	public int getInt(int offset, int defValue) {
		return getInt(String.valueOf(offset), defValue);
	}

	@Override
	public void setInt(int offset, int value) {
		setInt(String.valueOf(offset), value);
	}

	@Override
	public long getLong(String key, Long value) {
		// A null default becomes 0, as it does in getFloat and getShort.
		return prefs().getLong(key, value == null ? 0 : value);
	}

	@Override
	public void setLong(String key, long value) {
		edit().putLong(key, value).commit();
	}

	@Override
	public long getLong(int offset, Long defValue) {
		return getLong(String.valueOf(offset), defValue);
	}

	@Override
	public void setLong(int offset, long value) {
		setLong(String.valueOf(offset), value);
	}

	@Override
	public float getFloat(String key, Float value) {
		return prefs().getFloat(key, value == null ? 0 : value);
	}

	@Override
	public void setFloat(String key, float value) {
		edit().putFloat(key, value).commit();
	}

	@Override
	public float getFloat(int offset, Float defValue) {
		return getFloat(String.valueOf(offset), defValue);
	}

	@Override
	public void setFloat(int offset, float value) {
		setFloat(String.valueOf(offset), value);
	}

	@Override
	public double getDouble(String key, Double value) {
		String str = getString(key, null);
		// Doubles are stored as text: setDouble(k, 1.5) stores "1.5" and this parses it back;
		// stored text that is not a number makes parseDouble throw NumberFormatException.
		return str == null ? (value == null ? 0 : value) : Double.parseDouble(str);
	}

	@Override
	public void setDouble(String key, double value) {
		setString(key, String.valueOf(value));
	}

	@Override
	public double getDouble(int offset, Double defValue) {
		return getDouble(String.valueOf(offset), defValue);
	}

	@Override
	public void setDouble(int offset, double value) {
		setDouble(String.valueOf(offset), value);
	}

	@Override
	public short getShort(String key, Short value) {
		// Shorts share int storage, and the cast keeps only the low 16 bits: an int 70000 written
		// by setInt reads back here as 4464.
		return (short) getInt(key, value == null ? 0 : value);
	}

	@Override
	public void setShort(String key, short value) {
		setInt(key, value);
	}

	@Override
	public short getShort(int offset, Short defValue) {
		return getShort(String.valueOf(offset), defValue);
	}

	@Override
	public void setShort(int offset, short value) {
		setShort(String.valueOf(offset), value);
	}

	@Override
	public String getString(String key, String value) {
		return prefs().getString(key, value);
	}

	@Override
	public void setString(String key, String value) {
		edit().putString(key, value).commit();
	}

	@Override
	public String getString(int offset, String defValue) {
		return getString(String.valueOf(offset), defValue);
	}

	@Override
	public void setString(int offset, String value) {
		setString(String.valueOf(offset), value);
	}

	@Override
	public byte[] getByte(String key, byte[] value) {
		String str = getString(key, null);
		// An absent key returns the caller's default array as is; otherwise the stored Base64 text
		// is decoded back into bytes.
		return str == null ? value : Base64.decode(str, Base64.DEFAULT);
	}

	@Override
	public void setByte(String key, byte[] value) {
		setString(key, Base64.encodeToString(value, Base64.DEFAULT));
	}

	@Override
	public byte[] getByte(int offset, byte[] defValue) {
		return getByte(String.valueOf(offset), defValue);
	}

	@Override
	public void setByte(int offset, byte[] value) {
		setByte(String.valueOf(offset), value);
	}
}
