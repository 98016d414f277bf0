package com.valvidex.labs.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvidex.labs.R;
import com.valvidex.labs.Utils;

/**
 * One release channel (0 alpha, 1 beta, 2 stable) in the release channel dialog. A click hands
 * the channel to the dialog, which then colours every channel button.
 */
public class ChannelSelectButton extends FilterButton {

    int mReleaseType;
    int mColor;
    ReleaseChannelDialog mListener;

    public ChannelSelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void buttonClicked() {
        // Until setListener has run, a click does nothing.
        if (mListener != null) {
            mListener.buttonPressed(mReleaseType);
        }
    }

    /**
     * The selected channel takes the accent colour; the others the raised background with
     * secondary text.
     */
    public void buttonColor(boolean selected) {
        buttonCont.setCardBackgroundColor(selected ? mColor : Utils.getAttrColor(mContext, R.attr.raisedBg));
        buttonText.setTextColor(Utils.getAttrColor(mContext, selected ? R.attr.themeTextDark : R.attr.themeTextSecondary));
    }

    public void setListener(ReleaseChannelDialog listener) {
        mListener = listener;
    }

    /**
     * mColor is set before buttonColor, which reads it when the button is selected.
     */
    public void setup(int releaseType, boolean selected, int color) {
        mReleaseType = releaseType;
        mColor = color;
        buttonColor(selected);
    }
}
