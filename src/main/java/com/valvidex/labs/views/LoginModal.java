package com.valvidex.labs.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.interfaces.ILoginModal;
import com.valvidex.labs.messages.GoogleTokenError;
import com.valvidex.labs.presenters.LoginModalPresenter;

import java.util.UUID;

/**
 * Onboarding, sign-in and registration overlay. It shows one page at a time over the scrim given
 * in setParent; LoginModalPresenter drives it through ILoginModal. A page is addressed by its view
 * id (R.id.login_page, ...) and shown by its position in mPages, which getPage gives.
 */
public class LoginModal extends FrameLayout implements ILoginModal {
    private static final String STATE_SHOWING = "login_modal_showing";
    private static final String STATE_PAGE = "login_modal_page";

    @BindView(R.id.welcome_page) ScrollView welcomePage;
    @BindView(R.id.login_page) ScrollView loginPage;
    @BindView(R.id.register_page) ScrollView registerPage;
    @BindView(R.id.recaptcha_page) RelativeLayout recaptchaPage;
    @BindView(R.id.username_page) RelativeLayout usernamePage;
    @BindView(R.id.spinner_page) RelativeLayout spinnerPage;
    @BindView(R.id.analytics_page) ScrollView analyticsPage;
    @BindView(R.id.finished_page) ScrollView finishedPage;
    @BindView(R.id.play_update_splash) ScrollView playUpdateSplash;
    @BindView(R.id.play_update_info) ScrollView playUpdateInfo;
    @BindView(R.id.welcome_text) TextView welcomeText;
    @BindView(R.id.play_update_splash_text) TextView playUpdateSplashText;
    @BindView(R.id.recaptcha_page_input) MaterialEditText recaptchaInput;
    @BindView(R.id.recaptcha_page_submit) Button recaptchaSubmit;
    @BindView(R.id.recaptcha_page_image) ImageView recaptchaImage;
    @BindView(R.id.username_page_input) MaterialEditText usernameInput;
    @BindView(R.id.username_page_submit) Button usernameSubmit;
    @BindView(R.id.login_page_username) MaterialEditText loginUsername;
    @BindView(R.id.login_page_passwd) MaterialEditText loginPasswd;
    @BindView(R.id.login_page_submit) Button loginSubmit;
    @BindView(R.id.login_page_login_google) ImageView loginLoginGoogle;
    @BindView(R.id.register_page_email) MaterialEditText registerEmail;
    @BindView(R.id.register_page_username) MaterialEditText registerUsername;
    @BindView(R.id.register_page_passwd) MaterialEditText registerPasswd;
    @BindView(R.id.register_page_google) ImageView registerPageGoogle;
    @BindView(R.id.spinner) ProgressBar progressBar;
    @BindView(R.id.finished_page_text) TextView finishedPageText;
    @BindView(R.id.analytics_page_toggle_check) AppCompatCheckBox analyticsPageToggleCheck;
    @BindView(R.id.finished_page_test_opt_in_cont) View testBuildOptInCont;
    @BindView(R.id.finished_page_test_opt_in_check) AppCompatCheckBox testBuildOptInCheck;
    @BindView(R.id.play_update_info_settings_security) TextView playUpdateSettingsSecurity;
    @BindView(R.id.play_update_info_button) Button playUpdateInfoButton;

    Context mContext;
    LoginModalPresenter presenter;
    ScrimInsetsFrameLayout mParent;

    /**
     * Index here is the page position used by showPage, mCurrentPage and the saved state.
     * Reordering changes which page a saved index reopens.
     */
    View[] mPages;
    /**
     * -1 until a page is shown; getCurrentPage then gives View.NO_ID.
     */
    int mCurrentPage = -1;

    /**
     * The challenge whose image the captcha page shows; sent with the answer on registration.
     */
    String mChallenge;

    /**
     * Keeps the bus registration single when onResume comes twice without an onStop between.
     */
    boolean mRegistered;

    public LoginModal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        presenter = new LoginModalPresenter(context);

