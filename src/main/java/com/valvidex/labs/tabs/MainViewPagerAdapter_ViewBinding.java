/*
 * Binds the four recycler-view fields of a MainViewPagerAdapter by looking up each id under source
 * and checking its class, and clears them again in unbind. A missing or wrongly typed view throws
 * during construction. unbind may run once, and a second call throws IllegalStateException because
 * target has already been cleared.
 */
package com.valvidex.labs.tabs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;
import com.valvidex.labs.views.AppsRecyclerView;
import com.valvidex.labs.views.DiscoverRecyclerView;
import com.valvidex.labs.views.WallpapersRecyclerView;
import com.valvidex.labs.views.XposedRecyclerView;

public class MainViewPagerAdapter_ViewBinding<T extends MainViewPagerAdapter> implements Unbinder {
  protected T target;

  public MainViewPagerAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.allDiscover = Utils.findRequiredViewAsType(source, R.id.discover_view, "field 'allDiscover'", DiscoverRecyclerView.class);
    target.allApps = Utils.findRequiredViewAsType(source, R.id.all_apps, "field 'allApps'", AppsRecyclerView.class);
    target.allXposed = Utils.findRequiredViewAsType(source, R.id.all_xposed, "field 'allXposed'", XposedRecyclerView.class);
    target.allWallpapers = Utils.findRequiredViewAsType(source, R.id.all_wallpapers, "field 'allWallpapers'", WallpapersRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allDiscover = null;
    target.allApps = null;
    target.allXposed = null;
    target.allWallpapers = null;

    // Clearing target last makes a repeated unbind fail the check above.
    this.target = null;
  }
}
