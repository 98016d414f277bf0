/*
 * Binds a PaymentsDialog's six view fields from the source layout and sends taps on its two radio
 * buttons to paypalClick and bitcoinClick through debounced listeners. The radios are also kept
 * here, so unbind can detach their listeners after nulling the target's fields. unbind then clears
 * target, and a second call throws.
 */
package com.valvidex.labs.views;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class PaymentsDialog_ViewBinding<T extends PaymentsDialog> implements Unbinder {
  protected T target;

  private View view2131690135;

  private View view2131690132;

  public PaymentsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a View, cast into the field, and the same instance saved for listener removal.
    view = Utils.findRequiredView(source, R.id.paypal_radio, "field 'paypalButton' and method 'paypalClick'");
    target.paypalButton = Utils.castView(view, R.id.paypal_radio, "field 'paypalButton'", AppCompatRadioButton.class);
    view2131690135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paypalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bitcoin_radio, "field 'bitcoinButton' and method 'bitcoinClick'");
    target.bitcoinButton = Utils.castView(view, R.id.bitcoin_radio, "field 'bitcoinButton'", AppCompatRadioButton.class);
    view2131690132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bitcoinClick();
      }
    });
    // These four fields have no click handler, so only the typed lookup is needed.
    target.bitcoinAmount = Utils.findRequiredViewAsType(source, R.id.bitcoin_amount, "field 'bitcoinAmount'", TextView.class);
    target.paypalAmount = Utils.findRequiredViewAsType(source, R.id.paypal_amount, "field 'paypalAmount'", TextView.class);
    target.bitcoinCont = Utils.findRequiredViewAsType(source, R.id.bitcoin_cont, "field 'bitcoinCont'", LinearLayout.class);
    target.paypalCont = Utils.findRequiredViewAsType(source, R.id.paypal_cont, "field 'paypalCont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paypalButton = null;
    target.bitcoinButton = null;
    target.bitcoinAmount = null;
    target.paypalAmount = null;
    target.bitcoinCont = null;
    target.paypalCont = null;

    // Removing the listeners stops later taps from calling into a released dialog.
    view2131690135.setOnClickListener(null);
    view2131690135 = null;
    view2131690132.setOnClickListener(null);
    view2131690132 = null;

    this.target = null;
  }
}
