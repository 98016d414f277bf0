/*
 * Connects a LoginModal, or any subclass, to the views of its inflated layout. The constructor
 * looks up each required id under source, stores the typed view in the matching target field, and
 * gives each clickable view a debounced listener that calls the matching target method. Those
 * clickable views are also kept in private fields so unbind() can later detach their listeners.
 * The constructor must run first; unbind() then clears the target fields, the listeners and its
 * own references, and succeeds only once.
 */
package com.valvidex.labs.views;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.valvidex.labs.R;

/**
 * T lets the binding accept LoginModal or any subclass; every field and method it touches on
 * target is set or called directly, so none of them can be private.
 */
public class LoginModal_ViewBinding<T extends com.valvidex.labs.views.LoginModal> implements Unbinder {
    /**
     * Holds the bound object until unbind(); a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * This and the thirteen fields below keep each view that received a click listener, including
     * views with no matching target field, so unbind() can remove the listener from exactly those
     * views.
     */
    private View recaptchaSubmitView;

    private View recaptchaImageView;

    private View usernameSubmitView;

    private View loginSubmitView;

    private View loginGoogleView;

    private View registerGoogleView;

    private View playUpdateInfoButtonView;

    private View analyticsPageButtonView;

    private View welcomeSubmitView;

    private View loginRegisterSubmitView;

    private View finishedPageButtonView;

    private View loginSkipView;

    private View registerSubmitView;

    private View playUpdateSplashSubmitView;

