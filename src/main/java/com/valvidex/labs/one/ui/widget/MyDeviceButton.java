/*
 * A FilterButton labelled with the my_device_jump_button string that opens MyDeviceActivity for a
 * result when clicked.
 */
package com.valvidex.labs.one.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.search.ui.MyDeviceActivity;
import com.valvidex.labs.views.FilterButton;

public class MyDeviceButton extends FilterButton {

    public MyDeviceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDeviceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void buttonClicked() {
        // The context is cast to Activity, so this button must live in an Activity; request code 2
        // comes back to that activity's onActivityResult.
        Intent i = new Intent(mContext, MyDeviceActivity.class);
        ((Activity) mContext).startActivityForResult(i, 2);
    }

    public void buttonColor(int color) {
        // Only the card takes the given colour; the text always uses the theme's themeTextDark
        // colour.
        buttonCont.setCardBackgroundColor(color);
        buttonText.setTextColor(Utils.getAttrColor(mContext, R.attr.themeTextDark));
    }

    @Override
    protected void init() {
        super.init();
        // Runs after the base init, so this label is the one applied.
        updateButton(mContext.getString(R.string.my_device_jump_button));
    }
}
