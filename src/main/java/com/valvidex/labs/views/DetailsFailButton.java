package com.valvidex.labs.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.DetailsFailed;

/**
 * Shown when the item could not be found; a click posts DetailsFailed, which drops the cached item
 * and closes the details screen.
 */
public class DetailsFailButton extends FilterButton {

    public DetailsFailButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void buttonClicked() {
        Hub.getEventBus().post(new DetailsFailed());
    }

    /**
     * The card takes whatever colour is passed, while the text always takes the theme's dark text
     * colour.
     */
    public void buttonColor(int color) {
        buttonCont.setCardBackgroundColor(color);
        buttonText.setTextColor(Utils.getAttrColor(mContext, R.attr.themeTextDark));
    }
}
