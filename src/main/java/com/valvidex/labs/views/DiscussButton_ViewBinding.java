/*
 * Extends the FilterButton binding with the launch icon. The constructor binds launchButton after
 * the base fields, and unbind clears it after the base binding is cleared.
 */
package com.valvidex.labs.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class DiscussButton_ViewBinding<T extends DiscussButton> extends FilterButton_ViewBinding<T> {
  public DiscussButton_ViewBinding(T target, View source) {
    super(target, source);

    target.launchButton = Utils.findRequiredViewAsType(source, R.id.button_launch_img, "field 'launchButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind(), so launchButton can still be cleared afterwards
    // even if the base binding drops its own reference.
    T target = this.target;

    super.unbind();

    target.launchButton = null;
  }
}
