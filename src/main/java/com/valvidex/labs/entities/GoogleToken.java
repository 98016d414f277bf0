/*
 * Holds an OAuth token response: the access, refresh and id tokens plus the token type and expiry.
 */
package com.valvidex.labs.entities;

public class GoogleToken {
    public String access_token;
    public String token_type;
    public int expires_in;
    public String refresh_token;
    public String id_token;

    @Override
    public String toString() {
        // Lists all five fields in declaration order, each inside square brackets.
        return String.format("access_token [%s] token_type [%s] expires_in [%s] refresh_token [%s] id_token [%s]",
                access_token, token_type, expires_in, refresh_token, id_token);
    }
}
