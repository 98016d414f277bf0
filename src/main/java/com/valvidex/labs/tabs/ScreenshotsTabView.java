/*
 * Shows one screenshot full-screen and toggles the system bars on tap. The constructor inflates
 * the layout and loads the image for index from Hub.mAppScreenshotsCache with Picasso, scaled down
 * to fit width by height, then hides the bars. A single tap hides the bars if navigation is
 * showing. Otherwise the tap shows them and schedules mHideHandler to hide them again after two
 * seconds. The context must be a ScreenshotsActivity, because the constructor casts it.
 */
package com.valvidex.labs.tabs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.ScreenshotsActivity;

public class ScreenshotsTabView extends RelativeLayout {
    Context mContext;
    ScreenshotsActivity mActivity;

    @BindView(R.id.screenshot_image)
    ImageView screenshotImage;

    public ScreenshotsTabView(Context context) {
        super(context);
    }

    public ScreenshotsTabView(Context context, int index, int width, int height) {
        super(context);
        this.mContext = context;
        // The cast throws ClassCastException for any other context; the activity's window provides
        // the decor view that the visibility flags are set on.
        mActivity = (ScreenshotsActivity) context;

        inflate(this.mContext, R.layout.fullscreen_screenshots_tab, this);
        ButterKnife.bind(this);

        // onlyScaleDown shrinks large images to fit width by height but keeps smaller ones at
        // their size, and NO_STORE keeps the decoded bitmap out of Picasso's memory cache, so
        // returning to a page loads it again.
        Picasso.with(this.mContext)
                .load(Hub.mAppScreenshotsCache.getImageUrl(index))
                .noFade()
                .resize(width, height)
                .onlyScaleDown()
                .placeholder(R.drawable.ic_loading_ss)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .into(screenshotImage);

        // Must be set before hideifVisible below and before any tap, since every visibility method
        // reads it.
        mDecorView = mActivity.getWindow().getDecorView();
        this.setClickable(true);
        // Only single taps are acted on; onSingleTapUp returns true to mark the tap as handled.
        final GestureDetector clickDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (!hideifVisible()) {
                    showSystemUI();
                }

                return true;
            }
        });

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return clickDetector.onTouchEvent(event);
            }
        });

        hideifVisible();
    }

    private static final int INITIAL_HIDE_DELAY = 2000; // milliseconds
    /**
     * Every message hides the bars whatever its what value; delayedHide only ever sends what 0.
     */
    private final Handler mHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideSystemUI();
        }
    };

    private View mDecorView;

    private void delayedHide(int delayMillis) {
        // Pending hides are removed first so the countdown restarts: repeated taps within two
        // seconds push the hide back instead of queuing several.
        mHideHandler.removeMessages(0);
        mHideHandler.sendEmptyMessageDelayed(0, delayMillis);
    }

    private void hideSystemUI() {
        // IMMERSIVE keeps the bars hidden while the user touches the content until a swipe from
        // the screen edge reveals them, and LOW_PROFILE dims anything still shown.
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private boolean hideifVisible() {
        // A clear HIDE_NAVIGATION bit is read as bars visible; after showSystemUI only layout
        // flags are set, so the next tap hides the bars.
        boolean needToHideUI = ((mDecorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0);

        if (needToHideUI) {
            hideSystemUI();
        }

        return needToHideUI;
    }

    private void showSystemUI() {
        // Keeps only the layout flags so content stays laid out full-screen and does not move when
        // the bars appear.
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        delayedHide(INITIAL_HIDE_DELAY);
    }
}
