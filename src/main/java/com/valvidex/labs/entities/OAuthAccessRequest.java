/*
 * OAuthRequest subtype that adds nothing and only passes the helper to the parent constructor.
 */
package com.valvidex.labs.entities;

import com.valvidex.labs.OAuth2Helper;
import com.valvidex.labs.interfaces.IOAuthResponse;

public class OAuthAccessRequest extends OAuthRequest implements IOAuthResponse {
    public OAuthAccessRequest(OAuth2Helper oah) {
        super(oah);
    }
}
