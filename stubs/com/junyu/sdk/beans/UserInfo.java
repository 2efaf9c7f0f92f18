// Stand-in for the game platform SDK's signed-in user (not served by any registry).
package com.junyu.sdk.beans;

public class UserInfo {
    public String uid;
    public String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
