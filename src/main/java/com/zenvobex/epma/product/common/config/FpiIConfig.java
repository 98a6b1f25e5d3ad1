/*
 * Contract for a key-value configuration store with a lifecycle (open, close, clear), a hook for
 * deferred computation, a whole-object set and get, and typed getters and setters. Each value type
 * is reachable two ways, by string key or by integer offset, and each getter takes the value to
 * fall back on.
 */
package com.zenvobex.epma.product.common.config;

/**
 * 功  能: 手机中配置信息
 * 要点：1、键名与键值，键名是键值的唯一表示
 * 2、可用于对象nosql化或键值对序列化
 * */
public interface FpiIConfig {
	//准备就绪函数
	public void open();
	
	//关闭函数
	public void close();
	/**
	 * Lets callers check the store's state after close before they use it again.
	 */
	public boolean isClosed();
	
	//清空缓存信息
	public void clear();
	
	//如果这个配置对象有需要单独在某个对象通过方法配置，则需将这个值设为true，
	//然后提供对应的方法
	public Boolean isLoadConfig();
	
	//用于统一调用所需的计算，这样不会因为配置信息不全，导致其中一些计算失败
	public void loadConfig();
	
	//参数设置
	public void setConfig(Object object);
	/**
	 * The caller passes the target class, so an implementation can build and return an instance of
	 * that exact type.
	 */
	public <T> T getConfig(Class<T> cls);

	public boolean getBoolean(String key, Boolean value);
	public void setBoolean(String key, Boolean bl);
	/**
	 * A call with a single string resolves to the one-argument overload below rather than this
	 * varargs form, because Java tries non-varargs overloads first.
	 */
	public void remove(String ...keys);
	public void remove(String key);
	
	/**
	 * The offset-addressed overloads form a second addressing scheme next to the string keys.
	 */
	public boolean getBoolean(int offset,Boolean defValue);
	public void setBoolean(int offset,Boolean bl);
	
	public int getInt(String key, int value);
	public void setInt(String key, int value);
	public int getInt(int offset,int defValue);
	public void setInt(int offset,int value);
	
	public long getLong(String key, Long value);
	public void setLong(String key, long value);
	public long getLong(int offset,Long defValue);
	public void setLong(int offset,long value);
	
	public float getFloat(String key, Float value);
	public void setFloat(String key, float value);
	public float getFloat(int offset,Float defValue);
	public void setFloat(int offset,float value);
	
	public double getDouble(String key, Double value);
	public void setDouble(String key, double value);
	public double getDouble(int offset,Double defValue);
	public void setDouble(int offset,double value);
	
	public short getShort(String key, Short value);
	public void setShort(String key, short value);
	public short getShort(int offset,Short defValue);
	public void setShort(int offset,short value);
	
	public String getString(String key, String value);
	public void setString(String key, String value);
	public String getString(int offset,String defValue);
	public void setString(int offset,String value);
	
	/**
	 * Despite the singular name, these accessors store and return whole byte arrays.
	 */
	public byte[] getByte(String key, byte[] value);
	public void setByte(String key, byte[] value);
	public byte[] getByte(int offset,byte[] defValue);
	public void setByte(int offset,byte[] value);
}
