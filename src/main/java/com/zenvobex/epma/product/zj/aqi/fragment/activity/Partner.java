/*
 * Shows a list of partner entries fetched from the server. onCreate sets up the title bar, finds
 * the ListView, then shows a waiting dialog, sends the GetAdInfos request with the argument "0"
 * and binds a PartnerAdapter built over mArrayList. The response arrives later in
 * GetAdInfosHanlder, which appends the returned AdModel items to mArrayList, asks the adapter to
 * redraw and closes the waiting dialog.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.CommonTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.BaseActivity;
import com.zenvobex.epma.product.zj.aqi.bean.AdModel;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.PartnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Partner extends BaseActivity {
	private Context mContext = this;
	ListView listview;// 合作伙伴的ListView
	/**
	 * Starts empty and is only filled by GetAdInfosHanlder after a successful, non-empty response.
	 */
	ArrayList<AdModel> mArrayList = new ArrayList<AdModel>();// 合作伙伴数据
	private PartnerAdapter mPartnerAdapter;// 合作伙伴的Adapter

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.partner);
		initBar();
		preWidget();
		// preParam uses listview, so it has to run after preWidget has looked the view up.
		preParam();
		setListener();
	}

	/**
	 * 给listview添加监听
	 */
	private void setListener() {
		// 添加监听
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long index) {

			}
		});
	}

	/**
	 * 初始化Bar
	 */
	private void initBar() {
		this.btnLeft.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.arrow_left));
		this.setLayoutVisiblity(0);
		this.tvTitle.setText("合作伙伴");
		this.btnRight.setVisibility(View.INVISIBLE);
		this.btnShare.setVisibility(View.INVISIBLE);
	}

	/**
	 * 预加载1.发送请求获取数据2.绑定Adapter
	 */
	private void preParam() {
		ComDialogTools.showWaittingDialog(mContext);// 显示等待框
		// The call is asynchronous; its result is delivered to GetAdInfosHanlder.
		fpiAsyncHttpClientService.GetAdInfos("0", GetAdInfosHanlder); // 发送请求
		mPartnerAdapter = new PartnerAdapter(mContext, mArrayList);// 实例为合作伙伴Adapter
		listview.setAdapter(mPartnerAdapter);
	}

	/* 预加载所有控件 */
	private void preWidget() {
		listview = (ListView) findViewById(R.id.listview_partner);
	};

	/** GetAdInfos回调 */
	ArrayListHttpResponseHandler<AdModel> GetAdInfosHanlder = new ArrayListHttpResponseHandler<AdModel>(
			AdModel.class) {
		@Override
		protected void OnResult(TaskResult<List<AdModel>> result) {
			try {
				// A code of 1 counts as success; any other code, or an empty data list, leaves the
				// current rows as they are.
				if (result.getCode() == 1
						&& !CommonTool.isEmptyList((ArrayList) result.getData())) {
					// Rows are appended rather than replaced, so a repeated response would add
					// duplicates after the existing rows.
					mArrayList.addAll(result.getData());
					mPartnerAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success, on a failure code and after an exception, so the dialog opened
				// in preParam is always dismissed once a result arrives.
				ComDialogTools.closeWaittingDialog();
			}
		}
	};
}
