/*
 * Shows device search results in a RecyclerView and turns a tap on a row into a device choice.
 * search records the query and starts a search whose callbacks return to this adapter through the
 * DeviceSearch handler it created. On success the results replace mDevice, the activity is given
 * the count (and a no-results message when empty), and the whole list redraws; on failure the
 * activity gets a network error. Each bound row stores its url, image, header image and the last
 * query as tags on its container, which the holder's click handler reads back to record the device
 * and post a DeviceChosen event.
 */
package com.valvidex.labs.search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.search.entities.Device;
import com.valvidex.labs.search.entities.DeviceChosen;
import com.valvidex.labs.search.entities.DeviceContainer;
import com.valvidex.labs.search.handlers.DeviceSearch;
import com.valvidex.labs.search.interfaces.IDeviceSearch;
import com.valvidex.labs.search.ui.FindDeviceActivity;
import com.valvidex.labs.search.utils.DeviceHelper;

import java.util.ArrayList;

public class FindDeviceAdapter extends RecyclerView.Adapter<FindDeviceAdapter.ViewHolder> implements IDeviceSearch {
	Context mContext;
	FindDeviceActivity mActivity;
	DeviceSearch deviceSearchHandler;
	/**
	 * Set as soon as search is called, not when results arrive, and copied into each row's tag at
	 * bind time.
	 */
	String lastSearchQuery;

	/**
	 * Null until the first search completes; getItemCount treats null as an empty list, so no rows
	 * are bound before then.
	 */
	private ArrayList<Device> mDevice;

	public FindDeviceAdapter(Context context, FindDeviceActivity fragment) {
		mContext = context;
		mActivity = fragment;
		deviceSearchHandler = new DeviceSearch(this);
	}

	@Override
	public void deviceSearchCompleted(DeviceContainer data) {
		mDevice = data.getDevices();
		mActivity.showResultsList(mDevice.size() == 0 ? mContext.getString(R.string.my_device_find_device_no_results) : null, mDevice.size(), false);
		notifyDataSetChanged();
	}

	@Override
	public void deviceSearchFailed() {
		mActivity.showResultsList(mContext.getString(R.string.network_connection_error), 0, true);
	}

	@Override
	public int getItemCount() {
		return mDevice != null ? mDevice.size() : 0;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final Device model = mDevice.get(position);
		holder.description.setText(Html.fromHtml(model.description));
		holder.deviceName.setText(model.deviceName);
		Hub.getPicasso().load("http:" + model.deviceImage)
				.placeholder(R.drawable.one_phone)
				.into(holder.deviceImage);
		// Tags keep the row's data on the clickable container so onClick can read it back; they
		// are rewritten on every bind because holders are recycled.
		holder.innerCont.setTag(R.id.device_url, model.url);
		holder.innerCont.setTag(R.id.device_image, model.deviceImage);
		holder.innerCont.setTag(R.id.device_header_image, model.headerImage);
		holder.innerCont.setTag(R.id.device_search, lastSearchQuery);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.algolia_list_device_item, parent, false);
		Utils.addRippleToView(mContext, itemView.findViewById(R.id.inner_cont), 0, R.color.accent);
		return new ViewHolder(itemView);
	}

	public void search(String query) {
		lastSearchQuery = query;
		DeviceHelper.startSearch("prod_DEVICES", query, 0, deviceSearchHandler, false);
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		View root;
		@BindView(R.id.device_name) TextView deviceName;
		@BindView(R.id.description) TextView description;
		@BindView(R.id.device_image) ImageView deviceImage;
		@BindView(R.id.inner_cont) LinearLayout innerCont;

		public ViewHolder(View root) {
			super(root);
			this.root = root;
			// Fills the @BindView fields, which must happen before innerCont is used on the next
			// line.
			ButterKnife.bind(this, root);
			innerCont.setOnClickListener(this);
		}

		/** Open the chosen device */
		@Override
		public void onClick(View v) {
			DeviceHelper.setAllDeviceInfo(deviceName.getText().toString(),(String) v.getTag(R.id.device_url),(String)v.getTag(R.id.device_image),(String)v.getTag(R.id.device_header_image));
			Hub.getEventBus().post(new DeviceChosen((String) v.getTag(R.id.device_search)));
		}
	}
}
