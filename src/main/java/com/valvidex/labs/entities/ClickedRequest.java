package com.valvidex.labs.entities;

import android.view.View;

import com.valvidex.labs.realm.AppCache;
import com.valvidex.labs.realm.XposedCache;

/**
 * Carries a click on a list row: the row's view, its position and one of an AppCache, SearchList
 * or XposedCache item, chosen by which constructor runs. The isApp, isSearchResult and isXposed
 * checks each test whether their item is non-null, so callers can branch on the kind of row. The
 * accent color is set by no constructor and stays 0 until setAccentColor is called.
 */
public class ClickedRequest {
    AppCache appItem;
    int position;
    View view;
    int accentColor;
    XposedCache xposedItem;

    SearchList searchItem;

    public ClickedRequest(AppCache appItem, View view, int position) {
        this.appItem = appItem;
        this.view = view;
        this.position = position;
    }

    /**
     * Passing a null searchItem leaves all three is-checks false, so the row kind can no longer be
     * told.
     */
    public ClickedRequest(SearchList searchItem, View view, int position) {
        this.searchItem = searchItem;
        this.view = view;
        this.position = position;
    }

    public ClickedRequest(XposedCache appItem, View view, int position) {
        this.xposedItem = appItem;
        this.view = view;
        this.position = position;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public AppCache getAppItem() {
        return appItem;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public XposedCache getXposedItem() {
        return xposedItem;
    }

    /**
     * This is true only when the AppCache constructor ran with a non-null item.
     */
    public boolean isApp() {
        return appItem != null;
    }

    public boolean isSearchResult() {
        return searchItem != null;
    }

    public boolean isXposed() {
        return xposedItem != null;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }
}