    /**
     * Each lookup is required: the Butter Knife helpers throw if source has no view with that id
     * or, for the typed variants, if the view is not of the given class, and the quoted
     * description names the field or method in that error. Fields and listeners are set in one
     * pass, so a missing view part way through leaves the earlier target fields already set.
     */
    public LoginModal_ViewBinding(final T target, View source) {
        this.target = target;

        // Ten page containers are bound first; most are ScrollView, while the recaptcha, username
        // and spinner pages are RelativeLayout, and a layout using another class for any of them
        // fails here.
        target.welcomePage = Utils.findRequiredViewAsType(source, R.id.welcome_page, "field 'welcomePage'", ScrollView.class);
        target.loginPage = Utils.findRequiredViewAsType(source, R.id.login_page, "field 'loginPage'", ScrollView.class);
        target.registerPage = Utils.findRequiredViewAsType(source, R.id.register_page, "field 'registerPage'", ScrollView.class);
        target.recaptchaPage = Utils.findRequiredViewAsType(source, R.id.recaptcha_page, "field 'recaptchaPage'", RelativeLayout.class);
        target.usernamePage = Utils.findRequiredViewAsType(source, R.id.username_page, "field 'usernamePage'", RelativeLayout.class);
        target.spinnerPage = Utils.findRequiredViewAsType(source, R.id.spinner_page, "field 'spinnerPage'", RelativeLayout.class);
        target.analyticsPage = Utils.findRequiredViewAsType(source, R.id.analytics_page, "field 'analyticsPage'", ScrollView.class);
        target.finishedPage = Utils.findRequiredViewAsType(source, R.id.finished_page, "field 'finishedPage'", ScrollView.class);
        target.playUpdateSplash = Utils.findRequiredViewAsType(source, R.id.play_update_splash, "field 'playUpdateSplash'", ScrollView.class);
        target.playUpdateInfo = Utils.findRequiredViewAsType(source, R.id.play_update_info, "field 'playUpdateInfo'", ScrollView.class);
        target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
        target.playUpdateSplashText = Utils.findRequiredViewAsType(source, R.id.play_update_splash_text, "field 'playUpdateSplashText'", TextView.class);
        target.recaptchaInput = Utils.findRequiredViewAsType(source, R.id.recaptcha_page_input, "field 'recaptchaInput'", MaterialEditText.class);
        // Scratch variable reused for each clickable view in turn.
        View view;
        // Found once as a plain View and then cast, so the same object goes both into the typed
        // target field and into recaptchaSubmitView for later listener removal.
        view = Utils.findRequiredView(source, R.id.recaptcha_page_submit, "field 'recaptchaSubmit' and method 'recaptchaSubmit'");
        target.recaptchaSubmit = Utils.castView(view, R.id.recaptcha_page_submit, "field 'recaptchaSubmit'", Button.class);
        recaptchaSubmitView = view;
        // Butter Knife's debouncing listener drops a click that arrives before its re-enable post
        // has run on the main thread, so a quick double tap calls target.recaptchaSubmit() once;
        // the same applies to every listener set below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the final constructor parameter, not this.target, so the listener would
                // keep reaching the target after unbind() nulls the field; that is why unbind()
                // removes every listener.
                target.recaptchaSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.recaptcha_page_image, "field 'recaptchaImage' and method 'recaptchaImageClicked'");
        target.recaptchaImage = Utils.castView(view, R.id.recaptcha_page_image, "field 'recaptchaImage'", ImageView.class);
        recaptchaImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recaptchaImageClicked();
            }
        });
        target.usernameInput = Utils.findRequiredViewAsType(source, R.id.username_page_input, "field 'usernameInput'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.username_page_submit, "field 'usernameSubmit' and method 'usernameSubmit'");
        target.usernameSubmit = Utils.castView(view, R.id.username_page_submit, "field 'usernameSubmit'", Button.class);
        usernameSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.usernameSubmit();
            }
        });
        target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_page_username, "field 'loginUsername'", MaterialEditText.class);
        target.loginPasswd = Utils.findRequiredViewAsType(source, R.id.login_page_passwd, "field 'loginPasswd'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.login_page_submit, "field 'loginSubmit' and method 'loginClicked'");
        target.loginSubmit = Utils.castView(view, R.id.login_page_submit, "field 'loginSubmit'", Button.class);
        loginSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_page_login_google, "field 'loginLoginGoogle' and method 'googleLoginClicked'");
        target.loginLoginGoogle = Utils.castView(view, R.id.login_page_login_google, "field 'loginLoginGoogle'", ImageView.class);
        loginGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.googleLoginClicked();
            }
        });
        target.registerEmail = Utils.findRequiredViewAsType(source, R.id.register_page_email, "field 'registerEmail'", MaterialEditText.class);
        target.registerUsername = Utils.findRequiredViewAsType(source, R.id.register_page_username, "field 'registerUsername'", MaterialEditText.class);
        target.registerPasswd = Utils.findRequiredViewAsType(source, R.id.register_page_passwd, "field 'registerPasswd'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.register_page_google, "field 'registerPageGoogle' and method 'googleRegisterClicked'");
        target.registerPageGoogle = Utils.castView(view, R.id.register_page_google, "field 'registerPageGoogle'", ImageView.class);
        registerGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.googleRegisterClicked();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'progressBar'", ProgressBar.class);
        target.finishedPageText = Utils.findRequiredViewAsType(source, R.id.finished_page_text, "field 'finishedPageText'", TextView.class);
        target.analyticsPageToggleCheck = Utils.findRequiredViewAsType(source, R.id.analytics_page_toggle_check, "field 'analyticsPageToggleCheck'", AppCompatCheckBox.class);
        // Bound as a plain View with no type check, unlike the neighbouring checkbox and text
        // fields.
        target.testBuildOptInCont = Utils.findRequiredView(source, R.id.finished_page_test_opt_in_cont, "field 'testBuildOptInCont'");
        target.testBuildOptInCheck = Utils.findRequiredViewAsType(source, R.id.finished_page_test_opt_in_check, "field 'testBuildOptInCheck'", AppCompatCheckBox.class);
        target.playUpdateSettingsSecurity = Utils.findRequiredViewAsType(source, R.id.play_update_info_settings_security, "field 'playUpdateSettingsSecurity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play_update_info_button, "field 'playUpdateInfoButton' and method 'playUpdateInfoClicked'");
        target.playUpdateInfoButton = Utils.castView(view, R.id.play_update_info_button, "field 'playUpdateInfoButton'", Button.class);
        playUpdateInfoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playUpdateInfoClicked();
            }
        });
        // The remaining clickable views have no target field; the listener is their only binding,
        // and the stored reference exists only so unbind() can detach it.
        view = Utils.findRequiredView(source, R.id.analytics_page_button, "method 'analyticsPageButton'");
        analyticsPageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.analyticsPageButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.welcome_page_submit, "method 'welcomeClicked'");
        welcomeSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.welcomeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_page_register_submit, "method 'loginRegisterClicked'");
        loginRegisterSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.finished_page_button, "method 'finishedPageClick'");
        finishedPageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishedPageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_page_skip, "method 'onSkip'");
        loginSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkip();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_page_submit, "method 'registerClicked'");
        registerSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.play_update_splash_page_submit, "method 'playUpdateSplashClicked'");
        playUpdateSplashSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playUpdateSplashClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the null check and all later writes use one reference, although
        // this.target itself is cleared only at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releases the target's references to the bound views, so the target no longer holds its
        // former layout; code reading these fields after unbind() gets null.
        target.welcomePage = null;
        target.loginPage = null;
        target.registerPage = null;
        target.recaptchaPage = null;
        target.usernamePage = null;
        target.spinnerPage = null;
        target.analyticsPage = null;
        target.finishedPage = null;
        target.playUpdateSplash = null;
        target.playUpdateInfo = null;
        target.welcomeText = null;
        target.playUpdateSplashText = null;
        target.recaptchaInput = null;
        target.recaptchaSubmit = null;
        target.recaptchaImage = null;
        target.usernameInput = null;
        target.usernameSubmit = null;
        target.loginUsername = null;
        target.loginPasswd = null;
        target.loginSubmit = null;
        target.loginLoginGoogle = null;
        target.registerEmail = null;
        target.registerUsername = null;
        target.registerPasswd = null;
        target.registerPageGoogle = null;
        target.progressBar = null;
        target.finishedPageText = null;
        target.analyticsPageToggleCheck = null;
        target.testBuildOptInCont = null;
        target.testBuildOptInCheck = null;
        target.playUpdateSettingsSecurity = null;
        target.playUpdateInfoButton = null;

        // Removing the listeners breaks the link from each view back to the target, since every
        // listener captured it; a click after unbind() then calls nothing.
        recaptchaSubmitView.setOnClickListener(null);
        recaptchaSubmitView = null;
        recaptchaImageView.setOnClickListener(null);
        recaptchaImageView = null;
        usernameSubmitView.setOnClickListener(null);
        usernameSubmitView = null;
        loginSubmitView.setOnClickListener(null);
        loginSubmitView = null;
        loginGoogleView.setOnClickListener(null);
        loginGoogleView = null;
        registerGoogleView.setOnClickListener(null);
        registerGoogleView = null;
        playUpdateInfoButtonView.setOnClickListener(null);
        playUpdateInfoButtonView = null;
        analyticsPageButtonView.setOnClickListener(null);
        analyticsPageButtonView = null;
        welcomeSubmitView.setOnClickListener(null);
        welcomeSubmitView = null;
        loginRegisterSubmitView.setOnClickListener(null);
        loginRegisterSubmitView = null;
        finishedPageButtonView.setOnClickListener(null);
        finishedPageButtonView = null;
        loginSkipView.setOnClickListener(null);
        loginSkipView = null;
        registerSubmitView.setOnClickListener(null);
        registerSubmitView = null;
        playUpdateSplashSubmitView.setOnClickListener(null);
        playUpdateSplashSubmitView = null;

        // Cleared last, so a repeated unbind() fails at the null check above.
        this.target = null;
    }
}
