/*
 * Connects CustomErrorActivity's restart button field and its three click handlers to views in the
 * given layout, and undoes all of it in unbind. The constructor looks up each view by id and fails
 * if any is absent. It keeps the clickable views so unbind can clear their listeners. The target
 * reference is dropped last, so a second unbind is rejected.
 */
package com.valvidex.labs;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class CustomErrorActivity_ViewBinding<T extends CustomErrorActivity> implements Unbinder {
  protected T target;

  private View shareStacktraceView;

  private View loadThreadView;

  private View downloadApkView;

  public CustomErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the restart_button id is missing
    // from the layout.
    target.restartButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.restart_button, "field 'restartButton'", AppCompatButton.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.load_thread, "method 'loadThreadClick'");
    loadThreadView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadThreadClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.download_apk, "method 'downloadApk'");
    downloadApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadApk();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.share_stacktrace_button, "method 'confirmShare'");
    shareStacktraceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmShare();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, since the field is cleared at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.restartButton = null;

    loadThreadView.setOnClickListener(null);
    loadThreadView = null;
    downloadApkView.setOnClickListener(null);
    downloadApkView = null;
    shareStacktraceView.setOnClickListener(null);
    shareStacktraceView = null;

    this.target = null;
  }
}
