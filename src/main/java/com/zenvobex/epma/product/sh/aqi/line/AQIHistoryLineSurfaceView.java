/*
 * Draws an AQI history line chart directly onto a SurfaceView's surface. The chart is repainted in
 * two cases: immediately on the caller's thread when setmDatas is called, and once when the
 * surface is created. Each paint locks the holder's canvas, runs drawLine, and posts the result.
 * drawLine recomputes the rectangles and itemHeight from the current view size, so these fields
 * hold only per-paint state. The plot is split into six equal rows. Each row stands for one AQI
 * band (0–50, 50–100, 100–150, 150–200, 200–300, 300–500), so data values map to heights piecewise
 * rather than linearly.
 */
package com.zenvobex.epma.product.sh.aqi.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.bean.AQIHistoryData;

import java.util.List;

public class AQIHistoryLineSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	private SurfaceHolder surfaceHolder;
	private Context mContext;
	/**
	 * 背景行 数
	 */
	private int BackgroundRowCount=6;

	private int marginTop = 10;
	private int marginRight = 10;
	private int marginLeft = 10;
	private int marginBottom = 10;

	/**
	 * Width of the left scale column, set in initGraphiceValue; drawXY puts its coloured bars in
	 * the right quarter of it.
	 */
	int width=0;
	

	Rect yRect = null;
	Rect lineRect = null;
	Rect contentRect;
	List<AQIHistoryData> mDatas = null;

	public List<AQIHistoryData> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<AQIHistoryData> mDatas) {
		this.mDatas = mDatas;
		// lockCanvas returns null while no surface exists; the data is then only stored, and
		// surfaceCreated draws it once the surface appears.
		Canvas canvas = surfaceHolder.lockCanvas();
		if (canvas == null) {
			return;
		}
		try {
			drawLine(canvas);
		} finally {
			// Released in finally so the surface is posted even when drawing throws, e.g.
			// Float.valueOf on a value that is not a number.
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	private float currentX;
	private Paint textPaint;

	public AQIHistoryLineSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSurfaceView(context);
	}

	public AQIHistoryLineSurfaceView(Context context) {
		super(context);
		initSurfaceView(context);
	}

	private void initSurfaceView(Context context) {
		mContext = context;
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setFormat(PixelFormat.OPAQUE);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		// Raw pixel size, not scaled by screen density.
		textPaint.setTextSize(25);
		setZOrderMediaOverlay(true);
		setZOrderOnTop(false);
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

	private void clearCavas() {
		Canvas canvas = surfaceHolder.lockCanvas();
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		surfaceHolder.unlockCanvasAndPost(canvas);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Paints once as soon as the surface exists; with no data yet, drawPoint returns early and
		// only the stripes and scale are shown.
		Canvas canvas = surfaceHolder.lockCanvas();
		try {
			drawLine(canvas);
		} finally {
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * Order matters: drawBackground sets itemHeight, which drawXY and getDataPoint read. Drawing
	 * the scale or points first would use a stale or zero itemHeight. The previous chart is
	 * erased first.
	 */
	private void drawLine(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		initGraphiceValue();
		drawBackground(canvas);
		drawXY(canvas);
		drawPoint(canvas);
	}

	/**
	 * 初始化数值
	 */
	private void initGraphiceValue() {
		width = DensityUtil.px2dip(150);
		contentRect = new Rect();
		contentRect.top = marginTop;
		contentRect.left = marginLeft;
		contentRect.right = getWidth() - marginRight;
		// The bottom strip below the plot holds the time labels, which drawPoint places at
		// lineRect.bottom plus px2dip(30).
		contentRect.bottom = getHeight() - DensityUtil.px2dip(50);

		// The scale column takes the left part of contentRect and the plot takes the rest, so the
		// first data point sits at yRect.right.
		yRect = new Rect(contentRect.left, contentRect.top, contentRect.left
				+ width, contentRect.bottom);
		lineRect = new Rect(yRect.right, contentRect.top, contentRect.right,
				contentRect.bottom);
	}

	private void drawPoint(Canvas canvas) {
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(Color.parseColor("#04ddf7"));
		tempPaint.setStrokeWidth(4);
		Paint guidePaint = new Paint();
		guidePaint.setAntiAlias(true);
		guidePaint.setColor(Color.argb(30, 255, 255, 255));

		Point prePoint = null;
		Point currentPoint = null;

		if (mDatas == null || mDatas.size() == 0) {
			return;
		} else {  
			// Example with 7 points: segments join 0–1 through 5–6, radius-6 circles mark points 0
			// and 3, guide lines sit at 3 and 6, and time labels at 0, 3 and 6.
			for (int i = 0; i < mDatas.size(); i++) {
				AQIHistoryData item = mDatas.get(i);
				currentPoint = getDataPoint(item);
				if (i !=0) {

					canvas.drawLine(prePoint.x, prePoint.y, currentPoint.x,
							currentPoint.y, tempPaint);
					// Circles the previous point, so index i-1 is marked only after its successor
					// exists; the last point is never circled here.
					if ((i - 1) % 3 == 0) {
						canvas.drawCircle(prePoint.x, prePoint.y, 6, textPaint);// 小圆
					} 
					if (i % 3 == 0) { 
						canvas.drawLine(currentPoint.x, lineRect.top,
								currentPoint.x, lineRect.bottom, guidePaint);
					}
				}
				if (i % 3 == 0) {
					// Labels are drawn for index 0 as well, although no guide line is drawn there.
					canvas.drawText(item.getTime(), currentPoint.x - DensityUtil.px2dip(50) , lineRect.bottom + DensityUtil.px2dip(30), textPaint);
				}
				prePoint = currentPoint;
			}
			if(currentPoint != null){
				// The final point gets a smaller circle because the loop only circles points that
				// have a successor.
				canvas.drawCircle(currentPoint.x, currentPoint.y , 4, textPaint);// 小圆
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
		// Integer division; e.g. width 600 with 7 points gives 85, placing the last point at
		// left+510. mDatas must be non-empty, which drawPoint ensures. indexOf returns the first
		// equal element, so equal items share one x.
		int itemWidth = (lineRect.width()) / mDatas.size();
		pos.x = lineRect.left + mDatas.indexOf(data) * itemWidth;
		// A blank value plots as 0 and a decimal is truncated. Values below 0 or at 500 and above
		// match no band and keep y = 0, the top of the view.
		int value=StringTool.isEmpty(data.getValue())?0:Float.valueOf(data.getValue()).intValue();
		if(value>=0&&value<=50){
			// Multiplying before dividing keeps precision; e.g. itemHeight 40 and value 75 give
			// bottom − 40 − 40·25/50 = bottom − 60.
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
		}
		return pos;
	}

	int itemHeight;

	/**
	 * Labels each row boundary from 500 at the top down to 0 at the bottom, fills one coloured bar
	 * per band, and draws a baseline at the sixth boundary. Labels are offset by panDistance
	 * pixels below their boundary.
	 */
	private void drawXY(Canvas canvas) {
		int panDistance = 5;
		Rect XRect = yRect;
		// Bars start three quarters into the column; e.g. width 100 puts them 75 px in.
		int left = XRect.left + 3 * width / 4;
		int textLeft=XRect.left;
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(Color.parseColor("#540c1f"));

		canvas.drawText("500",textLeft,XRect.top+panDistance,textPaint);
		Rect fillRect=new Rect(left,XRect.top,XRect.right,XRect.top
				+ 1 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);
		
		tempPaint.setColor(Color.parseColor("#4d1652"));
		canvas.drawText("300",textLeft,XRect.top+itemHeight+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 1 * itemHeight, XRect.right, XRect.top
				+ 2 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);

		
		tempPaint.setColor(Color.parseColor("#a42727"));
		canvas.drawText("200",textLeft,XRect.top+itemHeight*2+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 2 * itemHeight, XRect.right, XRect.top
				+ 3 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);

		
		tempPaint.setColor(Color.parseColor("#db8026"));
		canvas.drawText("150",textLeft,XRect.top+itemHeight*3+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 3 * itemHeight, XRect.right, XRect.top
				+ 4 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);
		
		tempPaint.setColor(Color.parseColor("#bfc118"));
		canvas.drawText("100",textLeft,XRect.top+itemHeight*4+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 4 * itemHeight, XRect.right, XRect.top
				+ 5 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);
		
		
		
		tempPaint.setColor(Color.parseColor("#0cae0c"));
		canvas.drawText("50",textLeft,XRect.top+itemHeight*5+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 5 * itemHeight, XRect.right, XRect.top
				+ 6 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);
		
		canvas.drawText("0",textLeft,XRect.top+itemHeight*6+panDistance,textPaint);
		canvas.drawLine(left, XRect.top + 6 * itemHeight, contentRect.right,
				XRect.top + 6 * itemHeight, textPaint);
		
		
	}

	private void drawBackground(Canvas canvas) {
		Paint colorPaint = new Paint();
		colorPaint.setAntiAlias(true);
		colorPaint.setColor(Color.argb(15, 255, 255, 255));

		Paint transparentPaint = new Paint();
		transparentPaint.setAntiAlias(true);
		transparentPaint.setColor(Color.TRANSPARENT);

		Rect rect = lineRect;
		// Truncating division; e.g. height 605 gives 100, leaving 5 px unstriped at the bottom of
		// lineRect.
		itemHeight = (rect.height()) / BackgroundRowCount;
		for (int i = 0; i < BackgroundRowCount; i++) {
			Rect itemRect = new Rect(rect.left, rect.top + itemHeight * i,
					rect.right, rect.top + (i + 1) * itemHeight);
			// Odd rows use a transparent colour, which under the default blend mode leaves their
			// pixels unchanged, so only even rows get the faint white tint.
			if (i % 2 == 0) {
				canvas.drawRect(itemRect, colorPaint);
			} else {
				canvas.drawRect(itemRect, transparentPaint);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
}
