/*
 * Builds a material dialog that lists the permissions a build requests. On agree, it posts a
 * StartDownload event for that build and the current item. The constructor sets up content only
 * when both the build's permission ids and Hub.mAppPermissions are present; otherwise it logs and
 * leaves the builder unconfigured. Names come from the app or Xposed permission map, chosen by tab
 * type, and the item icon loads into the header asynchronously through Picasso.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.Build;
import com.valvidex.labs.entities.StartDownload;

import trikita.log.Log;

public class PermissionsDialog extends MaterialDialog.Builder {

    int mTabType;
    int mColor;
    Context mContext;
    Integer[] mPermissionIds;
    String mBuildId;
    /**
     * Kept in a field because Picasso holds a Target only weakly; without this reference the
     * target could be collected before the icon arrives.
     */
    IconTarget mTarget;

    public PermissionsDialog(Context context, int tabType, Build build, int color) {
        super(context);

        mContext = context;
        mColor = color;
        mBuildId = String.valueOf(build.build_id);
        mPermissionIds = build.permission_ids;
        mTabType = tabType;

        if (mPermissionIds == null || Hub.mAppPermissions == null) {
            Log.d("Build is null for new PermissionsDialog! %s perms: %s", mBuildId, Hub.mAppPermissions);
        } else {
            init();
        }
    }

    private LinearLayout buildPermissions() {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater li = LayoutInflater.from(mContext);

        // One inflated row per permission id, in array order.
        for (Integer i : mPermissionIds) {
            LinearLayout permRow = (LinearLayout) li.inflate(R.layout.permission_item, ll, false);
            TextView perm = (TextView) permRow.findViewById(R.id.permission_name);
            // Tints the row's left compound drawable with the dialog color, so the permission_item
            // layout must set a left drawable.
            perm.getCompoundDrawables()[0].setColorFilter(mColor, PorterDuff.Mode.SRC_IN);
            // Tab type 0 reads the app permission map and any other value reads the Xposed map;
            // each id must be a key there.
            perm.setText(mTabType == 0 ? Hub.mAppPermissions.get(i).name : Hub.mXposedPermissions.get(i).name);
            ll.addView(permRow);
        }

        return ll;
    }

    private void init() {
        //load the app icon async
        mTarget = new IconTarget(this);
        // A null or empty icon URL falls back to the bundled drawable.
        if (Hub.mItem.iconUrl == null || Hub.mItem.iconUrl.isEmpty()) {
            Hub.getPicasso().load(R.drawable.xposed_icon).into(mTarget);
        } else {
            Hub.getPicasso().load(Hub.mItem.iconUrl).into(mTarget);
        }

        title(mContext.getString(R.string.permissions_title));

        customView(buildPermissions(), true);

        positiveText(R.string.permissions_dialog_agree);
        negativeText(R.string.permissions_dialog_disagree);

        titleColor(mColor);
        positiveColor(mColor);
        negativeColor(mColor);

        // Copied into finals so the callback sends the build and item captured now, even if
        // Hub.mItem changes before agree.
        final String buildId = mBuildId;
        final String uuid = Hub.mItem.uuid;

        callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                Hub.getEventBus().post(new StartDownload(buildId, uuid));
            }
        });
    }

    private class IconTarget implements Target {

        PermissionsDialog mPd;

        public IconTarget(PermissionsDialog pd) {
            mPd = pd;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Wraps the bitmap with the context's resources for density, then caps it to the
            // default icon size.
            mPd.icon(new BitmapDrawable(mContext.getResources(), bitmap));
            mPd.limitIconToDefaultSize();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            //no-op
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            //no-op
        }
    }
}
