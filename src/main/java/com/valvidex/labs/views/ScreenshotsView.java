/*
 * A scrolling container that shows screenshot rows supplied by its presenter, with a loading card
 * that shows either a spinner or an error message. The constructor creates a ScreenshotsPresenter,
 * and the view hands itself to it as the view listener once its child views are bound. It
 * registers the presenter when attached to a window and unregisters it when detached.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.interfaces.IScreenshotsView;
import com.valvidex.labs.presenters.ScreenshotsPresenter;

public class ScreenshotsView extends NestedScrollView implements IScreenshotsView {

    Context mContext;
    ScreenshotsPresenter presenter;

    @BindView(R.id.screenshots_loading) ProgressBar progressBar;
    @BindView(R.id.scroll_cont) RelativeLayout scrollCont;
    @BindView(R.id.loading_cont) CardView loadingCont;
    @BindView(R.id.loading_error) TextView loadingError;

    public ScreenshotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        presenter = new ScreenshotsPresenter(context);
    }

    public void addScreenshots(LinearLayout view) {
        // Each call appends another row and nothing here removes earlier rows, so repeated calls
        // stack their rows inside scrollCont.
        scrollCont.addView(view);
    }

    public int getRowWidth() {
        // Returns 0 until the view has been measured at least once.
        return this.getMeasuredWidth();
    }

    public void onAttachedToWindow(){
        super.onAttachedToWindow();

        if (presenter != null)
            presenter.register();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.unregister();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding comes first so the view fields are set before the presenter gets this view as
        // its listener.
        ButterKnife.bind(this);
        presenter.setViewListener(this);
        Utils.colorizeIndeterminateDrawable(progressBar, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));
    }

    @Override
    public void stopProgressBar() {
        progressBar.setVisibility(GONE);
        loadingCont.setVisibility(GONE);
    }

    @Override
    public void updateLoadingCont(String text) {
        loadingCont.setVisibility(VISIBLE);
        loadingError.setText(text);
    }
}
