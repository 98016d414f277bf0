/*
 * Shows a device page with a header image, a paged list of threads and a list of forum sections.
 * init creates the three search handlers and calls refreshButtonClicked: a saved device goes
 * straight to searchSavedDevice, otherwise the device index is queried with a guessed name, the
 * best match is stored through DeviceHelper and the same path follows. searchSavedDevice fetches
 * threads and sections when their cached lists are null and otherwise just renders them; the
 * completion callbacks fill the caches, render them, and allSearchesCompletedCheck reveals the
 * content once both searches report success. Picking another device goes through
 * FindDeviceActivity with request code 100, after which the caches are cleared and everything
 * reloads.
 */
package com.valvidex.labs.search.ui;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvidex.labs.EventHelper;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.one.interfaces.IRefreshButtonClick;
import com.valvidex.labs.one.ui.widget.RefreshButton;
import com.valvidex.labs.one.util.StringUtils;
import com.valvidex.labs.one.util.UIUtils;
import com.valvidex.labs.search.entities.BaseSearchEntity;
import com.valvidex.labs.search.entities.Device;
import com.valvidex.labs.search.entities.DeviceContainer;
import com.valvidex.labs.search.entities.Section;
import com.valvidex.labs.search.entities.SectionContainer;
import com.valvidex.labs.search.entities.ThreadContainer;
import com.valvidex.labs.search.handlers.DeviceSearch;
import com.valvidex.labs.search.handlers.SectionSearch;
import com.valvidex.labs.search.handlers.ThreadSearch;
import com.valvidex.labs.search.interfaces.IDeviceSearch;
import com.valvidex.labs.search.interfaces.ISectionSearch;
import com.valvidex.labs.search.interfaces.IThreadSearch;
import com.valvidex.labs.search.utils.DeviceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import trikita.log.Log;

