/*
 * Turns an exception into a log entry and a short on-screen toast. handle logs the exception, then
 * tests its type against a fixed chain of exception classes, and shows the string resource of the
 * first match. Anything that matches no branch gets the default prompt.
 */
package com.zenvobex.epma.product.common.exception;

import android.content.Context;

import com.example.fpi_mobile_library_commont.R;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.DebugTool;

/**
 * 功  能：自定义异常信息处理类
 */
public class ExceptionHandler {
	/**
	 * The message text is resolved through this context, which is also used to show the toast.
	 */
	private Context context = null;
	
	public ExceptionHandler(Context context){
		this.context = context;
	}

	/**
	 * 系统已知异常、人为无法控制
	 * @param  e
	 */
	public void handle(Exception e) {
		// A null exception is ignored: nothing is logged and no toast is shown.
		if (e != null){
			DebugTool.error(e.toString(),e);
			
			// The tests run in order and the first matching instanceof wins, so reordering the
			// chain can change which message a subclass gets.
			if(e instanceof HttpRequestException){
				showToast(R.string.com_http_request_exception);
			}else if(e instanceof HttpResponseException){
				showToast(R.string.com_http_response_exception);
			}else if(e instanceof IllegalArgumentException){
				showToast(R.string.com_illegal_argument_exception);
			}else if(e instanceof IllegalUrlException){
				showToast(R.string.com_illegal_url_exception);
			}else if(e instanceof ImageDownloadException){
				showToast(R.string.com_image_download_exception);
			}else if(e instanceof ImageFileNotFoundException){
				showToast(R.string.com_image_file_not_found_exception);
			}else if(e instanceof NetworkNotFoundException){
				showToast(R.string.com_network_not_found_exception);
			}else if(e instanceof SDCardNotFoundException){
				showToast(R.string.com_sdcard_not_found_exception);
			}else if(e instanceof JsonParseException){
				showToast(R.string.com_json_parse_exception);
			}else{
				showToast(R.string.com_default_prompt_msg);
			}
		}
	}
	
	private void  showToast(int resId){
		// Looks up the text for the resource id, then shows it through the shared toast helper.
		ComToastTools.ShowMsg(context,  context.getString(resId), "s");
	}
	
}
