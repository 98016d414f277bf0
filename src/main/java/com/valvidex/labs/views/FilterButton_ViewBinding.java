/*
 * Fills a FilterButton's text and card fields from a source view and forwards card clicks to its
 * clicked() method; unbind() undoes each of these steps and may run only once.
 */
package com.valvidex.labs.views;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

public class FilterButton_ViewBinding<T extends FilterButton> implements Unbinder {
    protected T target;

    private View buttonContView;

    public FilterButton_ViewBinding(final T target, View source) {
        super();
        this.target = target;
        // Throws if button_text is absent or is not a TextView, and names the field in the
        // message.
        target.buttonText = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'buttonText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_cont, "field 'buttonCont' and method 'clicked'");
        target.buttonCont = Utils.castView(view, R.id.button_cont, "field 'buttonCont'", CardView.class);
        buttonContView = view;
        // After one click is accepted, the debouncing listener drops further clicks until its
        // posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here because the first call cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.buttonText = null;
        target.buttonCont = null;

        buttonContView.setOnClickListener(null);
        buttonContView = null;

        this.target = null;
    }
}
