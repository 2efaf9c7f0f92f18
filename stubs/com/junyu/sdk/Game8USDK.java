// Stand-in for the game platform's sign-in and billing SDK, which no registry serves and which is
// not rebuilt here. It answers each call through the listener on the main looper, as the SDK's own
// screens would; sign-in makes its own user, and billing always answers unpaid. A test reaches the
// listener to play the SDK's own screens (a switch of account, a failure, a cancel).
package com.junyu.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.junyu.sdk.beans.OrderInfo;
import com.junyu.sdk.beans.RoleInfo;
import com.junyu.sdk.beans.UserInfo;
import com.junyu.sdk.interfaces.ISdkResultListener;

import java.util.UUID;

public class Game8USDK {
    private static final Game8USDK instance = new Game8USDK();

    public ISdkResultListener listener;
    public int initCalls;
    public int loginCalls;
    public RoleInfo roleInfo;
    public int sceneType;
    public OrderInfo orderInfo;
    public boolean supportExitDialog;
    /** The last lifecycle call, such as "onResume". */
    public String lastLifecycle;

    public static Game8USDK getInstance() {
        return instance;
    }

    private void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setSDKListener(ISdkResultListener listener) {
        this.listener = listener;
    }

    public void init(String productCode, Activity activity) {
        initCalls++;
        answer(new Runnable() {
            public void run() {
                listener.onInitSuccess();
            }
        });
    }

    public void login(Activity activity) {
        loginCalls++;
        final UserInfo info = new UserInfo(String.valueOf(100000 + loginCalls), UUID.randomUUID().toString());
        answer(new Runnable() {
            public void run() {
                listener.onLoginSuccess(info);
            }
        });
    }

    public void logout(Activity activity) {
        answer(new Runnable() {
            public void run() {
                listener.onLogoutSuccess();
            }
        });
    }

    public void setRoleInfo(RoleInfo roleInfo, int sceneType, Activity activity) {
        this.roleInfo = roleInfo;
        this.sceneType = sceneType;
        answer(new Runnable() {
            public void run() {
                listener.onSetRoleInfoSuccess();
            }
        });
    }

    public void pay(final OrderInfo orderInfo, Activity activity) {
        this.orderInfo = orderInfo;
        answer(new Runnable() {
            public void run() {
                listener.onPayFailed(orderInfo.cpOrderId, "unpaid");
            }
        });
    }

    public void showFloatWindow(Activity activity) {
    }

    public boolean isSupportExitDialog() {
        return supportExitDialog;
    }

    public void exit(Activity activity) {
        activity.finish();
        answer(new Runnable() {
            public void run() {
                listener.onExitSuccess();
            }
        });
    }

    public void onCreate(Activity activity) { lastLifecycle = "onCreate"; }
    public void onStart(Activity activity) { lastLifecycle = "onStart"; }
    public void onRestart(Activity activity) { lastLifecycle = "onRestart"; }
    public void onResume(Activity activity) { lastLifecycle = "onResume"; }
    public void onPause(Activity activity) { lastLifecycle = "onPause"; }
    public void onStop(Activity activity) { lastLifecycle = "onStop"; }
    public void onDestroy(Activity activity) { lastLifecycle = "onDestroy"; }
    public void onNewIntent(Intent intent) { lastLifecycle = "onNewIntent"; }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lastLifecycle = "onActivityResult";
    }
}
