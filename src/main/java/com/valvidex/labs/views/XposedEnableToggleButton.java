/*
 * A FilterButton that toggles Xposed. Its only state is the label text: setButtonEnabled writes
 * the label, and a click reads it back to choose the boolean sent in an XposedEnableToggleClick
 * event on the Hub bus.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.XposedEnableToggleClick;

/**
 * A button to toggle Xposed enable / disable
 * Contains (localised) titles of Enabled and Disabled
 */
public class XposedEnableToggleButton extends FilterButton {
    public XposedEnableToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XposedEnableToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void buttonClicked() {
        // The label must exactly match the localised xposed_toggle_enabled string to count as
        // enabled. After setButtonEnabled(true), the label is the disabled string, so a click
        // posts true.
        boolean enabled = buttonText.getText().toString().equals(mContext.getString(R.string.xposed_toggle_enabled));
        Hub.getEventBus().post(new XposedEnableToggleClick(!enabled));
    }

    public void buttonColor(int color) {
        int textColour = Utils.getAttrColor(mContext, R.attr.themeTextDark);
        buttonCont.setCardBackgroundColor(color);
        buttonText.setTextColor(textColour);
    }

    public void setButtonEnabled(boolean enabled) {
        // The mapping is inverted: true shows xposed_toggle_disabled and false shows
        // xposed_toggle_enabled.
        int text = enabled ? R.string.xposed_toggle_disabled : R.string.xposed_toggle_enabled;
        buttonText.setText(mContext.getString(text));
    }
}
