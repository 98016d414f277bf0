/*
 * Binds the four view fields of a device-list row holder to their views by id when constructed,
 * and sets them back to null on unbind so the holder no longer refers to the row's views. Each
 * lookup is required, so ButterKnife fails if the row's layout lacks any of these ids.
 */
package com.valvidex.labs.search.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class FindDeviceAdapter$ViewHolder_ViewBinding<T extends FindDeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FindDeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'", ImageView.class);
    target.innerCont = Utils.findRequiredViewAsType(source, R.id.inner_cont, "field 'innerCont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceName = null;
    target.description = null;
    target.deviceImage = null;
    target.innerCont = null;

    this.target = null;
  }
}
