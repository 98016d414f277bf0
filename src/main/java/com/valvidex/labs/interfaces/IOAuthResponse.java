/*
 * Contract for an OAuth response carrying a settable valid flag, an int code and an OAuth2Helper.
 */
package com.valvidex.labs.interfaces;

import com.valvidex.labs.OAuth2Helper;

public interface IOAuthResponse {
    boolean isValid();

    void setValid(boolean b);

    int getCode();

    void setCode(int category);

    OAuth2Helper getOah();
}
