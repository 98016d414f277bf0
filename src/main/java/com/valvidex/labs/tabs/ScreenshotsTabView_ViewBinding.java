/*
 * Binds the screenshot image of a ScreenshotsTabView from its source view and clears it on unbind.
 * Each binding can be unbound only once, because unbind nulls the target and a second call throws.
 */
package com.valvidex.labs.tabs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class ScreenshotsTabView_ViewBinding<T extends ScreenshotsTabView> implements Unbinder {
  protected T target;

  public ScreenshotsTabView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.screenshot_image is absent or is not an ImageView,
    // naming the field in the message.
    target.screenshotImage = Utils.findRequiredViewAsType(source, R.id.screenshot_image, "field 'screenshotImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.screenshotImage = null;

    this.target = null;
  }
}
