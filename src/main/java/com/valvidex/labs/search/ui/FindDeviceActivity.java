/*
 * Lets the user pick their device from search results for a name that starts as a guess and can be
 * edited. onCreate binds the views, wires the adapter and refresh button, and may show a one-time
 * intro dialog. Every onResume registers with the Otto bus and reruns the adapter search for
 * mDeviceName. Editing through the FAB dialog replaces mDeviceName and searches again. When a
 * DeviceChosen event arrives on the bus, the choice is logged and the activity finishes with
 * RESULT_OK for its caller.
 */
package com.valvidex.labs.search.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.XDALinerLayoutManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.EventHelper;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.one.interfaces.IRefreshButtonClick;
import com.valvidex.labs.one.ui.widget.RefreshButton;
import com.valvidex.labs.one.util.UIUtils;
import com.valvidex.labs.search.adapters.FindDeviceAdapter;
import com.valvidex.labs.search.entities.DeviceChosen;
import com.valvidex.labs.search.utils.DeviceHelper;

public class FindDeviceActivity extends AppCompatActivity implements IRefreshButtonClick
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_label)
    TextView searchLabel;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(android.R.id.empty)
    View emptyView;

    @BindView(R.id.refresh_button)
    RefreshButton refreshButton;

    @BindView(R.id.parent_cont)
    RelativeLayout parentCont;

    @BindView(R.id.search_devices_fab)
    FloatingActionButton fab;

    Context mContext;
    /**
     * Current search text; it starts as DeviceHelper.getDeviceName(null), changes through the
     * input dialog and survives recreation through the saved instance state.
     */
    String mDeviceName;
    /**
     * Tracks whether this activity is on the event bus, so register and unregister each reach the
     * bus only once per cycle.
     */
    boolean mRegistered;
    private FindDeviceAdapter mAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(com.valvidex.labs.Utils.getSetTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_device);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }

        mContext = this;
        mAdapter = new FindDeviceAdapter(mContext, this);

        mDeviceName = DeviceHelper.getDeviceName(null);

        // Binding has to follow setContentView because views are looked up in the inflated layout;
        // before this line every bound field is null.
        ButterKnife.bind(this);

        getWindow().setTitle(getResources().getString(R.string.choose_your_device));
        toolbar.setTitle(getResources().getString(R.string.choose_your_device));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refreshButton.setClickListener(this);
        com.valvidex.labs.one.util.Utils.runPopAnimation(false, fab, fab.getContext());

        recyclerView.setLayoutManager(new XDALinerLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // 2 is the value of View.OVER_SCROLL_NEVER, which turns off the overscroll effect on the
        // list.
        ViewCompat.setOverScrollMode(recyclerView, 2);

        firstTimeDialogCheck();
    }

    @Subscribe
    public void onDeviceChosen(final DeviceChosen deviceChosen)
    {
        // Logs the search term of the picked result together with the typed name and the hardware
        // model before closing.
        EventHelper.MyDeviceSelected(deviceChosen.searchTerm, mDeviceName, Build.MODEL);

        // RESULT_OK is what MyDeviceActivity checks in onActivityResult before reloading its lists
        // for the new device.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate and before onResume, so the search started in onResume uses the
        // restored name rather than the fresh guess.
        mDeviceName = savedInstanceState.getString("deviceName");
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // onResume can run several times before onStop; mRegistered makes repeated calls do
        // nothing.
        register();
        // Every resume reruns the search with the loading view shown, including after returning
        // from another screen.
        refreshButtonClicked(true);
        setSearchLabel(mDeviceName);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putString("deviceName", mDeviceName);
    }

    @OnClick(R.id.search_devices_fab)
    void onSearchFabClicked()
    {
        // The input is prefilled with the current name and has no hint; onInput receives the
        // submitted text.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
            .title(R.string.my_device_find_device_title)
            .content(R.string.my_device_find_device_content)
            .inputType(InputType.TYPE_CLASS_TEXT)
            .input(null, mDeviceName, new MaterialDialog.InputCallback()
            {
                @Override
                public void onInput(final MaterialDialog dialog, final CharSequence input)
                {
                    mDeviceName = input.toString();
                    setSearchLabel(mDeviceName);
                    // Searches with the new name at once, so the label and the results match what
                    // was typed.
                    refreshButtonClicked(true);
                }
            }).build();

        final EditText editText = dialog.getInputEditText();

        if(editText != null)
        {
            editText.requestFocus();
            // Selection is posted to run after the pending layout pass, so the whole prefilled
            // name is selected and typing replaces it.
            editText.post(new Runnable()
            {
                @Override
                public void run() {
                    editText.selectAll();
                }
            });
        }

        dialog.show();
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // Bus registration ends on stop, and onResume registers again on the way back.
        unregister();
    }

    @Override
    public void refreshButtonClicked(final boolean clear)
    {
        if(clear)
        {
            // With clear false the current rows stay visible while the adapter searches again.
            UIUtils.showLoadingProgress(recyclerView, emptyView);
        }

        mAdapter.search(mDeviceName);
    }

    public void register()
    {
        if(!mRegistered)
        {
            Hub.getEventBus().register(this);
            mRegistered = true;
        }
    }

    public void setSearchLabel(String deviceName)
    {
        searchLabel.setText(String.format(getString(R.string.my_device_find_device_results), deviceName));
    }

    /**
     * Switches parentCont between list and empty view by state; a null message leaves the empty
     * text unchanged, and error selects mode 0 instead of 1.
     */
    public void showResultsList(String message, final int state, final boolean error)
    {
        UIUtils.updateEmptyViewState(parentCont, recyclerView, state);

        if(message != null)
        {
            UIUtils.updateEmptyText(emptyView, message, error ? 0 : 1);
        }
    }

    public void unregister()
    {
        try
        {
            if(mRegistered)
            {
                Hub.getEventBus().unregister(this);
            }

            // The flag is cleared only when the bus call does not throw; a thrown exception is
            // swallowed and leaves mRegistered as it was.
            mRegistered = false;
        }
        catch(final Exception e)
        {

        }
    }

    private void firstTimeDialogCheck()
    {
        // The preference reads as false until set, so the intro dialog shows on the first open.
        if(!Hub.getSharedPrefsHelper().getBoolean("device_find_first_time", false))
        {
            new MaterialDialog.Builder(FindDeviceActivity.this)
                .title(R.string.choose_your_device)
                .content(R.string.choose_your_device_first_text)
                .positiveText(R.string.choose_your_device_done)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which)
                    {
                        // onAny fires only for a button press, so closing the dialog another way
                        // leaves the preference false and the dialog appears again next time.
                        Hub.getSharedPrefsHelper().setPref("device_find_first_time", true);
                    }
                })
                .show();
        }
    }
}
