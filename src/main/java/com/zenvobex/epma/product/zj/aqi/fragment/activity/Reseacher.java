/*
 * Lists environmental survey activities and opens the chosen one in ReseacherWebview. onCreate
 * shows a waiting dialog, sends aqiGetActivityCheck and binds an EnvResearchAdapter to mArrayList;
 * the response handler replaces the list contents with the server result. onResume reloads
 * envResearchList, the ids of surveys already answered, from the EnvResearchList.ser file that
 * ReseacherWebview writes after a successful submission. A tap is refused when the survey's status
 * is "0" or its id is already in that list; otherwise its id and title are passed on as Intent
 * extras.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.BaseActivity;
import com.zenvobex.epma.product.zj.aqi.bean.EnvResearchDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.EnvResearchAdapter;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Reseacher extends BaseActivity {
	private Context mContext = this;
	ListView listview_enviresearch;
	ArrayList<EnvResearchDto> mArrayList = new ArrayList<EnvResearchDto>();
	/**
	 * Static, so it is shared across instances of this activity; it is assigned in preView and
	 * stays null until then, which onResume checks before using it.
	 */
	public static EnvResearchAdapter mEnvResearchAdapter;
	/**
	 * Ids of surveys the user has already taken part in; replaced from the file on every onResume.
	 */
	ArrayList<String> envResearchList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.enviresearch);
		initBar();
		preParam();
		preWidget();
		preView();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// onResume runs after onCreate and again each time the user comes back, for example
			// after finishing a survey, so the list picks up the id that was just saved; if
			// reading fails the previous list is kept.
			envResearchList = Serial.readEnvResearchList(mContext,
					"EnvResearchList.ser");// 读取环境调查列表
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mEnvResearchAdapter != null)
			mEnvResearchAdapter.notifyDataSetChanged();
	}

	private void setListener() {
		listview_enviresearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				EnvResearchDto envResearchDto = mArrayList.get(position);
				// Status "0" marks an ended survey, which cannot be opened.
				if ("0".equals(envResearchDto.getStatus())) {
					ComToastTools.ShowMsg(mContext, "该调查已结束！", "short");
					return;
				}
				String votedId = "";
				// Linear scan of the stored ids; a match means this survey was already submitted,
				// so the page is not opened again.
				for (Iterator<String> itrIds = envResearchList.iterator(); itrIds
						.hasNext();) {// 检查是否已参与过该调查
					votedId = itrIds.next();
					if (votedId.equals(envResearchDto.getId())) {
						ComToastTools.ShowMsg(mContext, "您已参与该调查！", "short");
						return;
					}
				}
				Intent intent = new Intent(mContext, ReseacherWebview.class);
				// Extras are only added when non-empty, so ReseacherWebview reads null for a
				// missing id or title.
				if (!StringTool.isEmpty(envResearchDto.getId())) {
					intent.putExtra("ID", envResearchDto.getId());
				}
				if (!StringTool.isEmpty(envResearchDto.getTitle())) {
					intent.putExtra("Title", envResearchDto.getTitle());
				}
				startActivity(intent);
			}
		});
	}

	/**
	 * 初始化Bar
	 * 
	 * @title initBar
	 */
	private void initBar() {
		this.btnLeft.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.arrow_left));
		this.setLayoutVisiblity(0);
		this.tvTitle.setText("环保调查");
		this.btnRight.setVisibility(View.INVISIBLE);
		this.btnShare.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示等待框并发送请求获取数据
	 * 
	 * @title preParam
	 */
	private void preParam() {
		ComDialogTools.showWaittingDialog(mContext);// 显示等待框
		fpiAsyncHttpClientService.aqiGetActivityCheck("0", "500",
				aqiGetActivityCheckHanlder);
	}

	/**
	 * 绑定Adapter
	 * 
	 * @title preView
	 */
	private void preView() {
		mEnvResearchAdapter = new EnvResearchAdapter(mContext, mArrayList);
		listview_enviresearch.setAdapter(mEnvResearchAdapter);
	}

	private void preWidget() {
		listview_enviresearch = (ListView) findViewById(R.id.listview_enviresearch);
	}

	ArrayListHttpResponseHandler<EnvResearchDto> aqiGetActivityCheckHanlder = new ArrayListHttpResponseHandler<EnvResearchDto>(
			EnvResearchDto.class) {
		@Override
		protected void OnResult(TaskResult<List<EnvResearchDto>> result) {
			try {
				if (result.getCode() == 1) {
					// Clearing first makes a new response replace the old rows instead of adding
					// to them.
					mArrayList.clear();
					mArrayList.addAll(result.getData());
					mEnvResearchAdapter.notifyDataSetChanged();
				} else
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};
}
