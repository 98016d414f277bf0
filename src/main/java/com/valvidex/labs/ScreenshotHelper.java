/*
 * Lays out screenshot thumbnails as rows inside one vertical container, taking them from the
 * portrait and landscape lists it is given and removing each one it uses, so the caller's lists
 * end up empty. getScreenshots sets the widths from the row width and then alternates: a row of
 * three portraits, then one full-width landscape, while both kinds remain. Leftover portraits go
 * on a final shared row. Each thumbnail is added to the Hub.mAppScreenshotsCache that the
 * constructor creates, and the index it gets there is passed to ScreenshotsActivity when the
 * thumbnail is clicked.
 */
package com.valvidex.labs;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.valvidex.labs.entities.ScreenshotCache;
import com.valvidex.labs.entities.ScreenshotSubClass;

import java.util.ArrayList;

import trikita.log.Log;

public class ScreenshotHelper {
    static final int SCREENSHOTS_PER_ROW = 3;
    static final boolean IS_SS_CONT = true;
    Context mContext;
    int mSpacing, mPortraitWidth, mLandscapeWidth, mRowWidth;

    ArrayList<ScreenshotSubClass> portraitSs;
    ArrayList<ScreenshotSubClass> landscapeSs;


    /**
     * Last image added to the current row. The next add gives it a right margin, so spacing
     * appears only between neighbours.
     */
    ImageView previousIv;
    static final int ANY = 0, PORTRAIT = 1, LANDSCAPE = 2;

    public ScreenshotHelper(Context context, ArrayList<ScreenshotSubClass> portraitScreenshots, ArrayList<ScreenshotSubClass> landscapeScreenshots) {
        portraitSs = portraitScreenshots;
        landscapeSs = landscapeScreenshots;
        mContext = context;

        Hub.mAppScreenshotsCache = new ScreenshotCache();
    }

    /**
     * Consumes the first screenshot of the given type. Only PORTRAIT and LANDSCAPE pick one, so
     * the list for that type must be non-empty.
     */
    private void addScreenshot(LinearLayout rowCont, int type) {
        ScreenshotSubClass ss = null;
        switch (type) {
            case LANDSCAPE:
                ss = landscapeSs.get(0);
                landscapeSs.remove(0);
                break;
            case PORTRAIT:
                ss = portraitSs.get(0);
                portraitSs.remove(0);
                break;
        }
        ImageView screenshot = new ImageView(mContext);
        Picasso.with(mContext).load(ss.thumbnail.url).placeholder(R.drawable.ic_loading_ss).into(screenshot);
        // addPadding resets the previous image's margins to (0, 0, mSpacing, 0), which also clears
        // its bottom margin. In the end only the last image in a row keeps the bottom spacing set
        // below.
        addPadding(previousIv);
        previousIv = screenshot;
        rowCont.addView(screenshot);
        screenshot.setBackgroundColor(Utils.getColor(mContext, R.color.black));
        screenshot.setScaleType(ImageView.ScaleType.FIT_XY);
        screenshot.setAdjustViewBounds(true);
        // Copies the params that addView attached. A portrait takes a third of the row width, and
        // a landscape takes the whole row.
        LinearLayout.LayoutParams ssParams = new LinearLayout.LayoutParams(screenshot.getLayoutParams());
        if (type == PORTRAIT) {
            ssParams.width = mPortraitWidth;
        } else {
            ssParams.width = mLandscapeWidth;
        }
        // The cache index is captured at this point so each click opens the pager on this same
        // screenshot.
        final int position = Hub.mAppScreenshotsCache.addSs(ss);
        screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext.getApplicationContext(), ScreenshotsActivity.class);
                intent.putExtra("transition_position", position);
                mContext.startActivity(intent);
            }
        });

        // Keeps the existing right margin and adds mSpacing below, separating this row from the
        // next.
        ssParams.setMargins(0, 0, ssParams.rightMargin, mSpacing);
        screenshot.setLayoutParams(ssParams);
    }

    private LinearLayout createRowCont() {
        return createRowCont(false);
    }

    /**
     * The outer container stacks rows vertically, and each row lines its images up horizontally.
     * Centring keeps a short final row in the middle.
     */
    private LinearLayout createRowCont(boolean isCont) {
        LinearLayout rowCont = new LinearLayout(mContext);
        rowCont.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rowCont.setOrientation(isCont ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        rowCont.setBackgroundColor(Utils.getAttrColor(mContext, R.attr.detailsBg));
        rowCont.setGravity(Gravity.CENTER_HORIZONTAL);
        return rowCont;
    }

    private boolean fullPortraitRow() {
        return portraitSs.size() >= SCREENSHOTS_PER_ROW;
    }

    private boolean fullerPortraitRow() {
        return portraitSs.size() > SCREENSHOTS_PER_ROW;
    }

    private boolean hasLeftovers(int type) {
        return type == PORTRAIT ? portraitSs.size() > 0 : type == LANDSCAPE ? landscapeSs.size() > 0 : portraitSs.size() > 0 || landscapeSs.size() > 0;
    }

    public void addPadding(ImageView iv) {
        if (iv != null) {
            LinearLayout.LayoutParams ssParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            ssParams.setMargins(0, 0, mSpacing, 0);
            iv.setLayoutParams(ssParams);
        }
    }

    public LinearLayout getScreenshots(int rowWidth) {
        LinearLayout container = createRowCont(IS_SS_CONT);
        mRowWidth = rowWidth;
        mSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.screenshot_spacing);
        // Integer division: a row width of 1000 gives 333 per portrait, and the leftover pixel
        // stays unused.
        mPortraitWidth = mRowWidth / SCREENSHOTS_PER_ROW;
        mLandscapeWidth = mRowWidth;
        LinearLayout rowCont;
        Log.d("mRowWidth: " + mRowWidth + " mSpacing: " + mSpacing + " mPortraitWidth: " + mPortraitWidth);
        boolean pNext = true; //portrait next
        // Traced with 7 portraits and 1 landscape: a row of 3, the landscape, a row of 3, and then
        // the last portrait alone on a row.
        while (hasLeftovers(ANY)) {
            rowCont = createRowCont();
            if (pNext && fullPortraitRow()) {
                previousIv = null; // add padding comes first in the add Screenshot call, only used if Iv !=null
                for (int i = 0; i < SCREENSHOTS_PER_ROW; i++)
                    addScreenshot(rowCont, PORTRAIT);
                pNext = false;
            } else if (hasLeftovers(LANDSCAPE)) {
                previousIv = null;
                addScreenshot(rowCont, LANDSCAPE); // needs landscape
                pNext = true;
            } else if (fullerPortraitRow() && !hasLeftovers(LANDSCAPE)) {
                previousIv = null;
                pNext = true;
                continue;
            } else if (hasLeftovers(PORTRAIT) && !hasLeftovers(LANDSCAPE)) {
                // add the remaining portraits to one row
                previousIv = null;
                // Example: with 2 or 3 portraits left and no landscape, all of them share this one
                // row.
                while (hasLeftovers(PORTRAIT)) {
                    addScreenshot(rowCont, PORTRAIT);
                }
            } else {
                Log.d("added blank line?! hloP==%s hloL==%s pNext==%s pSize==%s", hasLeftovers(PORTRAIT), hasLeftovers(LANDSCAPE), pNext, portraitSs.size());
                break;
            }
            container.addView(rowCont);
        }
        return container;
    }
}
