/*
 * OAuthRequest subtype with no members of its own, handing the helper straight to the parent
 * constructor.
 */
package com.valvidex.labs.entities;

import com.valvidex.labs.OAuth2Helper;
import com.valvidex.labs.interfaces.IOAuthResponse;

public class OAuthRefreshRequest extends OAuthRequest implements IOAuthResponse {
    public OAuthRefreshRequest(OAuth2Helper oah) {
        super(oah);
    }
}
