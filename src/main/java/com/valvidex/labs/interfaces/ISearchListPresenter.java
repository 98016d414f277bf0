/*
 * Presenter contract with one method that clears the search list.
 */
package com.valvidex.labs.interfaces;

public interface ISearchListPresenter {

    void clearSearchList();

}
