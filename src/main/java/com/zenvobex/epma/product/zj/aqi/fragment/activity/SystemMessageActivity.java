/*
 * Shows a pull-to-refresh list of pushed system messages, fetched page by page from a remote
 * search service. onCreate sets up the title bar and the list, then requests the first page.
 * onRefresh resets the offset to zero before requesting, and onLoadMore requests from the current
 * offset. The response handler replaces the list when the offset is zero and appends to it
 * otherwise, then advances startIndex by the page size and turns load-more on or off by list size.
 * startIndex and mArrayList are shared by the request side and the handler, and each request's
 * wait dialog is closed in the handler's finally block.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.DataVerify;
import com.zenvobex.epma.product.common.view.widget.XListView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.BaseActivity;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.bean.PushedDto;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.SystemMessageListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class SystemMessageActivity extends BaseActivity implements XListView.IXListViewListener {// 系统消息

	private Context mContext = this;
	private XListView mListView;
	private SystemMessageListAdapter mSystemMessageListAdapter;
	/**
	 * Backing list handed to the adapter; the handler clears and appends to this same instance so
	 * the adapter reads the current rows.
	 */
	private ArrayList<PushedDto> mArrayList = new ArrayList<PushedDto>();
	private Handler mHandler;
	/**
	 * Offset sent with each request, equal to the number of items received since the last refresh;
	 * zero makes the handler take the replace-the-list branch.
	 */
	private int startIndex = 0;
	private LinearLayout layoutNewInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_message);
		initBar();
		initView();
		geneItems();
	}

	private void initView() {
		mHandler = new Handler();
		mListView = (XListView) findViewById(R.id.listview_system_message);
		mListView.setFocusable(false);
		mListView.setFocusableInTouchMode(false);
		mListView.setPullRefreshEnable(true);
		// Load-more starts off; the handler enables pull-load once at least 7 items are listed.
		mListView.setAutoLoadEnable(false);
		mListView.setXListViewListener(this);
		mSystemMessageListAdapter = new SystemMessageListAdapter(mArrayList, mContext);
		mListView.setAdapter(mSystemMessageListAdapter);
	}

	private void geneItems() {
		ComDialogTools.showWaittingDialog(mContext);
		// Offset and page size are sent as strings, and the reply arrives in searchPushedHanlder,
		// which is already built because field initializers run before onCreate.
		fpiAsyncHttpClientService.searchPushed(String.valueOf(startIndex), String.valueOf(Constants.SystemInfoDescriptionGetNum), searchPushedHanlder);
		StatService.onEvent(mContext, "searchPushed", "eventLabel", 1);
	}

	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}

	/**
	 * Called on every result path so the header and footer stop their loading state, and the
	 * refresh label shows the current month-day hour:minute.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(getTime());
	}

	@Override
	public void onRefresh() {
		// A zero delay still defers the request to a later turn of the main looper, after the
		// list's callback has returned.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Resetting the offset makes the next result clear the list instead of appending.
				startIndex = 0;
				geneItems();
			}
		}, 0);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// startIndex is left as is, so the request continues after the items already
				// shown.
				geneItems();
			}
		}, 0);
	}

	ArrayListHttpResponseHandler<PushedDto> searchPushedHanlder = new ArrayListHttpResponseHandler<PushedDto>(PushedDto.class) {

		@Override
		protected void OnResult(TaskResult<List<PushedDto>> result) {
			try {
				if (result.getCode() == 1) {
					// The cast needs getData to return an ArrayList; any exception in this block
					// is printed, and the dialog still closes in finally.
					ArrayList<PushedDto> searchPushedList = (ArrayList<PushedDto>) result.getData();
					// A missing page (null data) keeps the list and offset; load-more is turned off
					// and the header/footer stop loading. An empty page is appended like any other.
					if (!DataVerify.isEmpty(searchPushedList)) {
						// 首次取数据
						if (startIndex == 0) {
							mArrayList.clear();
							// Example: a first page of 10 items sets startIndex to 10, so the next
							// load-more asks from offset 10.
							startIndex = startIndex + searchPushedList.size();
							mArrayList.addAll(searchPushedList);
							// Example: a first page of 5 items leaves pull-load off, while 7 or
							// more turns it on.
							if (mArrayList.size() >= 7) {
								mListView.setPullLoadEnable(true);
							} else {
								mListView.setPullLoadEnable(false);
							}
							// The list is rebound to a fresh adapter over the same mArrayList.
							mSystemMessageListAdapter = new SystemMessageListAdapter(mArrayList, mContext);
							mListView.setAdapter(mSystemMessageListAdapter);
							onLoad();
						} else {
							// Example: with 10 items shown and a page of 10 more, startIndex
							// becomes 20 and the list holds 20.
							startIndex = startIndex + searchPushedList.size();
							mArrayList.addAll(searchPushedList);
							if (mArrayList.size() >= 7) {
								mListView.setPullLoadEnable(true);
							} else {
								mListView.setPullLoadEnable(false);
							}
							// On append, the existing adapter is only told that its data changed.
							mSystemMessageListAdapter.notifyDataSetChanged();
							onLoad();
						}

					} else {
						mListView.setPullLoadEnable(false);
						onLoad();
					}
				} else {
					// On a failed request load-more is turned off, so the user can only retry by
					// pulling to refresh; the header/footer stop loading.
					mListView.setPullLoadEnable(false);
					onLoad();
					// A toast appears only when the result carries an error message.
					String error = result.getErrorMsg();
					if (error != null) {
						SystemMessageActivity.this.showToastMsg(mContext, error);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Pairs with showWaittingDialog in geneItems and runs on success, failure and
				// exceptions alike.
				ComDialogTools.closeWaittingDialog();
			}
		};
	};

	private void initBar() {
		btnLeft.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.arrow_left));
		setLayoutVisiblity(0);
		tvTitle.setText("系统消息");
		// INVISIBLE hides the right and share buttons but keeps their space in the bar.
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);
	}
}
