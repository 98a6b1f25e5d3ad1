/*
 * Shows the current readings for six pollutants, marks up to two chief pollutants, and fills a row
 * of suggestion icons and a health-advice sentence from the AQI value and the current weather.
 * onCreateView inflates the layout once and keeps every view in fields, so setSize and updateData
 * work only after it has run. updateData reads the AQI and weather objects, resets earlier
 * highlights and labels, then sets the values, backgrounds, images and text.
 * getChiefPollutantColor turns the AQI category text into the background color used to highlight a
 * chief pollutant's value cell.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherCurrentDto;

import java.util.Map;

public class CurrentFactorDataFragment extends BaseFragment{
	private View mView;
	private Context mContext;
	/**
	 * Formula labels: the letter part sits here and its digit goes in the matching mark view, so
	 * "SO" plus "2" reads as a subscripted formula; CO has no mark view.
	 */
	private TextView tvSO,tvNO,tvO,tvPM25,tvPM10,tvCO;
	private TextView tvSOMark,tvNOMark,tvOMark,tvPM25Mark,tvPM10Mark;//下标
	/**
	 * Value cells, one per pollutant; updateData also recolors their backgrounds to highlight
	 * chief pollutants.
	 */
	private TextView tvSOValue,tvNOValue,tvOValue,tvPM25Value,tvPM10Value,tvCOValue;
	
	/**
	 * Name and subscript views for the first and second chief pollutant, filled the same way as
	 * the factor labels.
	 */
	private TextView tvChiefPollutants,tvChiefPollutantsMark,tvChiefPollutants2,tvChiefPollutantsMark2;
	private TextView tv_suggest_aqi_detail_factor;

	private LinearLayout layout_aqi_sug;
	private ImageView aqi_forcast_image ,aqi_leval_image, aqi_forcast_leval_image,wether_icon_image;
	
	private ImageView aqi_sug_aqi_image;
	private ImageView aqi_sug_clothe_image;
	private ImageView aqi_sug_weather_image;
	private ImageView aqi_sug_sport_image;	
	private ImageView aqi_sug_window_image;
	
	/**
	 * Advice sentences indexed by AQI band: 0 for up to 50, 1 for up to 100, 2 for up to 150, 3
	 * for up to 200, 4 for up to 300, 5 above 300. The order must match the threshold chain in
	 * updateData.
	 */
	private String[] contentDes=new String[]{
			"空气质量令人满意，基本无空气污染，各类人群可正常活动 。",
			"空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响，建议极少数异常敏感人群应减少户外活动。",
			"易感人群症状有轻度加剧，健康人群出现刺激症状。建议儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。",
			"进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响，建议疾病患者避免长时间、高强度的户外锻练，一般人群适量减少户外运动。",
			"心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状，建议儿童、老年人和心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动。",
			"健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病，建议儿童、老年人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动。"
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only on the first call. Later calls return the same view and field
		// references, so text and images set by updateData remain when the fragment's view is
		// created again.
		if(mView==null){
			initView(inflater,container);
		}
		// A reused mView may still be attached to the container from an earlier onCreateView. It
		// must be detached before it is returned, or adding it again fails because it already has
		// a parent. Only mView is removed; the container's other children stay.
		ViewGroup parent=(ViewGroup)mView.getParent();
		if(parent!=null){
			parent.removeView(mView);
		}
		return mView;
	}
	private void initView(LayoutInflater inflater,ViewGroup container){
		// attachToRoot is false: the container only supplies layout parameters, and the framework
		// adds the returned view itself.
		mView=inflater.inflate(R.layout.aqi_detail_current_factor, container,false);
		// Taken from the inflated view and used below only to reach the font assets.
		mContext=mView.getContext();		
		
		layout_aqi_sug=(LinearLayout)mView.findViewById(R.id.aqi_sug_linearlayout);
		tv_suggest_aqi_detail_factor=(TextView)mView.findViewById(R.id.tv_suggest_aqi_detail_factor);
		
		tvChiefPollutants=(TextView)mView.findViewById(R.id.tv_chiefpollutants_aqidetail_factor);
		tvChiefPollutantsMark=(TextView)mView.findViewById(R.id.tv_chiefpollutants_aqidetail_factor_mark);
		tvChiefPollutants2=(TextView)mView.findViewById(R.id.tv_chiefpollutants_2_aqidetail_factor);
		tvChiefPollutantsMark2=(TextView)mView.findViewById(R.id.tv_chiefpollutants_2_aqidetail_factor_mark);
		
		tvSO=(TextView)mView.findViewById(R.id.aqidetail_factor_so2);
		tvNO=(TextView)mView.findViewById(R.id.aqidetail_factor_no2);
		tvO=(TextView)mView.findViewById(R.id.aqidetail_factor_o3);
		tvPM25=(TextView)mView.findViewById(R.id.aqidetail_factor_pm25);
		tvPM10=(TextView)mView.findViewById(R.id.aqidetail_factor_pm10);
		tvCO=(TextView)mView.findViewById(R.id.aqidetail_factor_co);
		
		tvSOMark=(TextView)mView.findViewById(R.id.aqidetail_factor_so2_mark);
		tvNOMark=(TextView)mView.findViewById(R.id.aqidetail_factor_no2_mark);
		tvOMark=(TextView)mView.findViewById(R.id.aqidetail_factor_o3_mark);
		tvPM25Mark=(TextView)mView.findViewById(R.id.aqidetail_factor_pm25_mark);
		tvPM10Mark=(TextView)mView.findViewById(R.id.aqidetail_factor_pm10_mark);
		
		tvSOValue=(TextView)mView.findViewById(R.id.aqidetail_factor_so2_value);
		tvNOValue=(TextView)mView.findViewById(R.id.aqidetail_factor_no2_value);
		tvOValue=(TextView)mView.findViewById(R.id.aqidetail_factor_o3_value);
		tvPM25Value=(TextView)mView.findViewById(R.id.aqidetail_factor_pm25_value);
		tvPM10Value=(TextView)mView.findViewById(R.id.aqidetail_factor_pm10_value);
		tvCOValue=(TextView)mView.findViewById(R.id.aqidetail_factor_co_value);
		
		// Label views get one font and value views another. The arrays differ in length (11 and 6)
		// because CO has no mark view.
		TextView[] mTextViewsType={tvSO,tvNO,tvO,tvPM25,tvPM10,tvCO,tvSOMark,tvNOMark,tvOMark,tvPM25Mark,tvPM10Mark};
		TextView[] mTextViewsValue={tvSOValue,tvNOValue,tvOValue,tvPM25Value,tvPM10Value,tvCOValue};
		// Typeface.createFromAsset throws if the font cannot be loaded, which would fail the first
		// onCreateView; with the cached view this runs only once.
		Typeface face=Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltproth.ttf");
		for(int i=0;i<mTextViewsType.length;i++){
			mTextViewsType[i].setTypeface(face);
		}
		face=Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltprothcn.ttf");
		for(int i=0;i<mTextViewsValue.length;i++){
			mTextViewsValue[i].setTypeface(face);
		}
		
		
		aqi_sug_aqi_image=(ImageView)mView.findViewById(R.id.aqi_sug_aqi_image);
		aqi_sug_clothe_image=(ImageView)mView.findViewById(R.id.aqi_sug_clothe_image);
		aqi_sug_weather_image=(ImageView)mView.findViewById(R.id.aqi_sug_weather_image);
		aqi_sug_sport_image=(ImageView)mView.findViewById(R.id.aqi_sug_sport_image);
		aqi_sug_window_image=(ImageView)mView.findViewById(R.id.aqi_sug_window_image);
	}
	/**
	 * Replaces the root's layout parameters with FrameLayout ones, so the view is sized as a
	 * FrameLayout child. mView is set in onCreateView, so calling this earlier fails with a
	 * NullPointerException.
	 */
	public void setSize(int width,int height){
		mView.setLayoutParams(new FrameLayout.LayoutParams(width,height));
	}
	
	/**
	 * A null AQI object changes nothing on screen. A null weather object still updates the
	 * pollutant values and chief labels but hides the suggestion row.
	 */
	public void updateData(AQICurrentDto mAQICurrentDto,WeatherCurrentDto mWeatherCurrentDto){
		if(mAQICurrentDto!=null){
			if(mAQICurrentDto.getFactorDatas()!=null){
				Map<String,String> factorDatas=mAQICurrentDto.getFactorDatas();
				// An empty value or exactly "0" shows "--". Only the string "0" matches, so "0.0"
				// is shown as it is. The same rule repeats for each pollutant key below.
				if(StringTool.isEmpty(factorDatas.get("SO2"))||"0".equals(factorDatas.get("SO2"))){
					tvSOValue.setText("--");
				}else{
					tvSOValue.setText(factorDatas.get("SO2"));
				}
				if(StringTool.isEmpty(factorDatas.get("NO2"))||"0".equals(factorDatas.get("NO2"))){
					tvNOValue.setText("--");
				}else{
					tvNOValue.setText(factorDatas.get("NO2"));
				}
				if(StringTool.isEmpty(factorDatas.get("O3"))||"0".equals(factorDatas.get("O3"))){
					tvOValue.setText("--");
				}else{
					tvOValue.setText(factorDatas.get("O3"));
				}
				if(StringTool.isEmpty(factorDatas.get("PM2.5"))||"0".equals(factorDatas.get("PM2.5"))){
					tvPM25Value.setText("--");
				}else{
					tvPM25Value.setText(factorDatas.get("PM2.5"));
				}
				if(StringTool.isEmpty(factorDatas.get("PM10"))||"0".equals(factorDatas.get("PM10"))){
					tvPM10Value.setText("--");
				}else{
					tvPM10Value.setText(factorDatas.get("PM10"));
				}
				if(StringTool.isEmpty(factorDatas.get("CO"))||"0".equals(factorDatas.get("CO"))){
					tvCOValue.setText("--");
				}else{
					tvCOValue.setText(factorDatas.get("CO"));
				}
			}
			// Every cell goes back to the neutral color first, so a pollutant highlighted by an
			// earlier update loses its color if it is no longer chief.
			tvSOValue.setBackgroundResource(R.color.nav_home_weather_color);
			tvNOValue.setBackgroundResource(R.color.nav_home_weather_color);
			tvOValue.setBackgroundResource(R.color.nav_home_weather_color);
			tvPM25Value.setBackgroundResource(R.color.nav_home_weather_color);
			tvPM10Value.setBackgroundResource(R.color.nav_home_weather_color);
			tvCOValue.setBackgroundResource(R.color.nav_home_weather_color);
			// Clears both chief slots so a second pollutant from an earlier update does not remain
			// when only one is reported now.
			tvChiefPollutants.setText("");
			tvChiefPollutantsMark.setText("");
			tvChiefPollutants2.setText("");
			tvChiefPollutantsMark2.setText("");
			if(!StringTool.isEmpty(mAQICurrentDto.getChiefPollutants())){
				// Stays null when the category is empty, and getChiefPollutantColor then returns
				// the neutral color, so the chief pollutant is labeled but not highlighted.
				String aqiType=null;
				if(!StringTool.isEmpty(mAQICurrentDto.getAqiType())){
					aqiType=mAQICurrentDto.getAqiType();
				}
				// A comma-separated list such as "PM2.5,O3" gives "PM2.5" with an empty mark in
				// the first slot and "O" with mark "3" in the second, and both value cells are
				// colored. Names other than the six known keys leave that slot blank.
				String[] chiefPollutants=mAQICurrentDto.getChiefPollutants().split(",");
				if(chiefPollutants!=null){
					if(chiefPollutants[0]!=null){
						if("SO2".equals(chiefPollutants[0])){
							// The formula is split so the digit appears in the subscript view.
							tvChiefPollutants.setText("SO");
							tvChiefPollutantsMark.setText("2");
							tvSOValue.setBackgroundResource(getChiefPollutantColor(aqiType));
						}else if("NO2".equals(chiefPollutants[0])){
							tvChiefPollutants.setText("NO");
							tvChiefPollutantsMark.setText("2");
							tvNOValue.setBackgroundResource(getChiefPollutantColor(aqiType));
						}else if("O3".equals(chiefPollutants[0])){
							tvChiefPollutants.setText("O");
							tvChiefPollutantsMark.setText("3");
							tvOValue.setBackgroundResource(getChiefPollutantColor(aqiType));
						}else if("PM2.5".equals(chiefPollutants[0])){
							tvChiefPollutants.setText("PM2.5");
							tvChiefPollutantsMark.setText("");
							tvPM25Value.setBackgroundResource(getChiefPollutantColor(aqiType));
						}else if("PM10".equals(chiefPollutants[0])){
							tvChiefPollutants.setText("PM10");
							tvChiefPollutantsMark.setText("");
							tvPM10Value.setBackgroundResource(getChiefPollutantColor(aqiType));
						}else if("CO".equals(chiefPollutants[0])){
							tvChiefPollutants.setText("CO");
							tvChiefPollutantsMark.setText("");
							tvCOValue.setBackgroundResource(getChiefPollutantColor(aqiType));
						}
					}
					// Only the first two entries are used; a third and later names are ignored.
					if(chiefPollutants.length>1){
						if(chiefPollutants[1]!=null){
							if("SO2".equals(chiefPollutants[1])){
								tvChiefPollutants2.setText("SO");
								tvChiefPollutantsMark2.setText("2");
								tvSOValue.setBackgroundResource(getChiefPollutantColor(aqiType));
							}else if("NO2".equals(chiefPollutants[1])){
								tvChiefPollutants2.setText("NO");
								tvChiefPollutantsMark2.setText("2");
								tvNOValue.setBackgroundResource(getChiefPollutantColor(aqiType));
							}else if("O3".equals(chiefPollutants[1])){
								tvChiefPollutants2.setText("O");
								tvChiefPollutantsMark2.setText("3");
								tvOValue.setBackgroundResource(getChiefPollutantColor(aqiType));
							}else if("PM2.5".equals(chiefPollutants[1])){
								tvChiefPollutants2.setText("PM2.5");
								tvChiefPollutantsMark2.setText("");
								tvPM25Value.setBackgroundResource(getChiefPollutantColor(aqiType));
							}else if("PM10".equals(chiefPollutants[1])){
								tvChiefPollutants2.setText("PM10");
								tvChiefPollutantsMark2.setText("");
								tvPM10Value.setBackgroundResource(getChiefPollutantColor(aqiType));
							}else if("CO".equals(chiefPollutants[1])){
								tvChiefPollutants2.setText("CO");
								tvChiefPollutantsMark2.setText("");
								tvCOValue.setBackgroundResource(getChiefPollutantColor(aqiType));
							}
						}
					}
				}
				
			}else{
				// Fixed text for the no-chief-pollutant case; the second slot stays cleared from
				// the reset above.
				tvChiefPollutants.setText("无");
				tvChiefPollutantsMark.setText("");
			}
			// The whole suggestion row is hidden when the AQI value is missing or exactly "0", and
			// the advice text and icons keep their earlier content.
			if(StringTool.isEmpty(mAQICurrentDto.getAqiValue())||"0".equals(mAQICurrentDto.getAqiValue())){
				layout_aqi_sug.setVisibility(View.GONE);
			}else{
				// Shown again here, since an earlier update with missing data may have hidden it.
				layout_aqi_sug.setVisibility(View.VISIBLE);
				// The AQI value must be an integer string: Integer.valueOf throws
				// NumberFormatException on text such as "85.5". Up to 100 picks the first set of
				// AQI, sport and window images, above 100 the second.
				if(Integer.valueOf(mAQICurrentDto.getAqiValue())<=100){
					aqi_sug_aqi_image.setImageResource(R.drawable.aqi_sug_aqi1);
					aqi_sug_sport_image.setImageResource(R.drawable.aqi_sug_sport1);
					aqi_sug_window_image.setImageResource(R.drawable.aqi_sug_window1);
				}else{
					aqi_sug_aqi_image.setImageResource(R.drawable.aqi_sug_aqi2);
					aqi_sug_sport_image.setImageResource(R.drawable.aqi_sug_sport2);
					aqi_sug_window_image.setImageResource(R.drawable.aqi_sug_window2);
				}
				// Walks the bands in order, so 120 fails the tests for 50 and 100, passes the one
				// for 150 and shows contentDes[2]; 301 and above fall through to contentDes[5].
				if(Integer.valueOf(mAQICurrentDto.getAqiValue())<=50){
					tv_suggest_aqi_detail_factor.setText(contentDes[0]);
				}else if(Integer.valueOf(mAQICurrentDto.getAqiValue())<=100){
					tv_suggest_aqi_detail_factor.setText(contentDes[1]);
				}else if(Integer.valueOf(mAQICurrentDto.getAqiValue())<=150){
					tv_suggest_aqi_detail_factor.setText(contentDes[2]);
				}else if(Integer.valueOf(mAQICurrentDto.getAqiValue())<=200){
					tv_suggest_aqi_detail_factor.setText(contentDes[3]);
				}else if(Integer.valueOf(mAQICurrentDto.getAqiValue())<=300){
					tv_suggest_aqi_detail_factor.setText(contentDes[4]);
				}else{
					tv_suggest_aqi_detail_factor.setText(contentDes[5]);
				}
				
				// The suggestion row is hidden when weather, temperature or the weather text is
				// missing.
				if(mWeatherCurrentDto==null){
					// Hides the row after its images and advice text were set; they stay set but
					// are not shown.
					layout_aqi_sug.setVisibility(View.GONE);
				}
				else if(!StringTool.isEmpty(mWeatherCurrentDto.getTempCurrent())){
										// Float.parseFloat throws on non-numeric text. Below 16
										// picks clothe3, 16 to 25 inclusive picks clothe2 and
										// above 25 picks clothe1, so 25.5 gives clothe1 and 15.9
										// gives clothe3.
										float tempValue=Float.parseFloat(mWeatherCurrentDto.getTempCurrent());
					if(tempValue<16){
						aqi_sug_clothe_image.setImageResource(R.drawable.aqi_sug_clothe3);
					}else if(tempValue<=25){
						aqi_sug_clothe_image.setImageResource(R.drawable.aqi_sug_clothe2);
					}else{
						aqi_sug_clothe_image.setImageResource(R.drawable.aqi_sug_clothe1);	
						}
					if(!StringTool.isEmpty(mWeatherCurrentDto.getWeather())){
						// Looks for the rain and snow characters anywhere in the weather text;
						// finding either one selects weather2, and finding neither selects
						// weather1.
						int rainIndex = mWeatherCurrentDto.getWeather().indexOf("雨");
						int snowIndex=mWeatherCurrentDto.getWeather().indexOf("雪");
						if(rainIndex<0 && snowIndex<0)
						{
							aqi_sug_weather_image.setImageResource(R.drawable.aqi_sug_weather1);
						}else{
							aqi_sug_weather_image.setImageResource(R.drawable.aqi_sug_weather2);
						}
						
					}else{
						// A missing weather text hides the row even though the clothing icon was
						// already set.
						layout_aqi_sug.setVisibility(View.GONE);
					}
					
				}else{
					layout_aqi_sug.setVisibility(View.GONE);
				}
				
			}
			
		}
		
	}
	/**
	 * Unknown text, null and the best category (which is not in the list) all fall back to the
	 * neutral color, which is also the color of cells that are not highlighted, so in those cases
	 * a chief pollutant's cell looks the same as the others.
	 */
	public int getChiefPollutantColor(String aqiType){
		int backColorId=R.color.nav_home_weather_color;
		if(aqiType!=null){
			if("良".equals(aqiType)){
				backColorId=R.color.quality_color_2;
			}else if("轻度污染".equals(aqiType)){
				backColorId=R.color.quality_color_3;
			}else if("中度污染".equals(aqiType)){
				backColorId=R.color.quality_color_4;
			}else if("重度污染".equals(aqiType)){
				backColorId=R.color.quality_color_5;
			}else if("严重污染".equals(aqiType)){
				backColorId=R.color.quality_color_6;
			}
		}
		return backColorId;
	}
}
