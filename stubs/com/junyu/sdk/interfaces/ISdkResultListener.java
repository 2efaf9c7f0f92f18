// Stand-in for the game platform SDK's result listener (not served by any registry): the
// callbacks the game overrides.
package com.junyu.sdk.interfaces;

import com.junyu.sdk.beans.UserInfo;

public interface ISdkResultListener {
    void onInitSuccess();

    void onInitFailed(String errorMsg);

    void onLoginSuccess(UserInfo info);

    void onLoginCancel();

    void onLoginFailed(String errorMsg);

    void onExitSuccess();

    void onExitFailed(String errorMsg);

    void onSwitchAccountSuccess(UserInfo info);

    void onSwitchAccountFailed(String errorMsg);

    void onSwitchAccountCancel();

    void onLogoutSuccess();

    void onLogoutFailed(String errorMsg);

    void onPaySuccess(String orderId, String cpOrderId, String extString);

    void onPayCancel(String cpOrderId);

    void onPayFailed(String cpOrderId, String errorMsg);

    void onSetRoleInfoSuccess();

    void onSetRoleInfoFailed(String errorMsg);
}
