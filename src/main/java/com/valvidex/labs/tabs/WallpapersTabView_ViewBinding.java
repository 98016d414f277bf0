/*
 * Binds the wallpaper image of a WallpapersTabView from its source view and clears it on unbind.
 * Each binding can be unbound only once, because unbind nulls the target and a second call throws.
 */
package com.valvidex.labs.tabs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class WallpapersTabView_ViewBinding<T extends WallpapersTabView> implements Unbinder {
  protected T target;

  public WallpapersTabView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.wallpaper_image is absent or is not an ImageView,
    // naming the field in the message.
    target.wallpaperImage = Utils.findRequiredViewAsType(source, R.id.wallpaper_image, "field 'wallpaperImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wallpaperImage = null;

    this.target = null;
  }
}
