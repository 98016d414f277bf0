/*
 * Contract for a paged login and registration modal. A caller reads username, login, password and
 * registration fields from it. Per page it resets fields, disables inputs, sets an error or resets
 * the submit button, and it also handles captcha reset, keyboard closing, lifecycle calls and back
 * presses.
 */
package com.valvidex.labs.interfaces;

import com.valvidex.labs.views.ScrimInsetsFrameLayout;

public interface ILoginModal {
    /**
     * Pages are addressed by int: getCurrentPage reports the visible one and getPage maps a
     * position to one, and the other per-page methods take such a value.
     */
    void showPage(int currentPage);

    void setPlayUpdateInfoButton(boolean isVersionSatisfied);

    String getUsernameInput();

    void resetFields(int page);

    boolean firstTime();

    void disableInputs(int page);

    void hideModal();

    void hideTestBuildOptIn();

    void setErrorType(int page, String error);

    String getRegisterPassword();

    String getRegisterEmail();

    String getRegisterUsername();

    String getPassword();

    void setParent(ScrimInsetsFrameLayout modalBlurContainer);

    void resetSubmitButton(int page);

    void submitted(int requestId);

    String getLogin();

    boolean isShowing();

    int getCurrentPage();

    void resetCaptcha();

    void setUsername(String username);

    void closeKeyboard();

    int getPage(int position);

    void onResume();

    void onStop();

    void onBackPressed();
}
