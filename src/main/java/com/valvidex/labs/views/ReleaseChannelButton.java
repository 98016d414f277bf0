/*
 * A filter button whose click posts a ShowReleaseChanDialog event on the shared event bus;
 * buttonColor recolors its inherited card and text.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.ShowReleaseChanDialog;

public class ReleaseChannelButton extends FilterButton {

    public ReleaseChannelButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseChannelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void buttonClicked() {
        Hub.getEventBus().post(new ShowReleaseChanDialog());
    }

    /**
     * Only the background follows the given color; the text always takes the theme's themeTextDark
     * color.
     */
    public void buttonColor(int color) {
        buttonCont.setCardBackgroundColor(color);
        buttonText.setTextColor(Utils.getAttrColor(mContext, R.attr.themeTextDark));
    }
}
