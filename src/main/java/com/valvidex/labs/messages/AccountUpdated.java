/*
 * Message object that can carry an OAuth2Helper; after the no-argument constructor, getOah()
 * returns null.
 */
package com.valvidex.labs.messages;

import com.valvidex.labs.OAuth2Helper;

public class AccountUpdated {

    OAuth2Helper mOah;

    public AccountUpdated() {
    }

    public AccountUpdated(OAuth2Helper mOah) {
        this.mOah = mOah;
    }

    public OAuth2Helper getOah() {
        return mOah;
    }
}
