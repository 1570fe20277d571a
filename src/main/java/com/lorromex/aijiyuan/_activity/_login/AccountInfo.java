package com.lorromex.aijiyuan._activity._login;

/**
 * Session returned by a login or bind: the token sent with later requests and the person id.
 */
public class AccountInfo {

    private String token;
    private String personId;

    public String getToken() {
        return token;
    }

    public String getPersonId() {
        return personId;
    }
}
