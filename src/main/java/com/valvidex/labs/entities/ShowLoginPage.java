/*
 * Carries one page number, set at construction.
 */
package com.valvidex.labs.entities;

public class ShowLoginPage {

    public int pageNum;

    public ShowLoginPage(int num) {
        pageNum = num;
    }
}
