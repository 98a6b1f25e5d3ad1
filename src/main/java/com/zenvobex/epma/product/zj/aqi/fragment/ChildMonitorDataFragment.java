/*
 * Shows the child monitoring sites of one city as a list, and lets the user open one site's detail
 * or a map of all the sites. onCreateView inflates the layout and wires the listeners once.
 * updateData then refills the shared childSiteDatas list, which the adapter shows, the item click
 * reads and the map intent carries, so it must be called after onCreateView. Sites with an AQI
 * value come before those without, and the list is stretched to its full content height so that
 * the outer container does the scrolling.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.MonitorDetail;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.GisActivity;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.ChildSiteDataAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The suppression is for the constructor that takes the city; the system recreates the fragment
 * through the no-argument one.
 */
@SuppressLint("ValidFragment")
public class ChildMonitorDataFragment extends BaseFragment {

	private View mView;
	private Context mContext;
	private ListView childSiteListView;
	private LinearLayout layout_look_map;
	/**
	 * Backing list shared by the adapter, the item-click handler and the map intent; it is
	 * refilled in place so every holder keeps a valid reference.
	 */
	ArrayList<AQICurrentDto> childSiteDatas = new ArrayList<AQICurrentDto>();
	private ChildSiteDataAdapter mAdapter;
	/**
	 * Supplies the name and coordinates put on the map intent; only the one-argument constructor
	 * sets it.
	 */
	private CityInfoDto cityInfoDto;

	/**
	 * For the system, which recreates fragments through this constructor; it leaves cityInfoDto
	 * null.
	 */
	public ChildMonitorDataFragment() {
	}

	public ChildMonitorDataFragment(CityInfoDto cityInfoDto) {
		this.cityInfoDto = cityInfoDto;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is kept between calls, so the layout is inflated and the listeners are attached
		// only on the first call.
		if (mView == null) {
			initView(inflater, container);
			setListener();
		}

		return mView;
	}

	private void setListener() {
		childSiteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes childSiteDatas directly, which matches the rows because the
				// adapter was built on this same list.
				AQICurrentDto aqiCurrentDto = childSiteDatas.get(position);
				// The chosen site reaches MonitorDetail through the static
				// BaseApplication.mShareObj, not through an intent extra.
				BaseApplication.mShareObj = aqiCurrentDto;
				mContext.startActivity(new Intent(mContext, MonitorDetail.class));
			}
		});

		layout_look_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GisActivity.class);
				intent.putExtra("isFromAQIDetail", true);
				// Sends the whole current list as an extra, so the map gets the same sites in the
				// same sorted order.
				intent.putExtra("mList", childSiteDatas);
				if (!StringTool.isEmpty(cityInfoDto.getCityName())) {
					intent.putExtra("area", cityInfoDto.getCityName());
				}
				if (!StringTool.isEmpty(cityInfoDto.getLatitude())) {
					// Latitude and longitude are held as strings and parsed to double here; each
					// extra is added only when its string is non-empty.
					intent.putExtra("latitude", Double.valueOf(cityInfoDto.getLatitude()));
				}
				if (!StringTool.isEmpty(cityInfoDto.getLongitude())) {
					intent.putExtra("longitude", Double.valueOf(cityInfoDto.getLongitude()));
				}
				mContext.startActivity(intent);
			}
		});

	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.aqi_detail_child_monitor, container, false);
		// The context comes from the inflated view and is what the listeners later use to start
		// activities.
		mContext = mView.getContext();
		childSiteListView = (ListView) mView.findViewById(R.id.childsiteitem_list);
		layout_look_map = ((LinearLayout) mView.findViewById(R.id.layout_look_map_aqi_detail_child_monitor));
		mAdapter = new ChildSiteDataAdapter(mContext, inflater, childSiteDatas);
		childSiteListView.setAdapter(mAdapter);
	}

	/**
	 * Replaces the layout params with FrameLayout ones; it needs onCreateView to have run, since
	 * it uses mView.
	 */
	public void setSize(int width, int height) {
		mView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
	}

	/**
	 * Sets the list height to the sum of all item heights plus dividers, so every row shows
	 * without inner scrolling. For example, 3 rows of 60 px with a 1 px divider give 60*3 + 1*2 =
	 * 182, and no rows give 0.
	 */
	private void setPullLvHeight(ListView pull) {
		int totalHeight = 0;
		ListAdapter adapter = pull.getAdapter();
		int len = adapter.getCount();
		for (int i = 0; i < len; i++) {
			// Passing null as the convert view builds a fresh row for each position, used only for
			// measuring.
			View listItem = adapter.getView(i, null, pull);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 计算所有子项的高度和
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = pull.getLayoutParams();
		// The max(..., 0) clamp keeps an empty list from getting a negative divider count.
		params.height = totalHeight + pull.getDividerHeight() * Math.max(pull.getCount() - 1, 0);
		pull.setLayoutParams(params);
	}

	public void updateData(ArrayList<AQICurrentDto> childMonitors) {
		// Clears and refills the same list object rather than assigning a new one, because the
		// adapter holds this reference.
		childSiteDatas.clear();
		childSiteDatas.addAll(sortList(childMonitors));
		mAdapter.notifyDataSetChanged();
		// The height is recomputed after notifyDataSetChanged so that the measuring sees the new
		// rows.
		setPullLvHeight(childSiteListView);
		childSiteListView.setFocusable(false);
		mView.setVisibility(View.VISIBLE);

	}

	/*
	 * 有数据的排前面，无数据的排在后面
	 */
	private Collection<? extends AQICurrentDto> sortList(ArrayList<AQICurrentDto> childMonitors) {
		ArrayList<AQICurrentDto> listEmpty = new ArrayList<AQICurrentDto>();
		ArrayList<AQICurrentDto> listNotEmpty = new ArrayList<AQICurrentDto>();

		for (AQICurrentDto aqiCurrentDto : childMonitors) {
			// A site counts as empty when its AQI string is empty or exactly "0". For values "35",
			// "", "0", "48" the result is "35", "48", "", "0", and each group keeps its input
			// order.
			if (StringTool.isEmpty(aqiCurrentDto.getAqiValue()) || "0".equals(aqiCurrentDto.getAqiValue())) {
				listEmpty.add(aqiCurrentDto);
			} else {
				listNotEmpty.add(aqiCurrentDto);
			}
		}
		listNotEmpty.addAll(listEmpty);

		return listNotEmpty;
	}

}
