/*
 * Static helpers that show dialogs: a single-choice list that reports the pick through a Handler
 * message, confirm, tip and custom-view dialogs built with ComDialog.Builder, a spinning wait
 * dialog, a date picker and a progress dialog. State lives in static fields. mIndex holds the
 * current choice and mProgressDialog the single wait dialog. progressDialog_local,
 * maxProgress_local and progressListener link showProgressDialog to setProgressDialogProgress,
 * which expects showProgressDialog to have run first.
 */
package com.zenvobex.epma.product.common.tools;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.example.fpi_mobile_library_commont.R;

import java.util.Timer;
import java.util.TimerTask;

public class ComDialogTools {

	public static final int DIALOG_CANCAL = 1;
	public static final int DIALOG_COMPLETE = 2;

	/**
	 * Choice last tapped in the open item dialog; it is shared by every item dialog and reset to
	 * the preselected index on each show.
	 */
	private static int mIndex;

	/**
	 * Threshold at which setProgressDialogProgress treats the progress dialog as finished.
	 */
	static int maxProgress_local;

	/**
	 * Kept across calls so the same screen reuses one progress dialog; this class only cancels it
	 * and never clears it.
	 */
	static ProgressDialog progressDialog_local;
	/**
	 * The one wait dialog; showing another dismisses this one first.
	 */
	private static ProgressDialog mProgressDialog;

	
	/**
	 * OK sends a message whose what is the given code and whose arg1 is the last tapped row, or
	 * index if none was tapped. For example, index 2 then tapping 0 and OK gives arg1 0. Cancel
	 * only closes.
	 */
	public static void showItemDialog(Context context, String title,String[] arrays, int index, final Handler handler, final int what){
		mIndex=index;
		new AlertDialog.Builder(context)
        .setTitle(title)
        .setSingleChoiceItems(arrays, index,
          new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {

            mIndex=which;

           }
          })
        .setPositiveButton("确定",
          new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
               Message msg=new Message();
               msg.what=what;
               msg.arg1=mIndex;
               handler.sendMessage(msg);

           }
          }).setNegativeButton("取消", null).create().show();
		
	}

	
	public static void showConfirmDialog(Context context, String title, String posBtn, String negBtn, String msg,DialogInterface.OnClickListener posListener,DialogInterface.OnClickListener negListener){

		ComDialog.Builder mDialog=new ComDialog.Builder(context);

		mDialog
		.setTitle(title)
		.setMessage(msg)
		.setPositiveButton(posBtn, posListener)
		.setNegativeButton(negBtn, negListener)
		.create().show();

	}


	/**
	 * One-button tip dialog; the button has no listener.
	 */
	public static void showMesageTipDialog(Context context, String title,String msg){

		ComDialog.Builder mDialog=new ComDialog.Builder(context);

		mDialog.setTitle(title)
		.setMessage(msg)
		.setPositiveButton(" 确定 ", null)
		.create().show();

	}


	/**
	 * The negative button dismisses the dialog. The positive button's handler only calls doTask
	 * with an empty string on a non-null listener.
	 */
	public static void showSetViewDialog(Context context, String title,View view,final ComTaskListener doTaskListener){

		ComDialog.Builder mDialog=new ComDialog.Builder(context);

		mDialog.setTitle(title)
		.setContentView(view)
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if(dialog!=null){
					dialog.dismiss();
				}

			}
		})
		.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if(doTaskListener!=null){
					doTaskListener.doTask("");
				}

			}
		})

		.create().show();

	}


	/**
	 * Shows a non-cancelable wait dialog with a spinning image, replacing any earlier one;
	 * back-cancel becomes possible after 3 seconds.
	 */
	public static void showWaittingDialog(Context context){
		
		if(mProgressDialog!=null){
			mProgressDialog.dismiss();
			mProgressDialog=null;
		}
		
		mProgressDialog = new ProgressDialog(context,R.style.waitting_dialog);
		mProgressDialog.setCancelable(false);
		LayoutInflater mInflater=mProgressDialog.getLayoutInflater();
		View mView=mInflater.inflate(R.layout.com_waitting_dialog, null);

		// Endless full turn around the image centre
		RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,Animation.RELATIVE_TO_SELF, 0.5f,//pivot x 
				Animation.RELATIVE_TO_SELF, 0.5f);//pivot y

		rotateAnimation.setInterpolator(new LinearInterpolator());

		// One linear turn every 1500 ms, repeated without end.
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setDuration(1500);

		ImageView mImageView=(ImageView)mView.findViewById(R.id.loadingImageView);
		mImageView.setAnimation(rotateAnimation);
		mImageView.startAnimation(rotateAnimation);

		mProgressDialog.show();

		// The content is set after show() because ProgressDialog builds its own layout when first
		// shown, which would replace an earlier view.
		mProgressDialog.setContentView(mView);

		// The dialog becomes cancelable after 3 seconds
		TimerTask task = new TimerTask() {       
			// Runs on the timer thread and reads the field when it fires. If the dialog was closed
			// within 3 seconds it does nothing; if it was replaced, it acts on the new one.
			public void run() {  
				if(mProgressDialog!=null){
					mProgressDialog.setCancelable(true);
				}
			}  

		}; 
		// A daemon timer, so it does not keep the process alive.
		Timer timer = new Timer(true);  
		timer.schedule(task,3000); 
		
	}

	/**
	 * With no dialog open this only leaves the field null.
	 */
	public static void closeWaittingDialog(){
		
		if(mProgressDialog!=null){
			
			mProgressDialog.dismiss();
			
		}
		
		mProgressDialog=null;
		
	}


	/**
	 * Takes and reports 1-based months while DatePickerDialog uses 0-based ones; month 3 opens
	 * March, and picking March yields {year, 3, day}.
	 */
	public static void showDateDialog(Context context,final DialogTools_Expand<Integer> expand,int year,int month,int day){


		new DatePickerDialog(context,new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				expand.result(new Integer[]{year,(monthOfYear+1),dayOfMonth});

			}
		},year,(month-1),day).show();


	}

	/**
	 * Shows a cancelable progress dialog whose Cancel button sends DIALOG_CANCAL to the static
	 * progressListener.
	 */
	public static void showProgressDialog(Context context,String title, int style, String mes, int iconDrawable, int maxProgress,ComProgressListener mProgressListener){


		// The dialog is built once per screen; later calls from the same screen only re-show it,
		// ignoring new arguments, including the listener and max.
		if(progressDialog_local==null||((ContextWrapper)progressDialog_local.getContext()).getBaseContext()!=context){


			// Comparing the dialog's base context with context detects a different screen; the
			// cast expects the dialog's context to be a ContextWrapper.
			ComDialogTools.setProgressListener(mProgressListener);

			maxProgress_local=maxProgress;

			progressDialog_local=new ProgressDialog(context);
			progressDialog_local.setProgressStyle(style);

			progressDialog_local.setTitle(title);
			progressDialog_local.setMessage(mes);

			progressDialog_local.setIcon(iconDrawable);

			progressDialog_local.setMax(maxProgress);

			progressDialog_local.setIndeterminate(false);
			progressDialog_local.setCancelable(true);

			progressDialog_local.setButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Reads the static field at click time, so a later setProgressListener changes
					// who is told.
					progressListener.sendMessage(DIALOG_CANCAL);

				}
			});


		}


		progressDialog_local.show();


	}

	/**
	 * Values below the max update the bar, and reaching or passing it cancels the dialog and sends
	 * DIALOG_COMPLETE. With max 100, 99 is drawn, while 100 completes without being drawn.
	 */
	public static void setProgressDialogProgress(int progress){


		if(progress<maxProgress_local){

			progressDialog_local.setProgress(progress);

		}else{

			setProgressDialogCancle();

			progressListener.sendMessage(DIALOG_COMPLETE);

		}

	}

	/**
	 * Cancels but keeps the reference, so a later showProgressDialog from the same screen reuses
	 * this instance.
	 */
	private static void setProgressDialogCancle(){

		if(progressDialog_local!=null){

			progressDialog_local.cancel();

		}

	}

	/**
	 * Receiver of DIALOG_CANCAL and DIALOG_COMPLETE; showProgressDialog sets it only when it
	 * builds a new dialog.
	 */
	public static ComProgressListener progressListener=null;

	public static void setProgressListener(ComProgressListener progressListener_parm){

		progressListener=progressListener_parm;

	}


	public interface ComProgressListener{

		public void sendMessage(int what);

	}
	
	/**
	 * Stored by setComTaskListener; showSetViewDialog uses its own parameter of this name instead.
	 */
	public static ComTaskListener doTaskListener=null;
	
	public static void setComTaskListener(ComTaskListener doTaskListener_param){
		
		doTaskListener=doTaskListener_param;
		
	}
	
	public interface ComTaskListener{
		
		public void doTask(String message);

	}
	
	
	/**
	 * Tells the user the feature is disabled offline and to log in online and retry.
	 */
	public static void showOfflineTip(Context context){
		
		showMesageTipDialog(context, "提示", "此功能离线状态禁用，请联网登录后重试。");
		
	}
	
	
	
	
}
