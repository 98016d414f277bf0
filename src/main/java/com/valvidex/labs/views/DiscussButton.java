/*
 * A FilterButton variant that opens a forum link. It inflates its own layout with a launch icon
 * and holds a URL set by setUrl. On click it posts a LaunchForums event carrying that URL on the
 * shared event bus. textColor and launchIconColor restyle it for an inverted background.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.LaunchForums;

public class DiscussButton extends FilterButton {

    /**
     * The last value passed to setUrl; it is null until setUrl is called.
     */
    String  forumUrl;
    @BindView(R.id.button_launch_img)
    ImageView launchButton;

    public DiscussButton(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public DiscussButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void buttonClicked() {
        Hub.getEventBus().post(new LaunchForums(forumUrl));
    }

    @Override
    public void init() {
        // launchButton is bound against the inflated view before that view is added as a child.
        View v = inflate(mContext, R.layout.main_gridview_button_discuss, null);
        ButterKnife.bind(this, v);

        addView(v);
    }

    public void launchIconColor(int color) {
        Drawable drawable = launchButton.getDrawable();
        Utils.getTintedDrawable(drawable, color);
    }

    public void setUrl(String forumsUrl) {
        forumUrl = forumsUrl;
    }

    public void textColor(int color) {
        // Sets the card to the theme's inverted background and the label to color, so the button
        // reads as inverted compared to the other buttons.
        buttonCont.setCardBackgroundColor(Utils.getAttrColor(mContext, R.attr.mainGridviewButtonInvertedBg));
        buttonText.setTextColor(color);
    }
}
