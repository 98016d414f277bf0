package com.valvidex.labs.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.ShowChangelogDialog;

/**
 * Details-screen button whose click only posts a ShowChangelogDialog event; the details activity
 * shows the dialog.
 */
public class ChangelogButton extends FilterButton {

    public ChangelogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void buttonClicked() {
        Hub.getEventBus().post(new ShowChangelogDialog());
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
