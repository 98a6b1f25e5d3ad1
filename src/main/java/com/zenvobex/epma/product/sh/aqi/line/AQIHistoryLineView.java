/*
 * Draws the same kind of AQI history line chart as an ordinary View instead of a surface.
 * setmDatas stores the list and invalidates. onDraw then recomputes geometry, draws stripes and a
 * baseline, and plots the points. The plot and stripes span the full width from x = 0, and no
 * scale bars are drawn. Points whose value is blank or "0" break the line and get no marker.
 * Values of 500 or more are clamped to the top row boundary. Fonts and colours come from app
 * assets and resources.
 */
package com.zenvobex.epma.product.sh.aqi.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.AQIHistoryData;

import java.util.List;

public class AQIHistoryLineView extends View {

	private Context mContext;
	/**
	 * 背景行 数
	 */
	private int BackgroundRowCount=6;

	private int marginTop = 10;
	private int marginRight = 0;
	private int marginLeft = 0;
	private int marginBottom = 30;

	int width=0;
	

	Rect yRect = null;
	Rect lineRect = null;
	Rect contentRect;
	/**
	 * Set to 6 dp on every layout pass in initGraphiceValue.
	 */
	int yRoundWidth=0;
	List<AQIHistoryData> mDatas = null;

	public List<AQIHistoryData> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<AQIHistoryData> mDatas) { 
		this.mDatas = mDatas;
		// invalidate only schedules onDraw; Android requires it to be called on the UI thread.
		invalidate();
	}

	private float currentX;
	private Paint textPaint;

	
	public AQIHistoryLineView(Context context) {
		super(context);
		initSurfaceView(context);
	}
	public AQIHistoryLineView(Context context, AttributeSet attrs) {
		super(context, attrs); 
		initSurfaceView(context);
	}
	private void initSurfaceView(Context context) {
		mContext = context;
		Typeface ft = Typeface.createFromAsset(mContext.getAssets(),"fonts/helveticaneueltprothcn.ttf");
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(getResources().getColor(R.color.child_monitor_name));
		textPaint.setTextSize(DensityUtil.dip2px(12));
		textPaint.setTypeface(ft);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		int positionX = (int) event.getX();
		switch (action) { 
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawLine(canvas);
	}
 
	private void drawLine(Canvas canvas) {
		// Geometry is rebuilt from getWidth and getHeight on each draw, so size changes take
		// effect without extra handling; drawBackground must run before drawPoint because it sets
		// itemHeight.
		initGraphiceValue();
		drawBackground(canvas);
		drawXY(canvas);
		drawPoint(canvas);
	}
 
	/**
	 * 初始化数值
	 */
	private void initGraphiceValue() {
		width = DensityUtil.dip2px(30);
		contentRect = new Rect();
		contentRect.top = DensityUtil.dip2px(marginTop);
		contentRect.left = DensityUtil.dip2px(marginLeft);
		contentRect.right = getWidth() - DensityUtil.dip2px(marginRight);
		// Leaves 20 dp under the plot for time labels, whose baseline drawPoint puts 14 dp below
		// lineRect.bottom.
		contentRect.bottom = getHeight() - DensityUtil.dip2px(20);

		yRect = new Rect(0,contentRect.top, contentRect.left+ width, contentRect.bottom);
		// The plot starts at x = 0, overlapping the yRect area.
		lineRect = new Rect(0, contentRect.top, contentRect.right,contentRect.bottom);
		yRoundWidth= DensityUtil.dip2px(6);
	}

	/**
	 * 画点
	 * @param canvas
	 */
	private void drawPoint(Canvas canvas) {
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(getResources().getColor(R.color.nav_home_weather_color));
		tempPaint.setStrokeWidth(DensityUtil.dip2px(1)); 
		
		Paint circlePaint=new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(getResources().getColor(R.color.com_white_color));
		circlePaint.setStrokeWidth(DensityUtil.dip2px(1)); 
		
		Paint lineBottomPaint=new Paint();
		lineBottomPaint.setAntiAlias(true);
		lineBottomPaint.setColor(getResources().getColor(R.color.historyline_divder_color));
		
		 Paint pathPaint=new Paint();
		 pathPaint.setColor(getResources().getColor(R.color.nav_home_weather_color));
		 pathPaint.setAlpha(20);
		Point prePoint = null;
		Point currentPoint = null;
 
		if (mDatas == null || mDatas.size() == 0) {
			return;
		} else {  
			
			AQIHistoryData item=null;
			for (int i = 0; i < mDatas.size(); i++) { 
				item = mDatas.get(i);
				currentPoint = getDataPoint(item);
				//绘制折线
				if (i !=0) {
				   // A segment needs data at both ends; e.g. values 10, "", 30 draw no segment at
				   // all, only circles at indices 0 and 2.
				   if(!isDataEmpty(item.getValue())&&!isDataEmpty(mDatas.get(i-1).getValue())){
					   // All marks are drawn one pixel above the computed y so lines and circles
					   // stay aligned.
					   canvas.drawLine(prePoint.x, prePoint.y-1, currentPoint.x, currentPoint.y-1, tempPaint);
				   }
				   if(!isDataEmpty(mDatas.get(i-1).getValue())){
					   canvas.drawCircle(prePoint.x, prePoint.y -1, 5, tempPaint);// 小圆
					   canvas.drawCircle(prePoint.x, prePoint.y-1, 3,circlePaint);//白圆 
					}
				}
				// Every fourth point from index 0 gets a divider and a left-aligned time label
				// starting at its x.
				if (i % 4 == 0) {
					 //画 divider
					canvas.drawLine(currentPoint.x, lineRect.top,
							currentPoint.x, lineRect.bottom-1, lineBottomPaint);
					 //画时间标签
					canvas.drawText(item.getTime(), currentPoint.x, lineRect.bottom + DensityUtil.dip2px(14), textPaint); 
				} 
				prePoint = currentPoint; 
			}
			
			if(currentPoint != null){
				
				// The last point is circled even when its value is empty, in which case it sits on
				// the bottom edge.
				canvas.drawCircle(currentPoint.x, currentPoint.y -1, 5, tempPaint);// 小圆
				canvas.drawCircle(currentPoint.x, currentPoint.y-1, 3, circlePaint);//白圆 
				// Lists of 25 or fewer entries also label the last point; if its index is a
				// multiple of 4, the same label is drawn twice in one place.
				if(mDatas.size()<26){
					canvas.drawText(item.getTime(), currentPoint.x, lineRect.bottom + DensityUtil.dip2px(14), textPaint); 
				}
			}			

			
		}

	}
  
	/**
	 * 获取数据点的x、y位置
	 * 
	 * @param data
	 * @return 返回一个包含x\y坐标的对象
	 */
	private Point getDataPoint(AQIHistoryData data) {
		Point pos = new Point();
		// mDatas must be non-empty, since the size is a divisor; drawPoint checks this before
		// calling.
		int itemWidth = (lineRect.width()) / mDatas.size();
		pos.x = lineRect.left + mDatas.indexOf(data) * itemWidth;
		String str=data.getValue();
		if(StringTool.isEmpty(str)){
			// Blank values plot as 0; non-numeric text makes Float.valueOf throw
			// NumberFormatException.
			str="0";
		}
		int value=Float.valueOf(str).intValue();
		if(value>=0&&value<=50){
			pos.y = lineRect.bottom  - itemHeight * value / 50;
		}else if(value>50&&value<=100){
			pos.y = lineRect.bottom - itemHeight - itemHeight * (value-50) / 50;
		}else if(value>100&&value<=150){
			pos.y = lineRect.bottom - itemHeight*2 - itemHeight*(value-100) / 50;
		}else if(value>150&&value<=200){
			pos.y = lineRect.bottom - itemHeight*3- itemHeight*(value-150) / 50;
		}else if(value>200&&value<=300){
			pos.y = lineRect.bottom - itemHeight*4 - itemHeight*(value-200) / 100;
		}else if(value>300&&value<500){
			pos.y = lineRect.bottom - itemHeight*5 - itemHeight*(value-300) / 200;
		}else if(value>=500){
			pos.y = lineRect.bottom - itemHeight*5 - itemHeight;
		}
		return pos;
	}

	int itemHeight;

 

	private void drawXY(Canvas canvas) {
		Rect XRect = yRect;
		int left = XRect.left + (XRect.width() - yRoundWidth);
		int textLeft=XRect.left;
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);  
		
		// Only the baseline is drawn, at the sixth row boundary, from x = 0 to contentRect.right.
		canvas.drawLine(0, XRect.top + 6 * itemHeight, contentRect.right,
				XRect.top + 6 * itemHeight, textPaint);
	}

	/**
	 * 画背景
	 * @param canvas
	 */
	private void drawBackground(Canvas canvas) {
		Paint colorPaint = new Paint();
		colorPaint.setAntiAlias(true);
		colorPaint.setColor(Color.parseColor("#f2f2f2"));

		Paint transparentPaint = new Paint();
		transparentPaint.setAntiAlias(true);
		transparentPaint.setColor(Color.TRANSPARENT);

		Rect rect = lineRect;
		// Truncating division; the remainder is left below the sixth stripe.
		itemHeight = (rect.height()) / BackgroundRowCount;
		for (int i = 0; i < BackgroundRowCount; i++) {
			Rect itemRect = new Rect(0, rect.top+ itemHeight * i,
					rect.right, rect.top + (i + 1) * itemHeight);
			if (i % 2 == 0) {
				canvas.drawRect(itemRect, colorPaint);
			} else {
				canvas.drawRect(itemRect, transparentPaint);
			}
		}
	}

 
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
	
	/**
	 * 判断数据是否为空或为0
	 * @param value
	 * @return
	 */
	public boolean isDataEmpty(String value){
		if(StringTool.isEmpty(value)){
			return true;
		}
		if(value.equals("0")){
			return true;
		}
		return false;
	}
}
