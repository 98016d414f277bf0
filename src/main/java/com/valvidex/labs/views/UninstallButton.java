/*
 * A FilterButton whose click does nothing itself beyond posting an UninstallApp event on the Hub
 * event bus; subscribers act on it.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.UninstallApp;

public class UninstallButton extends FilterButton {

    public UninstallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UninstallButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void buttonClicked() {
        Hub.getEventBus().post(new UninstallApp());
    }

    /**
     * Only the background follows the given colour. The text always takes the theme's
     * themeTextDark attribute, whatever colour is passed.
     */
    public void buttonColor(int color) {
        buttonCont.setCardBackgroundColor(color);
        buttonText.setTextColor(Utils.getAttrColor(mContext, R.attr.themeTextDark));
    }
}
