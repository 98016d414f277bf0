/*
 * Holds an OAuth2Helper together with a result code, an error string and a validity flag, each
 * read and written through plain getters and setters. A new instance starts with valid true, code
 * 0 and error null until a setter changes them. Because setters overwrite in place, the last value
 * set is the one later readers see.
 */
package com.valvidex.labs.entities;

import com.valvidex.labs.OAuth2Helper;
import com.valvidex.labs.interfaces.IOAuthResponse;

public class OAuthRequest implements IOAuthResponse {
    OAuth2Helper oah;
    int code;
    String error;
    boolean valid = true;

    public OAuthRequest(OAuth2Helper oah) {
        this.oah = oah;
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public OAuth2Helper getOah() {
        return oah;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
