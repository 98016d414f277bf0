/*
 * Builds one slideshow page by inflating its layout into itself, binding wallpaperImage and
 * starting an asynchronous Picasso load. Success is reported on the shared event bus, and the
 * event carries the page position so listeners can tell which page finished.
 */
package com.valvidex.labs.tabs;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.WallpaperDownloaded;
import com.valvidex.labs.realm.WallpaperCache;

/**
 * One page of the wallpaper slideshow: the full image, resized to the given bounds. Once it has
 * loaded, a WallpaperDownloaded with the page's position is posted.
 */
public class WallpapersTabView extends RelativeLayout {
    @BindView(R.id.wallpaper_image)
    ImageView wallpaperImage;

    public WallpapersTabView(Activity activity, WallpaperCache wallpaper, final int position, int width, int height) {
        super(activity);

        inflate(activity, R.layout.fullscreen_wallpapers_tab, this);
        // Binding must follow the inflate, since wallpaperImage is looked up among the children
        // that were just inflated.
        ButterKnife.bind(this);

        // With onlyScaleDown and centerInside, a large image is shrunk to fit within width by
        // height and a small one is not enlarged. NO_STORE keeps these full images out of
        // Picasso's memory cache.
        Hub.getPicasso()
                .load(wallpaper.getImageUrl())
                .noFade()
                .resize(width, height)
                .onlyScaleDown()
                .centerInside()
                .placeholder(R.drawable.ic_loading_ss)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .into(wallpaperImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        Hub.getEventBus().post(new WallpaperDownloaded(position));
                    }

                    // A failed load posts nothing, so the placeholder stays and no
                    // WallpaperDownloaded arrives for this position.
                    @Override
                    public void onError() {
                    }
                });
    }
}
