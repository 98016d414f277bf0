/*
 * Binds the views of the release channel dialog's layout onto the fields of a ReleaseChannelDialog
 * and routes clicks on the three channel headers and the action button to the dialog's handler
 * methods. The constructor looks up each view by resource id in the given source view, casts it
 * and writes it into the target. unbind later clears those same fields and detaches the four click
 * listeners. The constructor must run before any target code touches these view fields. unbind may
 * be called only once, because it clears the stored target and a second call throws.
 */
package com.valvidex.labs.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.labs.R;

/**
 * The type parameter lets the same binding serve subclasses of ReleaseChannelDialog. Their
 * inherited fields are written directly from this class, so those fields cannot be private.
 */
public class ReleaseChannelDialog_ViewBinding<T extends ReleaseChannelDialog> implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; a null value afterwards marks the binding as
     * released.
     */
    protected T target;

    /**
     * These four views carry click listeners that capture target. Keeping the views here lets
     * unbind remove those listeners, which nulling the target's fields alone would not do.
     */
    private View stableHeaderView;
    private View betaHeaderView;
    private View alphaHeaderView;
    private View actionButtonView;

    public ReleaseChannelDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException naming the field if the id is
        // absent from source or the view has another type. A layout missing any of these views
        // therefore fails here, not later through a null field.
        target.alphaButton = Utils.findRequiredViewAsType(source, R.id.alpha_button, "field 'alphaButton'", ChannelSelectButton.class);
        target.betaButton = Utils.findRequiredViewAsType(source, R.id.beta_button, "field 'betaButton'", ChannelSelectButton.class);
        target.releaseButton = Utils.findRequiredViewAsType(source, R.id.stable_button, "field 'releaseButton'", ChannelSelectButton.class);
        target.stableCont = Utils.findRequiredViewAsType(source, R.id.stable_cont, "field 'stableCont'", LinearLayout.class);
        target.betaCont = Utils.findRequiredViewAsType(source, R.id.beta_cont, "field 'betaCont'", LinearLayout.class);
        target.alphaCont = Utils.findRequiredViewAsType(source, R.id.alpha_cont, "field 'alphaCont'", LinearLayout.class);
        target.stableBuildText = Utils.findRequiredViewAsType(source, R.id.stable_build_text, "field 'stableBuildText'", TextView.class);
        target.betaBuildText = Utils.findRequiredViewAsType(source, R.id.beta_build_text, "field 'betaBuildText'", TextView.class);
        target.alphaBuildText = Utils.findRequiredViewAsType(source, R.id.alpha_build_text, "field 'alphaBuildText'", TextView.class);
        target.stableArrow = Utils.findRequiredViewAsType(source, R.id.stable_arrow, "field 'stableArrow'", ImageView.class);
        target.betaArrow = Utils.findRequiredViewAsType(source, R.id.beta_arrow, "field 'betaArrow'", ImageView.class);
        target.alphaArrow = Utils.findRequiredViewAsType(source, R.id.alpha_arrow, "field 'alphaArrow'", ImageView.class);
        target.stableIcon = Utils.findRequiredViewAsType(source, R.id.stable_icon, "field 'stableIcon'", ImageView.class);
        target.betaIcon = Utils.findRequiredViewAsType(source, R.id.beta_icon, "field 'betaIcon'", ImageView.class);
        target.alphaIcon = Utils.findRequiredViewAsType(source, R.id.alpha_icon, "field 'alphaIcon'", ImageView.class);
        target.stableContent = Utils.findRequiredViewAsType(source, R.id.stable_content_cont, "field 'stableContent'", LinearLayout.class);
        target.betaContent = Utils.findRequiredViewAsType(source, R.id.beta_content_cont, "field 'betaContent'", LinearLayout.class);
        target.alphaContent = Utils.findRequiredViewAsType(source, R.id.alpha_content_cont, "field 'alphaContent'", LinearLayout.class);
        target.stableChangelog = Utils.findRequiredViewAsType(source, R.id.stable_content_changelog, "field 'stableChangelog'", TextView.class);
        target.betaChangelog = Utils.findRequiredViewAsType(source, R.id.beta_content_changelog, "field 'betaChangelog'", TextView.class);
        target.alphaChangelog = Utils.findRequiredViewAsType(source, R.id.alpha_content_changelog, "field 'alphaChangelog'", TextView.class);
        target.stableTitle = Utils.findRequiredViewAsType(source, R.id.stable_title, "field 'stableTitle'", TextView.class);
        target.betaTitle = Utils.findRequiredViewAsType(source, R.id.beta_title, "field 'betaTitle'", TextView.class);
        target.alphaTitle = Utils.findRequiredViewAsType(source, R.id.alpha_title, "field 'alphaTitle'", TextView.class);
        target.buttonCont = Utils.findRequiredViewAsType(source, R.id.button_cont, "field 'buttonCont'", LinearLayout.class);
        // Views bound to both a field and a click method go through the single view variable. That
        // way the same instance is stored in the target, kept for unbind and given its listener.
        view = Utils.findRequiredView(source, R.id.stable_header, "field 'stableHeader' and method 'stableHeaderClicked'");
        target.stableHeader = view;
        stableHeaderView = view;
        // DebouncingOnClickListener drops further clicks posted before the current one has been
        // handled, so a rapid double tap reaches stableHeaderClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stableHeaderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.beta_header, "field 'betaHeader' and method 'betaHeaderClicked'");
        target.betaHeader = view;
        betaHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.betaHeaderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.alpha_header, "field 'alphaHeader' and method 'alphaHeaderClicked'");
        target.alphaHeader = view;
        alphaHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alphaHeaderClicked();
            }
        });
        // The action button is looked up as a plain View first, since the listener and the kept
        // reference need only that, and then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'actionButtonClick'");
        target.actionButton = Utils.castView(view, R.id.action_button, "field 'actionButton'", TextView.class);
        actionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionButtonClick();
            }
        });
        // uninstallText has no click method, so it is bound like the plain fields and needs no
        // listener cleanup.
        target.uninstallText = Utils.findRequiredViewAsType(source, R.id.uninstall_text, "field 'uninstallText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so this check makes a repeated unbind fail
        // at once instead of reaching the cleared view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field lets the dialog drop its view references; any target code that uses
        // these fields afterwards sees null.
        target.alphaButton = null;
        target.betaButton = null;
        target.releaseButton = null;
        target.stableCont = null;
        target.betaCont = null;
        target.alphaCont = null;
        target.stableBuildText = null;
        target.betaBuildText = null;
        target.alphaBuildText = null;
        target.stableArrow = null;
        target.betaArrow = null;
        target.alphaArrow = null;
        target.stableIcon = null;
        target.betaIcon = null;
        target.alphaIcon = null;
        target.stableContent = null;
        target.betaContent = null;
        target.alphaContent = null;
        target.stableChangelog = null;
        target.betaChangelog = null;
        target.alphaChangelog = null;
        target.stableTitle = null;
        target.betaTitle = null;
        target.alphaTitle = null;
        target.buttonCont = null;
        target.stableHeader = null;
        target.betaHeader = null;
        target.alphaHeader = null;
        target.actionButton = null;
        target.uninstallText = null;

        // Listeners are removed through the kept views, not through the target's fields, which
        // were already cleared above.
        stableHeaderView.setOnClickListener(null);
        stableHeaderView = null;
        betaHeaderView.setOnClickListener(null);
        betaHeaderView = null;
        alphaHeaderView.setOnClickListener(null);
        alphaHeaderView = null;
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;

        this.target = null;
    }
}
