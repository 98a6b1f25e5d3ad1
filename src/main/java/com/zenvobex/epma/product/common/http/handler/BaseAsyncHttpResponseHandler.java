/*
 * Adapts the async HTTP library's string callbacks to a two-method contract for subclasses.
 * onSuccess stores the raw body and pulls out the value of its result field. It passes that value
 * to onFpiSuccess, unless the value is the text "null". In that case it pulls out errMsg, clears
 * the shared user's session id if the raw body reports an expired session, and calls onFpiFailure.
 * Library failures and empty bodies go straight to onFpiFailure.
 */
package com.zenvobex.epma.product.common.http.handler;

import com.zenvobex.epma.product.common.app.CommonBaseApplication;
import com.zenvobex.epma.product.common.tools.DebugTool;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功  能： http响应对象处理类
 */
public abstract class BaseAsyncHttpResponseHandler extends AsyncHttpResponseHandler {
	private static final String TAG = "BaseAsyncHttpResponseHandler";
	
	//接收数据
	private String resultString = null;
	/**
	 * Returns the raw body of the last successful response, or null before any has arrived.
	 */
	protected String getRecieveData(){
		return resultString;
	}

	public abstract void onFpiFailure(Throwable throwable, String string);
	public abstract void onFpiSuccess(String string);

	@Override
	public void onFailure(Throwable throwable, String string) {
		// The library's own handling runs before control passes to the subclass.
		super.onFailure(throwable, string);
		onFpiFailure(throwable, string);
	}

	@Override
	public void onSuccess(String string) {
		super.onSuccess(string);
		DebugTool.info("接收的数据:" + string );
		// 比如说{"total":0,"rows":[],"result":null}这样的数据，类型是String
		resultString = string;
		// An empty body is reported as a failure.
		if(!StringTool.isEmpty(string)){
			// For example, {"result":[{"a":1}]} gives the text [{"a":1}]; a body that is not JSON,
			// or has no result field, comes back unchanged.
			String mValue = parseData(string);
			DebugTool.info("接收的mValue:" + mValue );
			// org.json's getString turns a JSON null into the text "null", so a body like
			// {"total":0,"rows":[],"result":null} takes the failure path.
			if(!mValue.equals("null")){
				onFpiSuccess(mValue);
			}else{
				String error = parseDataError(resultString);
	    		// The session check gets the whole raw body, not just the extracted message.
	    		judgeError(resultString);
	    		onFpiFailure(null,  error);
			}
		}else{
			onFpiFailure(null, string);
		}
	}
	 private void judgeError(String error) {
		 //"errMsg":"[ModuleServer.getContactList:初始化缓存中人员列表出错![根据条件获取人员信息出错,不允许创建默认执行人]][jdframework.prekey.notSessionError:未登录或会话已过期]"
		 if(error.contains(":未登录或会话已过期")){
			 // Clearing the id on the shared user affects every later request that reads it.
			 CommonBaseApplication.mCommonUser.setSessionId("");//置空
		 }
		
	}
	 // 专门为 错误信息提取准备的code
		private String parseDataError(String result) {
			try {
				JSONObject mJson = new JSONObject(result);		
				// The same extraction as parseData, but for errMsg; if the field is missing,
				// getString throws and the raw body is returned as the error text.
				int resultint = result.indexOf("\"errMsg\":");
				int istart = resultint + "\"errMsg\":".length();
				
				if (result.length() > istart + 1) {
					if(result.charAt(istart) == '['){
						// 包含了[]数组的结构值
						result = mJson.getString("errMsg").toString();
					}else{		
						if(mJson.getString("errMsg") == null){
							result = null;
						}
						else{
							result = mJson.getString("errMsg").toString();
						}
						
					}
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
			return result;
		}
	private String parseData(String result) {
		try {
			JSONObject mJson = new JSONObject(result);		
			int resultint = result.indexOf("\"result\":");
			// When the key is not found, indexOf gives -1, so istart becomes 8 and points into the
			// body; the getString call below then throws and the body is returned as it was.
			int istart = resultint + "\"result\":".length();
			
			// A body too short to hold a value after the key is returned unchanged.
			if (result.length() > istart + 1) {
				if(result.charAt(istart) == '['){
					// 包含了[]数组的结构值
					result = mJson.getString("result").toString();
				}else{
					// 普通字符串
					if(mJson.getString("result") == null)
						result = null;
					else
						result = mJson.getString("result").toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Both branches above use getString, which returns an array's JSON text or a plain value's
		// string form.
		return result;
	}
}
