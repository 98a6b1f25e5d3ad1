/*
 * Draws only the AQI scale legend: band labels from 500 down to 50 along the left edge, a coloured
 * bar per band in a 6 dp strip at the right edge, and a baseline under the strip. All geometry is
 * recomputed from the view size in each onDraw, using the same six-row layout and top and bottom
 * insets as AQIHistoryLineView. This lets the legend line up when it is placed beside that view.
 */
package com.zenvobex.epma.product.sh.aqi.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.zj.aqi.R;

public class AQILevelColorView extends View {

	private Context mContext;
	/**
	 * One sixth of the content height, recomputed on every draw.
	 */
	int itemHeight;

	Rect yRect = null;
	Rect lineRect = null;
	Rect contentRect;
	int yRoundWidth=0;

	private Paint textPaint;

	
	public AQILevelColorView(Context context) {
		super(context);
		initSurfaceView(context);
	}
	public AQILevelColorView(Context context, AttributeSet attrs) {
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
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawLine(canvas);
	}
  
	private void drawLine(Canvas canvas) {
		drawXY(canvas);
	}

 



	/**
	 * Example: content height 240 px gives itemHeight 40, so the "300" label's baseline is at top
	 * + 45 and its bar spans top + 40 to top + 80.
	 */
	private void drawXY(Canvas canvas) {
		int panDistance = 5;
		contentRect = new Rect();
		contentRect.top = DensityUtil.dip2px(marginTop);
		contentRect.left = DensityUtil.dip2px(marginLeft);
		contentRect.right = getWidth()  - DensityUtil.dip2px(marginRight);
		contentRect.bottom = getHeight() - DensityUtil.dip2px(20);

		Rect XRect = contentRect;
		itemHeight = contentRect.height()/6;
		yRoundWidth= DensityUtil.dip2px(6);
		// The bar strip sits flush with the right edge of contentRect, while labels start at its
		// left edge.
		int left = XRect.left + (XRect.width() - yRoundWidth);
		int textLeft=XRect.left; 
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		 
		tempPaint.setColor(Color.parseColor("#8E0000"));
		canvas.drawText("500",textLeft,XRect.top+panDistance,textPaint);
		Rect fillRect=new Rect(left,XRect.top,XRect.right,XRect.top
				+ 1 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);
		
		tempPaint.setColor(Color.parseColor("#961BAD"));
		canvas.drawText("300",textLeft,XRect.top+itemHeight+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 1 * itemHeight, XRect.right, XRect.top
				+ 2 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);

		
		tempPaint.setColor(Color.parseColor("#EA4444"));
		canvas.drawText("200",textLeft,XRect.top+itemHeight*2+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 2 * itemHeight, XRect.right, XRect.top
				+ 3 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);

		
		tempPaint.setColor(Color.parseColor("#FF9E12"));
		canvas.drawText("150",textLeft,XRect.top+itemHeight*3+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 3 * itemHeight, XRect.right, XRect.top
				+ 4 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);
		
		
		tempPaint.setColor(Color.parseColor("#d4d200"));
		canvas.drawText("100",textLeft,XRect.top+itemHeight*4+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 4 * itemHeight, XRect.right, XRect.top
				+ 5 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);
		tempPaint.setColor(Color.parseColor("#47D341"));
		// The leading spaces shift the two-digit label right.
		canvas.drawText("  50",textLeft,XRect.top+itemHeight*5+panDistance,textPaint);
		fillRect = new Rect(left, XRect.top+ 5 * itemHeight, XRect.right, XRect.top
				+ 6 * itemHeight);
		canvas.drawRect(fillRect, tempPaint);
		
		// The baseline spans only the bar strip; no "0" label is drawn.
		canvas.drawLine(left, XRect.top + 6 * itemHeight, XRect.right,
				XRect.top + 6 * itemHeight, textPaint);
	}

 

  
 
	/**
	 * Values in dp, converted by dip2px in drawXY; Java initializes these fields during
	 * construction whatever their position, so they are set before any onDraw.
	 */
	private int marginTop = 10;
	private int marginRight = 0;
	private int marginLeft = 0;
	private int marginBottom = 30;
}
