/*
 * Renders a rating string as a row of five star ImageViews. A fill method stores the rating with a
 * size index. populateContainer then renders either at once or in the onPostExecute of an
 * AsyncTask whose background step does nothing. renderStars rounds the rating to the nearest half
 * and splits it into whole and fractional parts. It then asks getStar for each star, which reads
 * mContext and mInverted to load, tint and size the drawable.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;

public class RatingLinearLayout extends LinearLayout {

    /**
     * These index the heights and margins arrays built in getStar, so they must stay 0, 1 and 2.
     */
    static final int SMALL = 0;
    static final int MEDIUM = 1;
    static final int LARGE = 2;
    ColorFilter mColorFilter;
    String mRating;
    Context mContext;
    boolean mInverted;
    boolean asyncStars;

    public RatingLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public RatingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RatingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Receives the text after the dot of a half-rounded rating, where "5" marks a half star and
     * "0" marks none.
     */
    private boolean addHalf(String rating) {
        return rating.equals("5");
    }

    private String[] getRatingSplit() {
        String normalizedRating = mRating;

        // Workaround in case of a non dotted output
        normalizedRating = normalizedRating.replace(",", ".");

        // Example: "3,7" becomes "3.7", rounds to "3.5" and splits into "3" and "5"; the dot is
        // escaped because split takes a regex.
        String destructedRating = roundToHalf(normalizedRating);
        return destructedRating.split("\\.");
    }

    /**
     * A full star wins over a half star when both flags are set; otherwise the empty star is used.
     */
    private ImageView getStar(int size, boolean isBaseStar, boolean addHalf) {
        Resources resources = mContext.getResources();
        final int[] heights = {
                resources.getDimensionPixelSize(R.dimen.rating_small),
                resources.getDimensionPixelSize(R.dimen.rating_medium),
                resources.getDimensionPixelSize(R.dimen.rating_large)
        };

        // Spacing between each star
        final int[] margins = {
                resources.getDimensionPixelSize(R.dimen.rating_small_space),
                resources.getDimensionPixelSize(R.dimen.rating_medium_space),
                resources.getDimensionPixelSize(R.dimen.rating_large_space)
        };

        ImageView star = new ImageView(mContext);
        star.setScaleType(ImageView.ScaleType.FIT_XY);
        star.setAdjustViewBounds(true);

        Drawable starDrawable;
        if (isBaseStar) {
            starDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.ic_action_star_10));
        } else if (addHalf) {
            starDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.ic_action_star_5));
        } else {
            starDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.ic_action_star_0));
        }
        // mutate gives this drawable its own state, so tinting it leaves other drawables loaded
        // from the same resource unchanged.
        if(mInverted) {
            starDrawable = starDrawable.mutate();
            Utils.getTintedDrawable(starDrawable, Utils.getColor(mContext, R.color.primary));
        }

        star.setImageDrawable(starDrawable);

        // Star icon size
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.height = heights[size];
        layoutParams.width = heights[size];

        int margin = margins[size];
        layoutParams.setMargins(margin, 0, margin, 0);

        star.setLayoutParams(layoutParams);

        return star;
    }

    private void populateContainer(final int size, String rating) {
        mRating = rating;

        if (isAsyncStars()) {
            renderStars(size);
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void s) {
                    renderStars(size);
                }
            }.execute();
        }
    }

    private void renderStars(int size) {
        // Clearing first stops repeated fill calls from appending more stars to the row.
        removeAllViews();

        mColorFilter = new ColorMatrixColorFilter(new float[]{
                -1.0f, 0, 0, 0, 255, // red
                0, -1.0f, 0, 0, 255, // green
                0, 0, -1.0f, 0, 255, // blue
                0, 0, 0, 1.0f, 0     // alpha
        });

        String ratingSplit[] = getRatingSplit();

        // Example: "3.5" gives baseStar 3 and halfStar 4, so stars 1 to 3 are full, star 4 is half
        // and star 5 is empty; "4.0" leaves halfStar at 0, which matches no star.
        int baseStar = (Integer.valueOf(ratingSplit[0]));
        int halfStar = 0;

        if (ratingSplit.length > 1) {
            String littleStar = ratingSplit[1];
            if (addHalf(littleStar)) {
                halfStar = baseStar + 1;
            }
        }

        for (int starNumber = 1; starNumber < 6; ++starNumber) {
            boolean isBaseStar = baseStar >= starNumber;
            boolean hasDecimal = starNumber == halfStar;

            addView(getStar(size, isBaseStar, hasDecimal));
        }
    }

    /**
     * Doubles, rounds to a whole number and halves, e.g. 2.74 becomes 5.48, then 5, then "2.5";
     * text that does not parse yields "5", which is drawn as five full stars.
     */
    public static String roundToHalf(String number) {
        String roundedRating = "5";

        try {
            Double d = Double.valueOf(number);
            d = ((double) Math.round(d * 2)) / 2;

            roundedRating = String.valueOf(d);
        } catch (NumberFormatException ignored) {
        }

        return roundedRating;
    }

    /**
     * Takes the inversion from Hub.isDark, then draws "0", which rounds to "0.0" and shows five
     * empty stars.
     */
    public void fillLarge() {
        mInverted = Hub.isDark;
        fillLarge("0");
    }

    public void fillLarge(String rating) {
        populateContainer(LARGE, rating);
    }

    public void fillMedium(String rating) {
        populateContainer(MEDIUM, rating);
    }

    public void fillSmall(String rating) {
        populateContainer(SMALL, rating);
    }

    public void init(Context context) {
        mContext = context;
    }

    public void invert() {
        mInverted = true;
    }

    public boolean isAsyncStars() {
        return asyncStars;
    }

    public void setAsyncStars(boolean asyncStars) {
        this.asyncStars = asyncStars;
    }
}
