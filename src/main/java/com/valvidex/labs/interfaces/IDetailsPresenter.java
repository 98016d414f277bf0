/*
 * Presenter contract with one method that checks release channels.
 */
package com.valvidex.labs.interfaces;

public interface IDetailsPresenter {

    void checkReleaseChans();

}