        // Hidden until a page is shown.
        setVisibility(GONE);

        // The views are bound in onFinishInflate, once this view's own inflation is done.
        LayoutInflater.from(mContext).inflate(R.layout.login_modal, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        presenter.setViewListener(this);

        // Built after binding, so every entry is a bound view.
        mPages = new View[] { welcomePage, loginPage, registerPage, recaptchaPage, usernamePage,
                spinnerPage, analyticsPage, finishedPage, playUpdateSplash, playUpdateInfo };
    }

    @Override
    public void setParent(ScrimInsetsFrameLayout modalBlurContainer) {
        mParent = modalBlurContainer;
        // The scrim follows the modal: it stays hidden while no page shows.
        mParent.setVisibility(isShowing() ? VISIBLE : GONE);
    }

    /**
     * Reopens the page that was showing; on a fresh start of the first run, opens the welcome
     * page (the login page on Play builds, which have no welcome page).
     */
    public void loadInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(STATE_SHOWING, false)) {
                // Without a saved position the login page opens.
                showPage(savedInstanceState.getInt(STATE_PAGE, getPage(R.id.login_page)));
            }
        } else if (firstTime()) {
            showPage(getPage(Utils.isPlay() ? R.id.login_page : R.id.welcome_page));
        }
    }

    public void saveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SHOWING, isShowing());
        // Stays -1 when no page was ever shown; showPage ignores that on restore.
        outState.putInt(STATE_PAGE, mCurrentPage);
    }

    @Override
    public void onResume() {
        presenter.register();
        if (!mRegistered) {
            Hub.getEventBus().register(this);
            mRegistered = true;
        }
    }

    @Override
    public void onStop() {
        presenter.unregister();
        if (mRegistered) {
            Hub.getEventBus().unregister(this);
            mRegistered = false;
        }
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    /**
     * Google sign-in could not give a token: the user is told, and stays on the page they are on.
     */
    @Subscribe
    public void onGoogleTokenError(GoogleTokenError error) {
        // A token error while the modal is hidden shows nothing.
        if (isShowing()) {
            Toast.makeText(mContext, R.string.login_error_google, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showPage(int currentPage) {
        // Out-of-range positions, including -1 from getPage for an unknown id, are ignored, and
        // the current page keeps showing.
        if (currentPage < 0 || currentPage >= mPages.length) {
            return;
        }

        mCurrentPage = currentPage;
        for (int i = 0; i < mPages.length; i++) {
            mPages[i].setVisibility(i == currentPage ? VISIBLE : GONE);
        }

        // Before setParent runs there is no scrim, and the modal shows without it.
        if (mParent != null) {
            mParent.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);

        // Runs once the page is visible and mCurrentPage already names it.
        presenter.prepagePage();
    }

    @Override
    public int getPage(int pageId) {
        for (int i = 0; i < mPages.length; i++) {
            if (mPages[i].getId() == pageId) {
                return i;
            }
        }
        // -1 for an id that is no page; showPage ignores it.
        return -1;
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage < 0 ? View.NO_ID : mPages[mCurrentPage].getId();
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Hides the modal and the scrim, leaves every form usable for the next time, and ends the
     * first run.
     */
    @Override
    public void hideModal() {
        closeKeyboard();

        setVisibility(GONE);
        if (mParent != null) {
            mParent.setVisibility(GONE);
        }

        // The register page is not reset, so its entries are still there next time.
        resetFields(R.id.login_page);
        resetFields(R.id.username_page);
        resetFields(R.id.recaptcha_page);

        // markFirstRun runs only while the "first_time" preference is unset or false.
        if (firstTime()) {
            presenter.markFirstRun();
        }
    }

    @Override
    public boolean firstTime() {
        // A missing preference counts as the first run.
        return !Hub.getSharedPrefsHelper().getBoolean("first_time", false);
    }

    /**
     * The text fields of a page, in form order; the last one is the password or the answer.
     */
    private MaterialEditText[] getInputs(int page) {
        // Any other id, such as the spinner page, gives an empty array, so callers loop over
        // nothing.
        switch (page) {
            case R.id.login_page:
                return new MaterialEditText[] { loginUsername, loginPasswd };
            case R.id.register_page:
                return new MaterialEditText[] { registerEmail, registerUsername, registerPasswd };
            case R.id.recaptcha_page:
                return new MaterialEditText[] { recaptchaInput };
            case R.id.username_page:
                return new MaterialEditText[] { usernameInput };
            default:
                return new MaterialEditText[0];
        }
    }

    /**
     * Only these three pages have a button that submitted and resetSubmitButton toggle. Other ids
     * give null and are left alone.
     */
    private Button getSubmitButton(int page) {
        switch (page) {
            case R.id.login_page:
                return loginSubmit;
            case R.id.recaptcha_page:
                return recaptchaSubmit;
            case R.id.username_page:
                return usernameSubmit;
            default:
                return null;
        }
    }

    private void setInputsEnabled(int page, boolean enabled) {
        for (MaterialEditText input : getInputs(page)) {
            input.setEnabled(enabled);
        }
    }

    @Override
    public void submitted(int requestId) {
        // requestId is a page id, as getSubmitButton expects.
        Button submit = getSubmitButton(requestId);
        if (submit != null) {
            submit.setEnabled(false);
        }
    }

    @Override
    public void resetSubmitButton(int page) {
        Button submit = getSubmitButton(page);
        if (submit != null) {
            submit.setEnabled(true);
        }
    }

    @Override
    public void disableInputs(int page) {
        setInputsEnabled(page, false);
    }

    /**
     * Makes the page usable again and clears its errors and its last field.
     */
    @Override
    public void resetFields(int page) {
        MaterialEditText[] inputs = getInputs(page);
        for (MaterialEditText input : inputs) {
            input.setEnabled(true);
            input.setError(null);
        }
        if (inputs.length > 0) {
            // Only the last field is cleared: on the login page the user name stays and the
            // password goes.
            inputs[inputs.length - 1].setText("");
        }
        resetSubmitButton(page);
    }

    /**
     * The page becomes usable again, for a new try, and the error shows under its last field, or
     * as a toast on a page without fields. A captcha is used up by a try, so a wrong answer brings
     * a new one.
     */
    @Override
    public void setErrorType(int page, String error) {
        setInputsEnabled(page, true);
        resetSubmitButton(page);
        if (page == R.id.recaptcha_page) {
            resetCaptcha();
        }

        String message = getErrorMessage(error);
        MaterialEditText[] inputs = getInputs(page);
        if (inputs.length > 0) {
            inputs[inputs.length - 1].setError(message);
        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Known error types have their own text; anything else is a message from the server, shown as
     * it came.
     */
    private String getErrorMessage(String error) {
        if (error == null) {
            return mContext.getString(R.string.login_error_generic);
        }
        if (error.equals("invalid_login")) {
            return mContext.getString(R.string.login_error_invalid_login);
        } else if (error.equals("server_error")) {
            return mContext.getString(R.string.login_error_server_error);
        } else if (error.equals("invalid_username")) {
            return mContext.getString(R.string.login_error_invalid_username);
        } else if (error.equals("invalid_recaptcha")) {
            return mContext.getString(R.string.login_error_invalid_recaptcha);
        }
        return error;
    }

    /**
     * Clears the answer and shows a new captcha: a fresh challenge, whose image the forum API
     * draws, and which the registration then sends with the answer.
     */
    @Override
    public void resetCaptcha() {
        recaptchaInput.setText("");
        recaptchaInput.setError(null);

        // A new challenge on every call, so mChallenge always matches the image loaded last.
        mChallenge = UUID.randomUUID().toString();
        // The system property labs.forum.api.base replaces the default API base.
        String apiBase = System.getProperty("labs.forum.api.base", "https://api.forum-service.example");
        Picasso.with(mContext).load(apiBase + "/user/captcha?c=" + mChallenge).into(recaptchaImage);
    }

    @Override
    public void hideTestBuildOptIn() {
        testBuildOptInCont.setVisibility(GONE);
    }

    /**
     * The finished page greets the user who signed in, or says that no one did.
     */
    @Override
    public void setUsername(String username) {
        if (username == null) {
            finishedPageText.setText(R.string.login_finished_text_guest);
        } else {
            finishedPageText.setText(String.format(mContext.getString(R.string.login_finished_text), username));
        }
    }

    @Override
    public void setPlayUpdateInfoButton(boolean isVersionSatisfied) {
        playUpdateInfoButton.setVisibility(isVersionSatisfied ? VISIBLE : GONE);
    }

    @Override
    public void closeKeyboard() {
        Utils.closeKeyboard(mContext, this);
    }

    @Override
    public String getLogin() {
        return loginUsername.getText().toString();
    }

    @Override
    public String getPassword() {
        return loginPasswd.getText().toString();
    }

    @Override
    public String getRegisterEmail() {
        return registerEmail.getText().toString();
    }

    @Override
    public String getRegisterUsername() {
        return registerUsername.getText().toString();
    }

    @Override
    public String getRegisterPassword() {
        return registerPasswd.getText().toString();
    }

    @Override
    public String getUsernameInput() {
        return usernameInput.getText().toString();
    }

    @OnClick(R.id.welcome_page_submit) void welcomeClicked() {
        showPage(getPage(R.id.login_page));
    }

    @OnClick(R.id.login_page_submit) void loginClicked() {
        presenter.loginClicked();
    }

    @OnClick(R.id.login_page_register_submit) void loginRegisterClicked() {
        presenter.loginRegisterClicked();
    }

    /**
     * Going on without an account: the first run still offers its opt-ins, later the modal just
     * closes.
     */
    @OnClick(R.id.login_page_skip) void onSkip() {
        closeKeyboard();
        if (firstTime()) {
            showPage(getPage(R.id.analytics_page));
        } else {
            hideModal();
        }
    }

    @OnClick(R.id.login_page_login_google) void googleLoginClicked() {
        presenter.googleClicked();
    }

    @OnClick(R.id.register_page_google) void googleRegisterClicked() {
        presenter.googleClicked();
    }

    @OnClick(R.id.register_page_submit) void registerClicked() {
        presenter.registerClicked();
    }

    @OnClick(R.id.recaptcha_page_image) void recaptchaImageClicked() {
        resetCaptcha();
    }

    @OnClick(R.id.recaptcha_page_submit) void recaptchaSubmit() {
        // The values typed on the register page are sent with the answer. That page is never
        // cleared by hideModal, so they are still there.
        presenter.recaptchaClicked(getRegisterUsername(), getRegisterPassword(), getRegisterEmail(),
                mChallenge, recaptchaInput.getText().toString());
    }

    @OnClick(R.id.username_page_submit) void usernameSubmit() {
        presenter.usernameSubmit(getUsernameInput());
    }

    @OnClick(R.id.analytics_page_button) void analyticsPageButton() {
        // The analytics opt-in is sent only when ticked. The finish page follows either way.
        if (analyticsPageToggleCheck.isChecked()) {
            presenter.analyticsClicked();
        }
        presenter.showFinishPage();
    }

    @OnClick(R.id.finished_page_button) void finishedPageClick() {
        // A ticked box counts only while its opt-in is visible. After hideTestBuildOptIn it is
        // ignored.
        if (testBuildOptInCont.getVisibility() == VISIBLE && testBuildOptInCheck.isChecked()) {
            presenter.testBuildClicked();
        }
        presenter.finishedClick();
    }

    @OnClick(R.id.play_update_splash_page_submit) void playUpdateSplashClicked() {
        showPage(getPage(R.id.play_update_info));
    }

    @OnClick(R.id.play_update_info_button) void playUpdateInfoClicked() {
        presenter.launchSecuritySettings();
    }
}
