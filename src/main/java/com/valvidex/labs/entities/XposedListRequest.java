/*
 * Passes a category string and an offset straight to AppRequest and adds nothing else.
 */
package com.valvidex.labs.entities;

public class XposedListRequest extends AppRequest {

    public XposedListRequest(String cats, int offset) {
        super(cats, offset);
    }
}
