package com.valvidex.labs.one.ui.listener;

import android.content.Context;
import android.view.View;

import com.valvidex.labs.Utils;
import com.valvidex.labs.one.ui.helper.UrlParseHelper;

/**
 * Opens the forum profile of the user whose id is the clicked avatar's tag. The app has no
 * profile screen of its own, so the profile page opens as a web page; an avatar without an id does
 * nothing.
 */
public class AvatarClickListener implements View.OnClickListener {

    Context mContext;

    public AvatarClickListener(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        Object userId = view.getTag();
        // An untagged avatar, or one whose tag prints as empty text, opens nothing.
        if (userId == null || userId.toString().isEmpty()) {
            return;
        }

        // The tag's toString() becomes the u parameter: tag 42 gives "/member.php?u=42", made
        // whole on the forum base.
        Utils.launchUrl(mContext, UrlParseHelper.getAbsoluteUrl("/member.php?u=" + userId));
    }
}
