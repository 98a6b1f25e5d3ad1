/*
 * Calls two methods of FpiAsyncHttpClientService against the stub server and checks how their
 * replies map to TaskResult. A reply that carries a result gives code 1 and the parsed CityInfoDto
 * list. A reply that carries an error message gives code -1, with that message returned by
 * getErrorMsg.
 */
package com.zenvobex.epma.product.zj.aqi.http;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FpiAsyncHttpClientServiceTest {

	private final FpiAsyncHttpClientService service = new FpiAsyncHttpClientService();

	@Test
	public void resultAndErrMsgComeBackAsTaskResultCodes() throws Exception {
		// Each handler writes its own slot of the array, since the anonymous classes cannot assign
		// a local variable; the wait ends only when both slots are filled.
		final TaskResult<?>[] got = new TaskResult<?>[2];
		service.aqiGetHotCityInfos("0", "500", new ArrayListHttpResponseHandler<CityInfoDto>(CityInfoDto.class) {
			@Override
			protected void OnResult(TaskResult<List<CityInfoDto>> result) {
				got[0] = result;
			}
		});
		service.findPasswordBySendMail("nobody99", new SimpleObjectHttpResponseHandler<String>(String.class) {
			@Override
			protected void OnResult(TaskResult<String> result) {
				got[1] = result;
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return got[0] != null && got[1] != null;
			}
		});
		assertEquals(1, got[0].getCode());
		assertEquals("杭州市", ((List<CityInfoDto>) got[0].getData()).get(0).getCityName());
		assertEquals(-1, got[1].getCode());
		assertEquals("用户名不存在", got[1].getErrorMsg());
	}
}
