/*
 * Shows a ranking list of city air quality readings. The user filters it by board (Zhejiang or
 * national), factor (AQI, PM2.5, O3, or the monthly and yearly reports), period (hour, day,
 * month), order, and city or county level. The factor and period live in static fields of
 * BaseApplication, and rankOrder is static too, while area and arrowFlag belong to this instance;
 * together they form both the request parameters and the name of a local cache file. Most option
 * changes end in setBackgroundDrawableOption, which restyles the toggles, fits rankFactor to the
 * period and calls requestData through setBackgroundBtnArrow; the level arrows call requestData
 * directly. requestData shows the cached list at once and then asks the server, and a reply that
 * is the latest and matches the current factor and period replaces the list and is cached again.
 * Sharing writes a screenshot of the window to external storage and adds text naming the three
 * best and three worst cities.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;

import com.baidu.mobstat.StatService;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.BaseActivity;
import com.zenvobex.epma.product.zj.aqi.activity.Guide_RankMonth;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;
import com.zenvobex.epma.product.zj.aqi.bean.RankingDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.RankAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RankActivity extends BaseActivity {

	/**
	 * Kept so the anonymous listeners and the share callback can reach resources and start
	 * activities; inside those classes this refers to the listener, not the activity.
	 */
	private Context mContext = this;

	private ListView listView;

	private RankAdapter rankAdapter;

	private TextView tv_pm25, tv_o3, tv_hour, tv_day, tv_month, tv_title,
			tv_chief_headline, tv_index_headline, tv_pm25Mark, tv_o3MarkTextView,tv_aqi;

	private LinearLayout layout_pm25, layout_o3;

	/**
	 * The adapter is built around this exact list in preParam, so the list is only ever cleared
	 * and refilled in place, followed by notifyDataSetChanged; assigning a new list here would
	 * leave the adapter showing the old one.
	 */
	private ArrayList<RankingDto> rankingDtos = new ArrayList<RankingDto>();

	private ImageButton btnArrowLeft, btnArrowRight;

	/**
	 * Either "zhejiang" or "china", set by updateView. It is sent with each request, is part of
	 * the cache file name, and picks the prefix of the share text and the QQ title.
	 */
	private String area = "zhejiang"; // 区域排名

	/**
	 * True while the Zhejiang tab is selected in the top bar; it only changes through the tab
	 * listeners set up in initBar.
	 */
	private boolean rankArea = true;

	/**
	 * Static, so the choice outlives this activity instance. True draws the up arrow on the order
	 * button, is sent as orderType "0" (false as "1"), and tells preShareText that the first
	 * entries are the best cities.
	 */
	public static boolean rankOrder = true; // 排名方式

	/**
	 * Sent as district "city" when true and "county" when false, and part of the cache file name;
	 * picking the day or month period resets it to true.
	 */
	boolean arrowFlag = true; // 左箭头 true => 设区城市 ;右箭头 false => 县级城市

	/**
	 * Must end with a separator, because writeToSdcard builds the file path by plain concatenation
	 * of this and mFileName.
	 */
	static String mPath = Environment.getExternalStorageDirectory() + "/lidynast/pic/" ; // 图片保存的根目录
	
	static String mFileName = "share.jpg"; // 图片保存至本地的文件名

	/**
	 * The handler of the latest ranking request; replies to earlier ones are dropped. Held here
	 * because loopj keeps only a weak reference to a handler while its reply waits to be posted.
	 */
	private AsyncHttpResponseHandler rankReply;
	
	/**
	 * The order matters: initBar styles the top bar from rankArea and rankOrder, and preParam
	 * creates the adapter that initView attaches to the list. preWidget's styling pass already
	 * sends the first data request, so the adapter must exist before it runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank);
		initBar(); // 预处理上方ActionBar
		preParam();
		preWidget(); // 预处理控件
		setListener();
	}

	private void preWidget() {
		initView(); // 初始化控件
		// Every new instance starts on AQI per hour, overwriting whatever an earlier instance left
		// in these shared static fields; rankOrder is not reset here.
		BaseApplication.rankFactor = "aqi";
		BaseApplication.rankDate = "hour";
		// Styles all toggles and, through setBackgroundBtnArrow, issues the first load.
		setBackgroundDrawableOption();
	}

	private void setListener() {
		// Switches to city level. The title set here is only a placeholder until changeTitle
		// rewrites it from the loaded data; requestData then uses arrowFlag both for the cache
		// name and for the district parameter.
		btnArrowLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_title.setText("设区城市PM2.5排行");
				arrowFlag = true;
				btnArrowLeft.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.rank_arrow_left_disable));
				btnArrowLeft.setEnabled(false);
				btnArrowRight.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.rank_arrow_right_enable));
				btnArrowRight.setEnabled(true);
				requestData();
			}
		});

		// Mirror of the left arrow for county level; the disabled button marks the current choice,
		// so the same level cannot be requested twice in a row from the arrows.
		btnArrowRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_title.setText("县级城市PM2.5排行");
				arrowFlag = false;
				btnArrowLeft.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.rank_arrow_left_enable));
				btnArrowLeft.setEnabled(true);
				btnArrowRight.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.rank_arrow_right_disable));
				btnArrowRight.setEnabled(false);
				requestData();
			}
		});
		
		tv_aqi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only reachable in the hour and day periods, because the month view hides this
				// button.
				if (BaseApplication.rankFactor != "aqi") {
					BaseApplication.rankFactor = "aqi";
					setBackgroundDrawableOption();
				}
			}
		});

		layout_pm25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the month period the middle and right buttons stand for the monthly and the
				// cumulative yearly report, so they set rankFactor to "month" and "year";
				// otherwise they select PM2.5 and O3. Tapping the button that is already selected
				// does nothing.
				if (BaseApplication.rankDate == "month") {
					if (BaseApplication.rankFactor != "month") {
						BaseApplication.rankFactor = "month";
						setBackgroundDrawableOption();
					}
				} else {
					if (BaseApplication.rankFactor != "pm25") {
						BaseApplication.rankFactor = "pm25";
						setBackgroundDrawableOption();
					}
				}
			}
		});
		layout_o3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BaseApplication.rankDate == "month") {
					if (BaseApplication.rankFactor != "year") {
						BaseApplication.rankFactor = "year";
						setBackgroundDrawableOption();
					}
				} else {
					if (BaseApplication.rankFactor != "o3") {
						BaseApplication.rankFactor = "o3";
						setBackgroundDrawableOption();
					}
				}
			}
		});

		// Leaves arrowFlag as it is; the arrows are hidden for hourly rankings.
		tv_hour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BaseApplication.rankDate != "hour") { // 每小时
					BaseApplication.rankDate = "hour";
					setBackgroundDrawableOption();
				}
			}
		});
		tv_day.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing a period resets to city level and restores both arrow buttons, since
				// the arrows are shown for Zhejiang daily and for monthly rankings (see
				// setBackgroundBtnArrow).
				if (BaseApplication.rankDate != "day") {
					BaseApplication.rankDate = "day";
					arrowFlag = true;
					btnArrowLeft
							.setBackgroundDrawable(mContext.getResources()
									.getDrawable(R.drawable.rank_arrow_left_disable));
					btnArrowLeft.setEnabled(false);
					btnArrowRight
							.setBackgroundDrawable(mContext.getResources()
									.getDrawable(R.drawable.rank_arrow_right_enable));
					btnArrowRight.setEnabled(true);
					setBackgroundDrawableOption();
					// 首次进入时显示引导页
					if (BaseApplication.isFirstRankMonth
							&& area.equals("zhejiang")) {
						// The flag is stored under the user's id plus "isFirstRankMonth" and
						// cleared in memory too, so the guide opens once per user; from the day
						// button it only opens on the Zhejiang board.
						BaseApplication
								.getApplication()
								.getCurrentConfig()
								.setBoolean(
										BaseApplication.user.getId()
												+ "isFirstRankMonth", false);
						BaseApplication.isFirstRankMonth = false;
						gotoActivity(mContext, Guide_RankMonth.class);
					}
				}
			}
		});

		tv_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BaseApplication.rankDate != "month") {
					BaseApplication.rankDate = "month";
					arrowFlag = true;
					btnArrowLeft
							.setBackgroundDrawable(mContext.getResources()
									.getDrawable(R.drawable.rank_arrow_left_disable));
					btnArrowLeft.setEnabled(false);
					btnArrowRight
							.setBackgroundDrawable(mContext.getResources()
									.getDrawable(R.drawable.rank_arrow_right_enable));
					btnArrowRight.setEnabled(true);
					setBackgroundDrawableOption();
					// 首次进入时显示引导页
					if (BaseApplication.isFirstRankMonth) {
						// Unlike the day button there is no area check here; setWidgetVisiblity
						// hides and disables the month button on the national board, so it is only
						// reachable in Zhejiang.
						BaseApplication
								.getApplication()
								.getCurrentConfig()
								.setBoolean(
										BaseApplication.user.getId()
												+ "isFirstRankMonth", false);
						BaseApplication.isFirstRankMonth = false;
						gotoActivity(mContext, Guide_RankMonth.class);
					}
				}
			}
		});

		// Builds a one-key share of a screenshot plus text. getSharePic must run before show,
		// because the image path handed to the share dialog points at the file it writes. The text
		// is built in its general form, and the callback swaps in the QQ form only for that
		// platform.
		btnRankShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				OnekeyShare oks = new OnekeyShare();
				oks.setNotification(R.drawable.icon48, Constants.APP_NAME);
				oks.setTitle(Constants.APP_NAME);
				oks.setTitleUrl(IPPort.BASE_SERVER + "/aqps/activity/load/html5/download.do");
				getSharePic();
				oks.setImagePath(mPath + mFileName);// 确保SDcard下面存在此张图片
				oks.setText(preShareText(false));
				oks.setSilent(false);
				// 设置QQ的特殊的分享
				oks.setShareContentCustomizeCallback(new specialShareDemo());

				oks.show(mContext);
			} 
		});

	}
	/**
	 * 为分享作准备，拼接需要分享的文字
	 */
	protected String preShareText(boolean isQQShare) {
		// The general form starts with the hashtag and "浙江" or "全国" plus the current title; the QQ
		// form has no header. Only when more than three rankings are loaded does it add three
		// worst and three best cities, the sharing date and the download link, so with three or
		// fewer entries just the header is returned.
		StringBuffer shareText = new StringBuffer();
		if (!isQQShare) {
			shareText.append("#" + Constants.APP_NAME + "#");
			if ("zhejiang".equals(area)) {
				shareText.append("  浙江" + tv_title.getText() + "：");
			} else {
				shareText.append("  全国" + tv_title.getText() + "：");
			}
		}
		if (rankingDtos != null && rankingDtos.size()>3) {
			// i ends at the last entry whose value is non-empty. With 10 entries whose last two
			// values are empty, i = 7: an hourly ascending list names entries 7, 6, 5 as worst and
			// 0, 1, 2 as best, and a monthly list starts one lower, at 6, 5, 4.
			int i = rankingDtos.size() - 1;
			// 跳过末尾没有数值的城市
			for (; i >= 0 ; i--) {
				if (!rankingDtos.get(i).getValue().isEmpty()) {
					break;
				}
			}
			// With no value in any entry the worst and best are left out.
			if (i >= 0) {
				shareText.append("【最差】");
				// Whether the list is monthly is read from the data's own date type, not from the
				// current selection.
				if(!"month".equals(rankingDtos.get(0).getDateType())){
					// When rankOrder is true the list runs from best to worst, so the worst cities
					// sit at the valued end; when false, the first three entries are the worst.
					if (true == rankOrder) {
						shareText.append(rankingDtos.get(i).getCityName());
						shareText.append("，");
						if(i-1>=0){
							shareText.append(rankingDtos.get(i-1).getCityName());
							shareText.append("，");
						}
						if(i-2>=0){
							shareText.append(rankingDtos.get(i-2).getCityName());
							shareText.append("；");
						}
					} else {
						shareText.append(rankingDtos.get(0).getCityName());
						shareText.append("，");
						shareText.append(rankingDtos.get(1).getCityName());
						shareText.append("，");
						shareText.append(rankingDtos.get(2).getCityName());
						shareText.append("；");
					}
				}else{
					// Monthly lists are walked from i - 1, so the last entry with a value is not
					// named.
					if (true == rankOrder) {
						shareText.append(rankingDtos.get(i-1).getCityName());
						shareText.append("，");
						if(i-2>=0){
							shareText.append(rankingDtos.get(i-2).getCityName());
							shareText.append("，");
						}
						if(i-3>=0){
							shareText.append(rankingDtos.get(i-3).getCityName());
							shareText.append("；");
						}
					} else {
						shareText.append(rankingDtos.get(0).getCityName());
						shareText.append("，");
						shareText.append(rankingDtos.get(1).getCityName());
						shareText.append("，");
						shareText.append(rankingDtos.get(2).getCityName());
						shareText.append("；");
					}
				}
				
				shareText.append("【最好】");
				// The best cities mirror the worst-city choice: the first three entries when
				// rankOrder is true, otherwise the valued end of the list, again starting one
				// lower for monthly data.
				if (true == rankOrder) {
					shareText.append(rankingDtos.get(0).getCityName());
					shareText.append("，");
					shareText.append(rankingDtos.get(1).getCityName());
					shareText.append("，");
					shareText.append(rankingDtos.get(2).getCityName());
					shareText.append("；");
				} else {
					if("month".equals(rankingDtos.get(0).getDateType())){
						shareText.append(rankingDtos.get(i-1).getCityName());
						shareText.append("，");
						if(i-2>=0){
							shareText.append(rankingDtos.get(i-2).getCityName());
							shareText.append("，");
						}
						if(i-3>=0){
							shareText.append(rankingDtos.get(i-3).getCityName());
							shareText.append("；");
						}
					}else{
						shareText.append(rankingDtos.get(i).getCityName());
						shareText.append("，");
						if(i-1>=0){
							shareText.append(rankingDtos.get(i-1).getCityName());
							shareText.append("，");
						}
						if(i-2>=0){
							shareText.append(rankingDtos.get(i-2).getCityName());
							shareText.append("；");
						}
					}
				}
				
				// The date is the day of sharing, not the time stamp carried by the rankings.
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日",
						Locale.CHINA);
				shareText.append(sdf.format(new Date())); //当天发布
				shareText.append("发布。");
			}
			// Appended whenever more than three entries are loaded, even if no entry had a value.
			shareText.append("下载地址：");
			shareText.append(IPPort.BASE_SERVER);
			shareText.append("/aqps/activity/load/html5/download.do");
		}
		return shareText.toString();
	}

	private void preParam() {
		rankAdapter = new RankAdapter(mContext, rankingDtos);
	}

	/**
	 * 更新视图
	 * 
	 * @param rankArea
	 * @param rankOrder
	 * @param isOrder
	 */
	public void updateView(boolean rankArea, boolean rankOrder, boolean isOrder) {

		// Applies a change from the top bar. The parameters shadow the fields, and this.rankOrder
		// writes the static field. isOrder is true when only the order changed, which keeps the
		// current factor and period; an area switch passes false and resets them to AQI per hour
		// before restyling, which also reloads the data.
		this.rankOrder = rankOrder;
		if (rankArea) {
			if (!isOrder) {
				BaseApplication.rankFactor = "aqi";
				BaseApplication.rankDate = "hour";
			}
			area = "zhejiang";
			setBackgroundDrawableOption();
			// Runs after the restyle, so the request sent by setBackgroundDrawableOption already
			// carries the new area.
			setWidgetVisiblity(0);
		} else {
			tv_aqi.setVisibility(View.VISIBLE);
			if (!isOrder) {
				BaseApplication.rankFactor = "aqi";
				BaseApplication.rankDate = "hour";
			}
			
			area = "china";
			setBackgroundDrawableOption();
			setWidgetVisiblity(1);
		}
	}

	/**
	 * Restyles the factor and period toggles from rankFactor and rankDate, adjusts rankFactor when
	 * it does not fit the period, sets the month-specific labels, and finishes in
	 * setBackgroundBtnArrow, so every call sends a new ranking request. Example: on day with
	 * rankFactor "o3", tapping the month button turns rankFactor into "year" and selects the
	 * right-hand button; going back to hour turns "year" into "o3".
	 */
	private void setBackgroundDrawableOption() {
		if (BaseApplication.rankFactor.equals("aqi")) { // AQI
			tv_aqi.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.tv_left_select));
			layout_pm25.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_middle_unselect));
			layout_o3.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_right_unselect));
			tv_aqi.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tv_pm25.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_pm25Mark.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_o3.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_chief_headline.setVisibility(View.VISIBLE);
		}
		else if (BaseApplication.rankFactor.equals("pm25")) { // PM2.5
			// In the month period the AQI button is hidden, so its style is left untouched.
			if(!"month".equals(BaseApplication.rankDate)){
				tv_aqi.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
			}
			layout_pm25.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_middle_select));
			layout_o3.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_right_unselect));
			if(!"month".equals(BaseApplication.rankDate)){
				tv_aqi.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
			}
			
			tv_pm25.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tv_pm25Mark.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tv_o3.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_chief_headline.setVisibility(View.INVISIBLE);
		} else if (BaseApplication.rankFactor.equals("o3")) { // O3
			if(!"month".equals(BaseApplication.rankDate)){
				tv_aqi.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
			}
			layout_pm25.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_middle_unselect));
			layout_o3.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_right_select));
			if(!"month".equals(BaseApplication.rankDate)){
				tv_aqi.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
			}
			tv_pm25.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_pm25Mark.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_o3.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tv_chief_headline.setVisibility(View.INVISIBLE);
		} 
		else if (BaseApplication.rankFactor.equals("month")) { // 月 
			// A "month" factor is styled here only outside the month period; inside it, the period
			// block further down does the styling.
			if(!BaseApplication.rankDate.equals("month")){
				if(!"month".equals(BaseApplication.rankDate)){
					tv_aqi.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
				}
				layout_pm25.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_middle_select));
				layout_o3.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_unselect));
				if(!"month".equals(BaseApplication.rankDate)){
					tv_aqi.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
				}
				tv_pm25.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_pm25Mark.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_o3.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
				tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
				tv_chief_headline.setVisibility(View.INVISIBLE);
			}
			
		} else if (BaseApplication.rankFactor.equals("year")) { // 年
			if(!"month".equals(BaseApplication.rankDate)){
				tv_aqi.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
			}
			layout_pm25.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_middle_unselect));
			layout_o3.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_right_select));
			if(!"month".equals(BaseApplication.rankDate)){
				tv_aqi.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
			}
			tv_pm25.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_pm25Mark.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_o3.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tv_chief_headline.setVisibility(View.INVISIBLE);
		}

		// The hour and day periods have no monthly or yearly report, so those factors fall back to
		// the matching PM2.5 or O3 one.
		if (BaseApplication.rankDate.equals("hour")) {// 每小时
			// 排名时间为每小时时，排名类型为年、月的就重置
			if("month" == BaseApplication.rankFactor){
				BaseApplication.rankFactor = "pm25";
			}else if("year" == BaseApplication.rankFactor){
				BaseApplication.rankFactor = "o3";
			}
			tv_aqi.setVisibility(View.VISIBLE);
			// 選中對應的按鈕
			if ("zhejiang".equals(area)) { // 选中浙江排行的情况
				tv_hour.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_left_select));
				tv_day.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_middle_unselect));
				tv_month.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_unselect));
			} else {
				tv_hour.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_left_select));
				tv_day.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_unselect));
				tv_month.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_unselect));
			}
			tv_hour.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tv_day.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_month.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
		} else if (BaseApplication.rankDate.equals("day")) {// 每日
			if("month" == BaseApplication.rankFactor){
				BaseApplication.rankFactor = "pm25";
			}else if("year" == BaseApplication.rankFactor){
				BaseApplication.rankFactor = "o3";
			}
			tv_aqi.setVisibility(View.VISIBLE);
			// 選中對應的按鈕
			if ("zhejiang".equals(area)) { // 选中浙江排行的情况
				tv_hour.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_left_unselect));
				tv_day.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_middle_select));
				tv_month.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_unselect));
			} else {
				tv_hour.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_left_unselect));
				tv_day.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_select));
				tv_month.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_unselect));
			}
			tv_hour.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_day.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tv_month.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
		} else if (BaseApplication.rankDate.equals("month")) {// 每月
			// With AQI hidden, the PM2.5 button becomes the leftmost and takes the left-end shape;
			// an AQI or PM2.5 factor becomes the monthly report, and O3 becomes the yearly one.
			tv_aqi.setVisibility(View.INVISIBLE);
			// 選中對應的按鈕
			if("aqi".equals(BaseApplication.rankFactor)){
				BaseApplication.rankFactor = "month";
				tv_chief_headline.setVisibility(View.INVISIBLE);
				layout_pm25.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_left_select));
				layout_o3.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_unselect));
				tv_pm25.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_pm25Mark.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_o3.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
				tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
			}else if("pm25".equals(BaseApplication.rankFactor)){
				BaseApplication.rankFactor = "month";
				tv_chief_headline.setVisibility(View.INVISIBLE);
				layout_pm25.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_left_select));
				layout_o3.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_unselect));
				tv_pm25.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_pm25Mark.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_o3.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
				tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
			}else if("o3".equals(BaseApplication.rankFactor)){
				BaseApplication.rankFactor = "year";
				tv_chief_headline.setVisibility(View.INVISIBLE);
				layout_pm25.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_left_unselect));
				layout_o3.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_select));
				tv_pm25.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
				tv_pm25Mark.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
				tv_o3.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
			}else if("month".equals(BaseApplication.rankFactor)){
				tv_chief_headline.setVisibility(View.INVISIBLE);
				layout_pm25.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_left_select));
				layout_o3.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_unselect));
				tv_pm25.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_pm25Mark.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_o3.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
				tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
			}else if("year".equals(BaseApplication.rankFactor)){
				tv_chief_headline.setVisibility(View.INVISIBLE);
				layout_pm25.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_left_unselect));
				layout_o3.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.tv_right_select));
				tv_pm25.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
				tv_pm25Mark.setTextColor(mContext.getResources().getColor(
						R.color.tv_option_blue));
				tv_o3.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
				tv_o3MarkTextView.setTextColor(mContext.getResources().getColor(
						R.color.com_white_color));
			}
			tv_hour.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.tv_left_unselect));
			tv_day.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.tv_middle_unselect));
			tv_month.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_right_select));
			tv_hour.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_day.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tv_month.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
		}
		/*===============================变月报相关操作=============================*/
		if(BaseApplication.rankDate.equals("month")){
			// In the month view the two factor buttons lose their fixed labels. changeTitle fills
			// them with month names from the data, or changeTitleWithoutData fills them with the
			// report names when nothing is cached.
			tv_pm25.setText("");
			tv_pm25Mark.setVisibility(View.GONE);
			tv_o3.setText("");
			tv_o3MarkTextView.setVisibility(View.GONE);
			tv_chief_headline.setVisibility(View.VISIBLE);
			tv_chief_headline.setText("同比变化率");
			tv_index_headline.setText("PM2.5");
		}else{
			tv_pm25.setText("PM2.5");
			tv_pm25Mark.setVisibility(View.VISIBLE);
			tv_o3.setText("O");
			tv_o3MarkTextView.setVisibility(View.VISIBLE);
			tv_chief_headline.setText("首要污染物");
			tv_index_headline.setText("指数");
		}
		setBackgroundBtnArrow(); // 因为上面代码一行改动了排名的一些数据，所以将头部和腿部的箭头放在这里统一进行调整
	}

	/**
	 * 根据排名类型显示或隐藏箭头：每月、浙江每日显示箭头，其余隐藏，然后请求数据
	 */
	private void setBackgroundBtnArrow() {
		// Arrows are shown for any monthly ranking and for Zhejiang daily ones. The final
		// requestData call is what makes every restyle reload the list.
		if (BaseApplication.rankDate.equals("month")) {
			btnArrowLeft.setVisibility(View.VISIBLE);
			btnArrowRight.setVisibility(View.VISIBLE);
		} else if (area == "zhejiang"
				&& BaseApplication.rankDate.equals("day")) {
			btnArrowLeft.setVisibility(View.VISIBLE);
			btnArrowRight.setVisibility(View.VISIBLE);
		} else {
			btnArrowLeft.setVisibility(View.INVISIBLE);
			btnArrowRight.setVisibility(View.INVISIBLE);
		}
		requestData();
	}

	/**
	 * 显示或者隐藏控件
	 * 
	 * @param flag
	 */
	private void setWidgetVisiblity(int flag) {
		// 0 is the Zhejiang board and 1 the national one, which has no month period and disables
		// the PM2.5 and O3 options; other values change nothing.
		switch (flag) {
		case 0: // area = 0 为浙江排行
			tv_month.setVisibility(View.VISIBLE);
			tv_pm25.setEnabled(true);
			tv_o3.setEnabled(true);
			layout_pm25.setEnabled(true);
			layout_o3.setEnabled(true);
			tv_month.setEnabled(true);
			break;
		case 1: // area = 1 为全国排行
			tv_month.setVisibility(View.INVISIBLE);
			tv_pm25.setEnabled(false);
			tv_o3.setEnabled(false);
			// the click listeners are on the layouts
			layout_pm25.setEnabled(false);
			layout_o3.setEnabled(false);
			tv_month.setEnabled(false);
			break;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		listView = (ListView) findViewById(R.id.listview_rank);
		layout_pm25 = (LinearLayout) findViewById(R.id.layout_rank_option_pm25);
		layout_o3 = (LinearLayout) findViewById(R.id.layout_rank_option_o3);
		tv_aqi = (TextView) findViewById(R.id.tv_rank_option_aqi);
		tv_pm25 = (TextView) findViewById(R.id.tv_rank_option_pm25);
		tv_pm25Mark = (TextView) findViewById(R.id.tv_rank_option_pm25_mark);
		tv_o3 = (TextView) findViewById(R.id.tv_rank_option_o3);
		tv_o3MarkTextView = (TextView) findViewById(R.id.tv_rank_option_o3_mark);
		tv_hour = (TextView) findViewById(R.id.tv_rank_option_hour);
		tv_day = (TextView) findViewById(R.id.tv_rank_option_day);
		tv_month = (TextView) findViewById(R.id.tv_rank_option_month);

		tv_chief_headline = (TextView) findViewById(R.id.tv_chiefpollutants_headline_rank);
		tv_index_headline = (TextView) findViewById(R.id.tv_index_headline_rank);
		tv_title = (TextView) findViewById(R.id.tv_title_rank);

		// The adapter is attached while the list is still empty; requestData later fills the
		// shared list in place.
		listView.setAdapter(rankAdapter);
		rankAdapter.notifyDataSetChanged();

		btnArrowLeft = (ImageButton) findViewById(R.id.btn_arrow_left_rank);
		// Disabled from the start because arrowFlag starts true, meaning the city level is already
		// selected.
		btnArrowLeft.setEnabled(false);
		btnArrowRight = (ImageButton) findViewById(R.id.btn_arrow_right_rank);
	}



	private void requestData() {

		try {
			// Shows the last saved copy for the current options first. The cache name joins area,
			// factor, period, order and level, so Zhejiang, PM2.5, day, ascending and city gives
			// "zhejiangpm25daytruetrueRankDataList.ser".
			rankingDtos.clear();
			
				//从本地取数据
				rankingDtos.addAll(Serial.readRankList(mContext, area +BaseApplication.rankFactor + BaseApplication.rankDate+rankOrder+arrowFlag + "RankDataList.ser"));
				changeTitle(rankingDtos);
		} catch (FileNotFoundException e) {
			// With no saved copy yet, the title is built from the selected options instead. The
			// return here does not skip the finally block, so the network request is still sent.
			e.printStackTrace();
			changeTitleWithoutData();
			return;
		}catch(Exception e){
			// Any other read or title failure keeps the previous title; the finally block still
			// runs.
			e.printStackTrace();
			return;
		}finally{
			// Runs after the cache read in every case, so the network request goes out whether or
			// not a saved copy was found.
			rankAdapter.notifyDataSetChanged();
			
			// rankOrder true maps to "0" and false to "1"; arrowFlag true maps to "city" and false
			// to "county".
			String orderType = "0";
			if (rankOrder == false) {
				orderType = "1";
			}
			String district = "city";
			if (arrowFlag == false) {
				district = "county";
			}
			// 联网获取数据; only the reply to the latest request reaches aqiGetRankingDataHanlder
			rankReply = new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String content) {
					if (this == rankReply) {
						aqiGetRankingDataHanlder.onSuccess(content);
					}
				}

				@Override
				public void onFailure(Throwable error, String content) {
					if (this == rankReply) {
						aqiGetRankingDataHanlder.onFailure(error, content);
					}
				}
			};
			// Factor and period are read from the shared static fields at call time; the last two
			// arguments are the fixed strings "0" and "500".
			fpiAsyncHttpClientService.aqiGetRankingData(BaseApplication.rankFactor,
					BaseApplication.rankDate, area, orderType, district,
					"0", "500", rankReply);
			// Counts one GetRankingData event in the statistics service for each request.
			StatService.onEvent(mContext, "GetRankingData", "eventLabel", 1);
		}
	}
	
	/**
	 * Handles the ranking response. Replies can arrive after the user has switched options, so
	 * stale ones are filtered: requestData passes on only the reply to the latest request.
	 */
	ArrayListHttpResponseHandler<RankingDto> aqiGetRankingDataHanlder = new ArrayListHttpResponseHandler<RankingDto>(
			RankingDto.class) {

		@Override
		protected void OnResult(TaskResult<List<RankingDto>> result) {
			try {
				if (result.getCode() == 1) {
					// 这里对要获取的数据进行筛选，如果获取到的不是当前请求的数据，则直接return掉不刷新页面。
					if(!BaseApplication.rankFactor.equals(result.getData().get(0).getFactorType()) || !BaseApplication.rankDate.equals(result.getData().get(0).getDateType())){
						return;
					}
					rankingDtos.clear();
					rankingDtos.addAll(result.getData());
					changeTitle(rankingDtos);// listview修改切换的时候标题动态变化
					rankAdapter.notifyDataSetChanged();
					//排行序列话
					Serial.saveRankList(mContext, area + BaseApplication.rankFactor + BaseApplication.rankDate + rankOrder +arrowFlag+ "RankDataList.ser", rankingDtos);
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception e) {
				// Errors are only logged; the finally block still closes the wait dialog, whether
				// the reply was applied, rejected as stale, or failed.
				e.printStackTrace();
			} finally {
				// 清除等待框
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	/**
	 * Sets up the top bar with the back arrow, the Zhejiang and national tabs and the order
	 * button, styled from rankArea and rankOrder before any listener exists.
	 */
	private void initBar() {
		btnLeft.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.arrow_left));
		setLayoutVisiblity(1);
		tvZheJiang.setText("浙江榜");
		tvQuanGuo.setText("全国榜");
		btnOrder.setVisibility(View.VISIBLE);

		setBackgroundArea(rankArea);
		setBackgroundOrder(rankOrder);

		// Flipping the order keeps the current factor and period (isOrder true) and reloads
		// through updateView.
		btnOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rankOrder) {
					rankOrder = false;
				} else {
					rankOrder = true;
				}
				setBackgroundOrder(rankOrder);
				updateView(rankArea, rankOrder, true);
			}
		});

		tvZheJiang.setOnClickListener(new View.OnClickListener() { // 浙江排行
			@Override
			public void onClick(View v) {
				// Reacts only when switching away from the other board; a new board starts
				// ascending and, through isOrder false, on AQI per hour.
				if (!rankArea) {
					rankArea = true;
					rankOrder = true;
					setBackgroundArea(rankArea);
					setBackgroundOrder(rankOrder);
					updateView(rankArea, rankOrder, false);
				}
			}
		});
		tvQuanGuo.setOnClickListener(new View.OnClickListener() { // 全国排行
			@Override
			public void onClick(View v) {
				if (rankArea) {
					rankArea = false;
					rankOrder = true;
					setBackgroundArea(rankArea);
					setBackgroundOrder(rankOrder);
					updateView(rankArea, rankOrder, false);
				}
			}
		});
	}

	// 对排名的顺序进行选择
	private void setBackgroundOrder(boolean rankOrder) {
		// The parameter shadows the static field; true shows the up arrow.
		if (rankOrder) {
			btnOrder.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.btn_order_up));
		} else {
			btnOrder.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.btn_order_down));
		}
	}

	// 对选择浙江和全国的排名的选择
	@SuppressLint("NewApi")
	private void setBackgroundArea(boolean rankArea) {
		if (rankArea) {
			tvZheJiang.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_left_select));
			tvQuanGuo.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_right_unselect));
			tvZheJiang.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			tvQuanGuo.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
		} else {
			tvZheJiang.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_left_unselect));
			tvQuanGuo.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.tv_right_select));
			tvZheJiang.setTextColor(mContext.getResources().getColor(
					R.color.tv_option_blue));
			tvQuanGuo.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
		}
	}

	/**
	 * 分享是调用的截图
	 */
	protected void getSharePic() {
		// Captures the whole window minus the status bar, taking the visible frame's top as its
		// height. For example, a 1080×1920 decor view with top 75 gives a 1080×1845 image drawn at
		// y = -75, so the first 75 rows fall off.
		View view = getWindow().getDecorView();

		// 状态栏高度
		Rect rect = new Rect();
		view.getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;

		Bitmap actionbarBitmap = drawBitmap(view.getWidth(),
				view.getHeight() - statusBarHeight, statusBarHeight, view);
		// Recycled right after writing, because only the file on disk is handed to the share
		// dialog.
		writeBitmap(actionbarBitmap);
		actionbarBitmap.recycle();
	}

	private Bitmap drawBitmap(int width, int height, int statusBarHeight,
			View view) {
		// RGB_565 has no alpha channel and uses two bytes per pixel.
		Bitmap fullBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(fullBitmap);
		// The view is first rendered at its full height, then drawn shifted up by the status bar
		// height, so that strip lands outside this shorter bitmap.
		canvas.drawBitmap(convertViewToBitmap(view, width, view.getHeight()),
				0, -statusBarHeight, null);
		return fullBitmap;
	}

	/**
	 * 将页面截图转化为Bitamp
	 * 
	 * @param view
	 * @param bitmapWidth
	 * @param bitmapHeight
	 * @return
	 */
	public Bitmap convertViewToBitmap(View view, int bitmapWidth,
			int bitmapHeight) {
		// Draws the view's current state into a new bitmap of the given size; anything beyond that
		// size is cut off.
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);

		return bitmap;
	}

	public static boolean writeBitmap(Bitmap b) {
		// PNG is lossless, so the quality value 100 has no effect on the output.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// 压缩图片格式为PNG
		b.compress(Bitmap.CompressFormat.PNG, 100, bytes);// 压缩100（0-100）
		byte[] stream = bytes.toByteArray();
		// Always writes to mPath plus mFileName, replacing the previous share image.
		return writeToSdcard(stream, mPath, mFileName);
	}

	/**
	 * 将二进制图片按照指定路径、文件名写入到手机SD卡
	 * 
	 * @param stream
	 * @param path
	 * @param fileName
	 * @return
	 */
	public static boolean writeToSdcard(byte[] stream, String path,
			String fileName) {
		// Creates the folder if needed and deletes an old file before writing. Returns true only
		// if the bytes were written and flushed; a failure while closing is only logged and does
		// not change the result.
		boolean isOk = false;
		FileOutputStream outStream = null;
		try {
			File filePath = new File(path);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			File file = new File(path + fileName);
			if (file.exists()) {
				file.delete();
			}
			outStream = new FileOutputStream(file);
			outStream.write(stream);
			outStream.flush();
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
			isOk = false;
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isOk;
	}



	/**
	 * 从 月份中取得准确的月份
	 * 
	 * @param month
	 * @return
	 */

	public String getPreciseMonth(String month) {
		// Drops one leading zero from a two-character field: "03" gives "3", while "12" stays
		// "12". Also used for days and hours.
		return month.startsWith("0") ? month.substring(1, 2) : month;
	}

	/**
	 * listview修改时候标题变化
	 */
	public void changeTitle(ArrayList<RankingDto> rankingDtos) {
		// Builds the title from the first entry, reading fixed positions of its date time:
		// characters 0–3 as year, 5–6 as month, 8–9 as day and 11–12 as hour. Nothing changes when
		// that value is null. For monthly data, month "03" turns the two factor buttons into "3月"
		// and "1~3月", and the title names the report by district and factor type.
		String dateTime = "";
		if (rankingDtos.get(0).getDateTime() != null) { // 标题日期
			if (!StringTool.isEmpty(rankingDtos.get(0).getDateTime()))
				dateTime = rankingDtos.get(0).getDateTime();
			// 切换按钮从左到右 每小时 、每日、每月
			if ("month".equals(rankingDtos.get(0).getDateType())) {
				tv_pm25.setText(getPreciseMonth(dateTime.substring(5, 7)) + "月");
				tv_o3.setText("1~" + getPreciseMonth(dateTime.substring(5, 7))
						+ "月");
				if ("city".equals(rankingDtos.get(0).getDistrict())) { // 获取标题 设区城市
					if ("month".equals(rankingDtos.get(0).getFactorType())) {
						tv_title.setText(dateTime.substring(0, 4)
								+ "年"
								+ getPreciseMonth(dateTime.substring(5, 7))
								+ "月设区城市PM2.5排行(μg/m³)");
					} else if ("year".equals(rankingDtos.get(0)
							.getFactorType())) {
						tv_title.setText(dateTime.substring(0, 4)
								+ "年1~"
								+ getPreciseMonth(dateTime.substring(5, 7))
								+ "月设区城市PM2.5排行(μg/m³)");
					}

				} else if ("county".equals(rankingDtos.get(0)
						.getDistrict())) { // 获取标题 县级城市
					if ("month".equals(rankingDtos.get(0).getFactorType())) {
						tv_title.setText(dateTime.substring(0, 4)
								+ "年"
								+ getPreciseMonth(dateTime.substring(5, 7))
								+ "月县级城市PM2.5排行(μg/m³)");
					} else if ("year".equals(rankingDtos.get(0)
							.getFactorType())) {
						tv_title.setText(dateTime.substring(0, 4)
								+ "年1~"
								+ getPreciseMonth(dateTime.substring(5, 7))
								+ "月县级城市PM2.5排行(μg/m³)");
					}

				}
			} else if ("hour".equals(rankingDtos.get(0).getDateType())) { // 获取标题，每小时
				// The hourly title carries year, month, day and hour, followed by the generic
				// factor name, since isDay is false.
				StringBuffer sb = new StringBuffer();
				sb.append(dateTime.substring(0, 4));
				sb.append("年");
				sb.append(getPreciseMonth(dateTime.substring(5, 7)));
				sb.append("月");
				sb.append(getPreciseMonth(dateTime.substring(8, 10)));
				sb.append("日");
				sb.append(getPreciseMonth(dateTime.substring(11, 13)));
				sb.append("时");
				sb.append(getPreciseFactor(BaseApplication.rankFactor, false));
				tv_title.setText(sb.toString());
			} else if ("day".equals(rankingDtos.get(0).getDateType())) { // 获取标题
																					// 每天
																					// （只有浙江排行会显示左右箭头，全国排行没有箭头）
				StringBuffer sb = new StringBuffer();
				// The daily title leaves out the hour; for Zhejiang, getPreciseFactor adds the
				// city or county level chosen by the arrows.
				sb.append(dateTime.substring(0, 4));
				sb.append("年");
				sb.append(getPreciseMonth(dateTime.substring(5, 7)));
				sb.append("月");
				sb.append(getPreciseMonth(dateTime.substring(8, 10)));
				sb.append("日");
				sb.append(getPreciseFactor(BaseApplication.rankFactor, true));
				tv_title.setText(sb.toString());
			}
		}
	}

	/**
	 * 当没有获取到最新数据时标题的变化
	 */
	public void changeTitleWithoutData() {

		// Used when no saved copy exists, so the title comes from the options alone; the monthly
		// buttons get the report names 月报 and 年报 instead of month numbers.
		if ("month".equals(BaseApplication.rankDate)) {
			tv_pm25.setText("月报");
			tv_o3.setText("年报");
			if (arrowFlag) {
				tv_title.setText("设区城市PM2.5排行(μg/m³)");
			} else {
				tv_title.setText("县级城市PM2.5排行(μg/m³)");
			}
		} else if ("day".equals(BaseApplication.rankDate)) {
			tv_title.setText(getPreciseFactor(BaseApplication.rankFactor, true));
		} else {
			tv_title.setText(getPreciseFactor(BaseApplication.rankFactor, false));
		}
	}

	/**
	 * 获取准确的名称设区城市AQI排行和县级城市AQI排行
	 * 
	 * @param factor
	 * @param isDay
	 * @return
	 */
	public String getPreciseFactor(String factor, boolean isDay) {
		// Zhejiang daily titles name the level from arrowFlag, and every other case gets the
		// generic city title. Any factor other than aqi, pm25 or o3 falls back to the factor in
		// upper case, for example "MONTH".
		if (isDay && area.equals("zhejiang")) {
			if ("zhejiang".equals(area)) {
				if ("aqi".equals(factor)) {
					return true == arrowFlag ? "设区城市AQI排行" : "县级城市AQI排行";
				} else if ("pm25".equals(factor)) {
					return true == arrowFlag ? "设区城市PM2.5排行" : "县级城市PM2.5排行";
				} else if ("o3".equals(factor)) {
					return true == arrowFlag ? "设区城市O3排行" : "县级城市O3排行";
				}
			}
		} else {
			if ("aqi".equals(factor)) {
				return "城市AQI排行";
			} else if ("pm25".equals(factor)) {
				return "城市PM2.5排行";
			} else if ("o3".equals(factor)) {
				return "城市O3排行";
			}
		}
		return factor.toUpperCase();
	}
	
	//分配给QQ平台分享的接口
	public class specialShareDemo implements ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			// Only QQ gets a changed title and the shorter text without the hashtag header; other
			// platforms keep the parameters set in the share listener.
			if (QQ.NAME.equals(platform.getName())) {
				if ("zhejiang".equals(area)) {
					paramsToShare.setTitle("浙江" + tv_title.getText().toString()); // 浙江省排行
				} else {
					paramsToShare.setTitle("全国" + tv_title.getText().toString());
				}
				paramsToShare.setText(preShareText(true));
			}
		}
	}

}