public class MyDeviceActivity extends AppCompatActivity implements
	View.OnClickListener, IRefreshButtonClick, IDeviceSearch, ISectionSearch, IThreadSearch
{
	/**
	 * Threads shown per page, and the step used by the forward and back buttons.
	 */
	static final int THREAD_SIZE_LIMIT = 5;
	/**
	 * Most sections shown; further results stay in sections but are not rendered.
	 */
	static final int SECTION_SIZE_LIMIT = 10;

	@BindView(R.id.collapsing_toolbar_header)
	ImageView deviceImageHeader;

	@BindView(R.id.device_image)
	ImageView deviceImage;

	@BindView(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout collapsingToolbarLayout;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.refresh_button)
	RefreshButton refreshButton;

	@BindView(R.id.scroll_cont)
	NestedScrollView scrollView;

	@BindView(android.R.id.empty)
    View emptyView;

	@BindView(R.id.parent_cont)
	CoordinatorLayout parentCont;

	@BindView(R.id.list_cont)
	LinearLayout scrollViewHolder;

	@BindView(R.id.device_title)
	TextView deviceTitle;

	@BindView(R.id.thread_list)
	LinearLayout threadList;

	@BindView(R.id.thread_cont)
	View threadCont;

	@BindView(R.id.section_list)
	LinearLayout sectionList;

	@BindView(R.id.thread_section_title)
	TextView threadListTitle;

	@BindView(R.id.device_section_title)
	TextView sectionListTitle;

	Context mContext;

	String mDeviceName;
	String mDeviceUrl;

	/**
	 * Cached thread results; null means not fetched yet, and an empty list stands in while a fetch
	 * runs.
	 */
	ArrayList<com.valvidex.labs.search.entities.Thread> threads;
	ArrayList<Section> sections;
	DeviceSearch deviceSearchHandler;
	ThreadSearch threadSearchHandler;
	SectionSearch sectionSearchHandler;
	String lastSearchQuery;
	/**
	 * Index in threads of the first thread on the current page; the buttons move it by
	 * THREAD_SIZE_LIMIT and searchDeviceThreads corrects it when out of range.
	 */
	int threadOffset;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		setTheme(Utils.getSetTheme());
		super.onCreate(savedInstanceState);
		mContext = this;

		setContentView(R.layout.activity_my_device);
		ButterKnife.bind(this);

		collapsingToolbarLayout.setTitleEnabled(false);
		getWindow().setTitle(" ");
		toolbar.setTitle(" ");

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		refreshButton.setClickListener(this);
		// Color 0 is fully transparent, so the collapsing header shows through the toolbar.
		toolbar.setBackgroundColor(0);

		init();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the request code used in onChangeDeviceClicked; a cancelled pick changes nothing.
		if(requestCode == 100 && resultCode == RESULT_OK)
		{
			Log.d("Device chosen [%s]", DeviceHelper.getDeviceName());

			// Clearing both caches and the offset makes the following refresh fetch lists for the
			// newly saved device instead of re-rendering the old ones.
			threads = null;
			sections = null;
			threadOffset = 0;

			// false keeps the current content on screen instead of switching to the loading view.
			refreshButtonClicked(false);
		}
	}

	@OnClick(R.id.back_button_cont)
	void onBackButtonClicked()
	{
		// The offset may go negative, which searchDeviceThreads wraps to the end: with 12 threads
		// at offset 0 it becomes max(0, 12 - 5) = 7, showing threads 7 to 11 with the page label
		// (2/3).
		threadOffset -= THREAD_SIZE_LIMIT;

		searchDeviceThreads();

		// Called again so the page label in the thread title follows the new offset.
		setDeviceTitle(mDeviceName);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@OnClick(R.id.change_device)
	void onChangeDeviceClicked()
	{
		startActivityForResult(new Intent(mContext, FindDeviceActivity.class), 100);
	}

	@Override
	public void onClick(final View v)
	{
		// The URL was stored on the clicked row by createListItem.
		Utils.launchInternalUrlWithTransition(this, (String) v.getTag(R.id.algolia_url));
	}

	@OnClick(R.id.forward_button_cont)
	void onForwardButtonClicked()
	{
		// Moving past the end wraps to the first page: with 12 threads, offset 5 becomes 10 and
		// shows threads 10 and 11, and 10 becomes 15, which searchDeviceThreads resets to 0.
		threadOffset += THREAD_SIZE_LIMIT;

		searchDeviceThreads();

		setDeviceTitle(mDeviceName);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home: {
				onBackPressed();
				return true;
			}
			default:
				return false;
		}
	}

	@Override
	public void refreshButtonClicked(final boolean clear)
	{
		if(clear)
			UIUtils.showLoadingProgress(scrollView, emptyView);

		// A saved device goes straight to its stored URL; otherwise the guessed name must first be
		// matched in searchDevice.
		if(DeviceHelper.deviceNameSaved())
		{
			mDeviceName = DeviceHelper.getDeviceName();
			searchSavedDevice();
		}
		else
		{
			mDeviceName = DeviceHelper.getDeviceName(null);

			searchDevice(mDeviceName);
		}

		// Sets the title at once with the current name; allSearchesCompletedCheck sets it again
		// once results arrive.
		setDeviceTitle(mDeviceName);
	}

	public void searchDevice(final String search)
	{
		lastSearchQuery = search;

		DeviceHelper.startSearch("prod_DEVICES", search, 0, deviceSearchHandler, false);
	}

	public void setDeviceTitle(String title)
	{
		String label = String.format(mContext.getString(R.string.my_device_phone_label), title);

		deviceTitle.setText(label);
		collapsingToolbarLayout.setTitle(label);

		// The thread title gets the page suffix from getThreadPage, such as " (2/3)".
		threadListTitle.setText(String.format(mContext.getString(R.string.my_device_thread_list_label), title) + getThreadPage());

		sectionListTitle.setText(String.format(mContext.getString(R.string.my_device_section_list_label), title));
	}

	public void showResultsCont(String message, final int state, final boolean error)
	{
		UIUtils.updateEmptyViewState(parentCont, scrollView, state);

		if(message != null)
			UIUtils.updateEmptyText(emptyView, message, error ? 0 : 1);
	}

	public void showScrollCont()
	{
		scrollView.setVisibility(View.VISIBLE);
	}

	private synchronized boolean allSearchesCompletedCheck()
	{
		// Called from both completion callbacks, so whichever search finishes second reveals the
		// content; synchronized keeps two checks from interleaving.
		if(threadSearchHandler == null || sectionSearchHandler == null) return false;

		if(!threadSearchHandler.successfullyCompleted || !sectionSearchHandler.successfullyCompleted)
			return false;

		// Refreshed here because the page count in the thread title is known only once threads are
		// loaded.
		setDeviceTitle(mDeviceName);

		showResultsCont(null, 1, false);
		showScrollCont();

		return true;
	}

	private void createListItem(final int layout, final ViewGroup parent, String title, String url, String description)
	{
		// Inflated with attachToRoot false so the parent's layout params apply, then added at the
		// end once the row is filled.
		final View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
		LinearLayout cont = (LinearLayout) view.findViewById(R.id.inner_cont);

		Utils.addRippleToView(mContext, cont, 0, R.color.accent);

		TextView titleTv = (TextView) view.findViewById(R.id.title);

		// A null or empty description hides the description view; the null check lets a layout
		// without that view pass in this branch only.
		if(description == null || description.isEmpty())
		{
			TextView descriptionTv = (TextView) view.findViewById(R.id.description);

			if(descriptionTv != null)
				descriptionTv.setVisibility(View.GONE);
		}
		else
			((TextView) view.findViewById(R.id.description)).setText(description.trim());

		// &quot; entities are turned back into quote characters before the title is passed through
		// colorBrackets and Html.fromHtml.
		titleTv.setText(Html.fromHtml(com.valvidex.labs.one.util.Utils.colorBrackets(StringUtils.removeWhiteSpaces(title).replaceAll("&quot;", "\""))));
		// onClick reads this tag to open the row's link.
		cont.setTag(R.id.algolia_url, url);
		cont.setOnClickListener(this);

		parent.addView(view);
	}

	private Device getDefaultDevice(final ArrayList<Device> devices, String deviceName)
	{
		// Checks at most the first five results: 8 devices give max 4 and 3 devices give max 2.
		// The list must not be empty, which deviceSearchCompleted ensures.
		int max = devices.size() >= 5 ? 4 : devices.size() - 1;
		Device device;

		for(int i = 0; i <= max; i++)
		{
			device = devices.get(i);

			// The match ignores case; with no match or a null name the first result is returned.
			if(deviceName != null && deviceName.toLowerCase().equals(device.deviceName.toLowerCase()))
				return device;
		}

		return devices.get(0);
	}

	private String getThreadPage()
	{
		int threadPageCount;

		try
		{
			// Rounded up: 12 threads give 3 pages. A null thread list makes the catch fall back
			// to 1.
			threadPageCount = Math.max(1, (threads.size() + THREAD_SIZE_LIMIT - 1) / THREAD_SIZE_LIMIT);
		}
		catch(final Exception e)
		{
			threadPageCount = 1;
		}

		int threadPageCurrent;

		try
		{
			// The current page is one-based: offset 7 gives 7 / 5 + 1 = 2.
			threadPageCurrent = Math.max(1, (threadOffset / THREAD_SIZE_LIMIT) + 1);
		}
		catch(final Exception e)
		{
			threadPageCurrent = 1;
		}

		return String.format(Locale.getDefault(), " (%s/%s)", threadPageCurrent, threadPageCount);
	}

	private void init()
	{
		threadOffset = 0;
		// CHANGING also animates the container's size as its children change; getLayoutTransition
		// is non-null only when the layout enables layout transitions.
		scrollViewHolder.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

		// Handlers must exist before refreshButtonClicked, since the searches it starts report to
		// them and allSearchesCompletedCheck reads their flags.
		deviceSearchHandler = new DeviceSearch(this);
		threadSearchHandler = new ThreadSearch(this);
		sectionSearchHandler = new SectionSearch(this);

		refreshButtonClicked(true);

		// The loaded event is logged only when a device was already saved before this screen
		// opened.
		if(DeviceHelper.deviceNameSaved())
		{
			EventHelper.MyDeviceLoaded(DeviceHelper.getDeviceName(), Build.MODEL);
		}
	}

	private <T extends BaseSearchEntity> void populateList(int offset, int maxLimit, final ArrayList<T> list, final ViewGroup parent, final int layout)
	{
		// Old rows are cleared first, so each call shows only the requested range.
		parent.removeAllViews();

		BaseSearchEntity item;

		// Renders entries from offset up to but not including maxLimit; the caller must clamp
		// maxLimit to the list size.
		while(offset < maxLimit)
		{
			item = list.get(offset);
			createListItem(layout, parent, item.getTitle(), item.getUrl(), item.getDescription());

			offset++;
		}

		parent.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
	}

	private String removeDuplicateWords(List<String> list, String remove)
	{
		for(String item : list)
		{
			// Pattern.quote matches the word literally. A word is removed only at the start or
			// after whitespace and only when whitespace follows, so a word ending the title stays:
			// with the word "Galaxy", "Galaxy S7 Themes" becomes "S7 Themes".
			remove = remove.replaceAll("(^|\\s+)" + Pattern.quote(item) + "(\\s+)", " ");
		}

		return remove.trim();
	}

	private void removeRootSection()
	{
		String aggregatedTitle = "";

		for(int i = 0; i < sections.size(); i++)
		{
			// if the url is the same as the deviceUrl, remove it since it is the root of the device
			if((sections.get(i).getUrl() + "/").equals(mDeviceUrl))
			{
				sections.remove(i);
				continue;
			}

			// Titles of the kept sections are merged into one string, which getDuplicateWords then
			// scans along with the remaining count minus one.
			aggregatedTitle = com.valvidex.labs.one.util.Utils.aggregateTitle(aggregatedTitle, sections.get(i).getTitle());
		}

		List<String> duplicateWords = com.valvidex.labs.one.util.Utils.getDuplicateWords(aggregatedTitle, sections.size() - 1);

		for(int i = 0; i < sections.size(); i++)
		{
			String current = sections.get(i).getTitle();

			// The cleaned title goes into forumTitle, while getTitle keeps supplying the source
			// text.
			sections.get(i).forumTitle = removeDuplicateWords(duplicateWords, current);
		}
	}

	private void searchDeviceSections()
	{
		if(sections == null)
		{
			sections = new ArrayList<>();

			// The empty list is set before the fetch, so later calls take the render branch until
			// results replace it.
			DeviceHelper.startSearch("prod_SECTIONS", mDeviceUrl, 0, sectionSearchHandler, true, 30);
		} else {
			int lastOffset = SECTION_SIZE_LIMIT;

			// Shows at most SECTION_SIZE_LIMIT entries: 14 sections show 10, while 6 show all 6.
			if(SECTION_SIZE_LIMIT >= sections.size())
			{
				lastOffset = sections.size();
			}

			populateList(0, lastOffset, sections, sectionList, R.layout.algolia_list_section_item);
		}
	}

	private void searchDeviceThreads()
	{
		if(threads == null)
		{
			threads = new ArrayList<>();

			DeviceHelper.startSearch("prod_THREADS", mDeviceUrl, 0, threadSearchHandler, true, 30);
		} else {
			int offset;
			int lastOffset;

			if(threadOffset < 0)
			{
				// wrap around to the last page
				offset = Math.max(0, threads.size() - THREAD_SIZE_LIMIT);
				lastOffset = threads.size();

				threadOffset = offset;
			}
			else if(threadOffset < threads.size())
			{
				// An offset inside the list asks for one page: offset 10 of 12 asks for 10 to 15,
				// which the clamp below cuts to 12.
				offset = threadOffset;
				lastOffset = threadOffset + THREAD_SIZE_LIMIT;
			}
			else
			{
				// An offset at or past the end restarts at the first page.
				offset = 0;
				threadOffset = offset;
				lastOffset = THREAD_SIZE_LIMIT;
			}

			populateList(offset, lastOffset >= threads.size() ? threads.size() : lastOffset, threads, threadList, R.layout.algolia_list_thread_item);
		}
	}

	private void searchSavedDevice()
	{
		// The stored device URL is the query for both the thread and the section search.
		mDeviceUrl = DeviceHelper.getDeviceUrl();

		Log.d("URL [%s]", mDeviceUrl);

		// With the caches already filled, as after a refresh-button press, these calls re-render
		// without fetching again.
		setDeviceImageHeader();
		searchDeviceThreads();
		searchDeviceSections();
	}

	private void setDeviceImageHeader()
	{
		final boolean hasSeparateHeaderImage = DeviceHelper.hasDeviceHeaderImage();
		final String image;
		final ImageView imageView;

		// Without a separate header image, the device picture goes into the small image view over
		// a white background; otherwise the header image fills the collapsing header.
		if(!hasSeparateHeaderImage)
		{
			image = DeviceHelper.getDeviceImage();
			imageView = deviceImage;

			collapsingToolbarLayout.setBackgroundColor(Color.WHITE);
			deviceImage.setVisibility(View.VISIBLE);
			deviceImageHeader.setVisibility(View.GONE);
		}
		else
		{
			image = DeviceHelper.getDeviceHeaderImage();
			imageView = deviceImageHeader;

			deviceImage.setVisibility(View.GONE);
			deviceImageHeader.setVisibility(View.VISIBLE);
		}

		Log.d("hasDeviceHeaderImage [%s]", hasSeparateHeaderImage);

		// Picasso loads the chosen value with an "http:" prefix into the selected view, and only
		// when a device image is stored.
		if(DeviceHelper.getDeviceImage() != null)
			Hub.getPicasso()
				.load("http:" + image)
				.into(imageView);
	}

	@Override
	public void deviceSearchCompleted(final DeviceContainer deviceContainer)
	{
		final ArrayList<Device> results = deviceContainer.getDevices();

		// Empty results change nothing, so the loading view stays.
		if(results.size() > 0)
		{
			Device device = getDefaultDevice(results, mDeviceName);
			mDeviceName = device.deviceName;

			EventHelper.MyDeviceGuessed(mDeviceName, Build.MODEL);

			// Persisted through DeviceHelper, from which searchSavedDevice then reads the URL and
			// images.
			DeviceHelper.setAllDeviceInfo(device.deviceName, device.url, device.deviceImage, device.headerImage);

			searchSavedDevice();
		}
	}

	@Override
	public void deviceSearchFailed()
	{
		// State 0 with error true shows the connection message in the empty view.
		showResultsCont(mContext.getString(R.string.network_connection_error), 0, true);
	}

	@Override
	public void threadSearchCompleted(final ThreadContainer threadContainer) {
		// Replacing the placeholder list makes searchDeviceThreads take its render branch at the
		// current threadOffset.
		threads = threadContainer.getThreads();

		Log.d("threadSearch results size [%s]", threads.size());

		searchDeviceThreads();

		allSearchesCompletedCheck();
	}

	@Override
	public void threadSearchFailed()
	{
		// Reset to null so the next refresh fetches again instead of rendering an empty list.
		threads = null;

		showResultsCont(mContext.getString(R.string.network_connection_error), 0, true);
	}

	@Override
	public void sectionSearchCompleted(final SectionContainer sectionContainer)
	{
		sections = sectionContainer.getSections();

		Log.d("sectionSearch results size [%s]", sections.size());

		// Must run before rendering, so the root entry is gone and the titles are already
		// shortened.
		removeRootSection();
		searchDeviceSections();

		allSearchesCompletedCheck();
	}

	@Override
	public void sectionSearchFailed()
	{
		sections = null;

		showResultsCont(mContext.getString(R.string.network_connection_error), 0, true);
	}
}
