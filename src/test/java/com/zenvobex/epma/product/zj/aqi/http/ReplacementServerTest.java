package com.zenvobex.epma.product.zj.aqi.http;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.zj.aqi.app.TestApplication;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.RankingDto;
import com.zenvobex.epma.product.zj.aqi.bean.User;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The replacement backend, asked through the app's own service and response handlers. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServerTest {

	private static final String HANGZHOU = "2c9388c9497585360149758716e40002";
	private static final String[] FACTORS = { "SO2", "NO2", "O3", "PM2.5", "PM10", "CO" };
	private static final double[][] BREAKPOINTS = { { 0, 150, 500, 650, 800 },
			{ 0, 100, 200, 700, 1200, 2340, 3090, 3840 }, { 0, 160, 200, 300, 400, 800, 1000, 1200 },
			{ 0, 35, 75, 115, 150, 250, 350, 500 }, { 0, 50, 150, 250, 350, 420, 500, 600 },
			{ 0, 5, 10, 35, 60, 90, 120, 150 } };
	private static final int[] IAQI = { 0, 50, 100, 150, 200, 300, 400, 500 };
	private static final String[] LEVELS = { "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染" };

	private final FpiAsyncHttpClientService service = new FpiAsyncHttpClientService();

	private static class Result<T> {
		TaskResult<T> value;
	}

	private <T> ArrayListHttpResponseHandler<T> list(Class<T> cls, final Result<List<T>> into) {
		return new ArrayListHttpResponseHandler<T>(cls) {
			@Override
			protected void OnResult(TaskResult<List<T>> result) {
				into.value = result;
			}
		};
	}

	private <T> SimpleObjectHttpResponseHandler<T> object(Class<T> cls, final Result<T> into) {
		return new SimpleObjectHttpResponseHandler<T>(cls) {
			@Override
			protected void OnResult(TaskResult<T> result) {
				into.value = result;
			}
		};
	}

	private static <T> TaskResult<T> await(final Result<T> result) throws Exception {
		TestApplication.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return result.value != null;
			}
		});
		TaskResult<T> value = result.value;
		result.value = null;
		return value;
	}

	private static double iaqi(int factor, double c) {
		double[] bp = BREAKPOINTS[factor];
		for (int i = 1; i < bp.length; i++) {
			if (c <= bp[i]) {
				return (IAQI[i] - IAQI[i - 1]) / (bp[i] - bp[i - 1]) * (c - bp[i - 1]) + IAQI[i - 1];
			}
		}
		return 500;
	}

	@Test
	public void cityAqiLevelAndChiefPollutantComeFromItsStations() throws Exception {
		Result<List<AQICurrentDto>> stations = new Result<List<AQICurrentDto>>();
		service.aqiGetChildMonitorsByCityId(HANGZHOU, list(AQICurrentDto.class, stations));
		List<AQICurrentDto> sites = await(stations).getData();
		Result<List<CityDataDto>> city = new Result<List<CityDataDto>>();
		service.aqiGetCityData(HANGZHOU, list(CityDataDto.class, city));
		AQICurrentDto current = await(city).getData().get(0).getAqiCurrentDto();

		double max = -1;
		String chief = "";
		for (int f = 0; f < FACTORS.length; f++) {
			double sum = 0;
			for (AQICurrentDto site : sites) {
				sum += Double.parseDouble(site.getFactorDatas().get(FACTORS[f]));
			}
			double mean = Double.parseDouble(current.getFactorDatas().get(FACTORS[f]));
			assertEquals(FACTORS[f], sum / sites.size(), mean, f == 5 ? 0.051 : 0.51);
			double value = Math.ceil(iaqi(f, mean));
			if (value > max) {
				max = value;
				chief = FACTORS[f];
			} else if (value == max) {
				chief += "," + FACTORS[f];
			}
		}
		int aqi = Integer.parseInt(current.getAqiValue());
		assertEquals((int) max, aqi);
		assertEquals(LEVELS[aqi <= 50 ? 0 : aqi <= 100 ? 1 : aqi <= 150 ? 2 : aqi <= 200 ? 3 : aqi <= 300 ? 4 : 5],
				current.getAqiType());
		assertEquals(aqi > 50 ? chief : "", current.getChiefPollutants());
	}

	@Test
	public void rankingComesSortedInTheOrderAsked() throws Exception {
		Result<List<RankingDto>> rank = new Result<List<RankingDto>>();
		for (String order : new String[] { "0", "1" }) {
			service.aqiGetRankingData("pm25", "hour", "zhejiang", order, "city", "0", "500", list(RankingDto.class, rank));
			List<RankingDto> rows = await(rank).getData();
			assertEquals(11, rows.size());
			for (int i = 1; i < rows.size(); i++) {
				int diff = Integer.parseInt(rows.get(i).getValue()) - Integer.parseInt(rows.get(i - 1).getValue());
				assertTrue(order.equals("0") ? diff >= 0 : diff <= 0);
			}
		}
	}

	@Test
	public void nameSearchReturnsTheMatchingCitiesOnly() throws Exception {
		Result<List<CityInfoDto>> found = new Result<List<CityInfoDto>>();
		service.aqiSearchCityInfosByCityName("湖", "", "500", list(CityInfoDto.class, found));
		List<CityInfoDto> cities = await(found).getData();
		assertFalse(cities.isEmpty());
		for (CityInfoDto city : cities) {
			assertTrue(city.getCityName(), city.getCityName().contains("湖"));
		}
	}

	@Test
	public void loginNeedsTheIssuedCode() throws Exception {
		Result<String> code = new Result<String>();
		service.userLoginCode("zhangsan01", object(String.class, code));
		String issued = await(code).getData();
		assertEquals(TestApplication.server().lastIssuedCode("zhangsan01"), issued);

		Result<User> login = new Result<User>();
		String wrong = "0000".equals(issued) ? "1111" : "0000";
		service.userLogin(Util.escape("zhangsan01"), Util.escape("123456a"), wrong, object(User.class, login));
		TaskResult<User> refused = await(login);
		assertEquals(-1, refused.getCode());
		assertEquals("验证码错误", refused.getErrorMsg());

		service.userLogin(Util.escape("zhangsan01"), Util.escape("123456a"), issued, object(User.class, login));
		TaskResult<User> user = await(login);
		assertEquals(1, user.getCode());
		assertEquals("u001", user.getData().getId());
		assertFalse(user.getData().getSessionId().isEmpty());
	}

	@Test
	public void aSecondRegistrationWithTheSameNameIsRefused() throws Exception {
		Result<User> registered = new Result<User>();
		service.registerUser("wangwu88", "王五", "w@example.com", "13800000000", "", "654321a", object(User.class, registered));
		assertEquals(1, await(registered).getCode());
		service.registerUser("wangwu88", "王五", "w@example.com", "13800000000", "", "654321a", object(User.class, registered));
		TaskResult<User> again = await(registered);
		assertEquals(-1, again.getCode());
		assertEquals("用户名已存在", again.getErrorMsg());
	}
}
