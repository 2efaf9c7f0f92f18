/*
 * Static bridge between the game's Lua scripts, Android and a game SDK: Lua calls the public
 * methods, and results come back through defaultCallback, which packs an event name, a result code
 * and a string parameter into JSON and calls the one registered Lua handler on the GL thread. All
 * state is static and shared: the activity passed to setActivity, the handler id, the stored role
 * and uid, and the init and login flags that the SDK listener from initSdk and the init, login and
 * pay methods read and write. SDK work and view work are posted to the UI thread. setActivity has
 * to run first, and registerScriptHandler and initSdk must run before init, login or pay for their
 * results to reach Lua. Around this sit helpers for network state, device details, app signature
 * digests, an embedded web view, local notifications through AlarmManager, restart and exit.
 */
package org.cocos2dx.lua.platform;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.junyu.sdk.Game8USDK;
import com.junyu.sdk.beans.OrderInfo;
import com.junyu.sdk.beans.RoleInfo;
import com.junyu.sdk.beans.UserInfo;
import com.junyu.sdk.interfaces.ISdkResultListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;

public class NativeProxy {
    /**
     * Set by setActivity; many methods below use it without a null check, so setActivity has to
     * run before them.
     */
    public static AppActivity _activity;
    /**
     * Id of the one Lua function that receives every event; 0 means none is registered, and
     * defaultCallback then only logs.
     */
    private static int _luaFunctionId;

    private static Boolean isLogin = false;
    private static RoleInfo roleInfo;
    private static String Product_Code = "YOUR_PRODUCT_CODE";
    private static String Product_Key = "YOUR_PRODUCT_KEY";
    private static String uid;
    /**
     * isinit becomes true only in the SDK's init success callback; isinitIng is true from the
     * moment init(), login() or pay() asks the SDK to initialize until success or failure arrives.
     */
    private static boolean isinit;
    private static boolean isinitIng;
    /**
     * Set when the SDK reports an account switch; the next login() call clears it instead of
     * opening the SDK login.
     */
    private static boolean isSwitchAccount;
    /**
     * Shared container for embedded web views, attached to the window's decor view; it lives until
     * closeEmbedUrl removes it and sets it to null.
     */
    public static LinearLayout embedLayout;

    public static void setActivity(AppActivity activity) {
        _activity = activity;
        // Forwards the create step to the SDK with the same activity that the later lifecycle
        // forwards use.
        Game8USDK.getInstance().onCreate(_activity);
    }

    public static void registerScriptHandler(int handlerId) {
        Log.v("cocos2d-x", "jv-NativeProxy:  registerScriptHandler");
        _luaFunctionId = handlerId;

        // The retain keeps the Lua function alive on the bridge until unregisterScriptHandler
        // releases it.
        if (0 != handlerId) {
            Cocos2dxLuaJavaBridge.retainLuaFunction(handlerId);
        }
    }

    public static void registerScriptHandler() {
        Log.v("cocos2d-x", "jv-NativeProxy:  registerScriptHandler222");
    }

    public static int getScriptHandler() {
        return _luaFunctionId;
    }

    public static void unregisterScriptHandler() {
        Log.v("cocos2d-x", "jv-NativeProxy:  unregisterScriptHandler");
        // Releases only a real handler, then resets the id to 0 so defaultCallback stops calling
        // into Lua.
        if (0 != _luaFunctionId) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(_luaFunctionId);
        }
        _luaFunctionId = 0;
    }

    public static void defaultCallback(final String event, final int ret, final String param) {
        if (_activity != null) {
            // Lua functions run on the GL thread, so the event is posted there even when an SDK
            // callback or a Timer thread raised it; with no activity the event is dropped.
            _activity.runOnGLThread(new Runnable() {
                public void run() {
                    Log.v("cocos2d-x", "callback running..");
                    try {
                        JSONObject msg = new JSONObject();
                        msg.put("event", event);
                        msg.put("ret", ret);
                        // param is stored as a JSON string, so a JSON payload such as the login
                        // one arrives in Lua as text to decode again, e.g.
                        // {"event":"init","ret":1,"param":""}.
                        msg.put("param", param);
                        Log.v("cocos2d-x", msg.toString());
                        if (_luaFunctionId != 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_luaFunctionId, msg.toString());
                        } else {
                            Log.v("cocos2d-x", "no lua callback found");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 是否有网络
    public static boolean hasNetwork() {
        if (_activity != null) {
            ConnectivityManager conn = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, which counts as
            // offline.
            NetworkInfo ni = conn.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isConnected();
            }
        }
        return false;
    }


    /**
     * Returns a ConnectivityManager TYPE_* constant, or -1 (TYPE_NONE) without an active network.
     */
    public static int getCurNetworkType() {
        // Unlike hasNetwork, this needs _activity to be set.
        ConnectivityManager connectivity = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        int networkType = networkInfo != null ? networkInfo.getType() : -1;
        Log.i("status", "statuswifi = " + networkType);

        return networkType;
    }

    public static int getUsedMemory() {
        // totalMemory is the heap the VM has currently reserved, free space included; dividing by
        // 1024 gives KiB, so 64 MiB returns 65536.
        long totalMemory = Runtime.getRuntime().totalMemory();
        Log.v("cocos2d-x", "totalMemory:" + totalMemory);
        return (int) (totalMemory/1024);
    }

    public static void download(final String url) {
        if ( _activity != null)  {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Built on the UI thread because the downloader shows a dialog.
                    new Downloader(_activity, url).showDownloadDialog();
                }
            });
        }
    }

    public static void openEmbedUrl(final String url, final int centerX, final int centerY, final int width, final  int height) {
        Log.v("cocos2d-x", "jv-NativeProxy:  openEmbedUrl:");

        if ( _activity != null)  {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The layout is reused across calls, so each call adds one more WebView to the
                    // same layout until closeEmbedUrl runs.
                    if (embedLayout == null) {
                        embedLayout = new  LinearLayout(_activity);
                    }

                    DisplayMetrics dm = new DisplayMetrics();
                    _activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    WebView webview = new WebView(_activity);
                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) { //Handles later redirects
                            // Loading the new URL in this view and returning true keeps navigation
                            // inside the embedded view.
                            view.loadUrl(url);
                            return true;
                        }
                    });

                    LinearLayout.LayoutParams webviewParam = new LinearLayout.LayoutParams(width, height);
                    webview.setLayoutParams(webviewParam);

                    embedLayout.addView(webview);
                    // Padding places the web view so its center lands on (centerX, centerY): on a
                    // 1080x1920 screen with center 540,960 and size 800x600, the padding is left
                    // 140, top 660, right 140, bottom 660.
                    embedLayout.setPadding(
                            centerX - (width/2),
                            centerY - (height/2),
                            (dm.widthPixels - centerX) - (width/2),
                            (dm.heightPixels - centerY) - (height/2));

                    webview.loadUrl(url);

                    //add layout to activity
                    ViewGroup contentParent = (ViewGroup)_activity.getWindow().getDecorView();
                    // The layout is attached only once; later calls just add views to it.
                    if (embedLayout.getParent() == null) {
                        contentParent.addView(embedLayout);
                    }
                }
            });
        }
    }

    public static void closeEmbedUrl() {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (embedLayout != null) {
                    //remove layout from activity
                    ViewGroup contentParent = (ViewGroup)_activity.getWindow().getDecorView();
                    contentParent.removeView(embedLayout);
                    // Clearing the field makes the next openEmbedUrl build and attach a fresh
                    // layout.
                    embedLayout = null;
                }
            }
        });
    }

    public static String getDeviceType() {
        Log.v("cocos2d-x", "jv-NativeProxy:  getDeviceType:");
        return DeviceUtils.getDeviceType();
    }

    public static String getDeviceMemory() {
        Log.v("cocos2d-x", "jv-NativeProxy:  getDeviceMemory:");
        return DeviceUtils.getTotalMemory(_activity);
    }

    public static String getDeviceCpu() {
        Log.v("cocos2d-x", "jv-NativeProxy:  getDeviceCpu:");
        return DeviceUtils.getCurCpuFreq();
    }

    public static String getDeviceId() {
        Log.v("cocos2d-x", "jv-NativeProxy:  getDeviceId:");
        return DeviceUtils.getCurCpuFreq();
    }

    public static void onExitGameDirect() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // finish runs before System.exit, which ends the process at once.
                _activity.finish();
                System.exit(0);
            }
        });
    }

    public static void onExitGame() {
        // Goes through the exit confirmation in onBackPressed rather than exiting directly.
        NativeProxy.onBackPressed();
        Log.d("cocos2d-x", "NativeProxy onExitGame");
    }

    // Codes below are used to get MD5 shader
    private static final String getMessagePlatformShader(byte[] byteArray)
    {
        // Returns the MD5 digest of the bytes as 32 lowercase hex characters, or an empty string
        // if the digest cannot be created.
        String str = "";
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f' };

        try
        {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("MD5");
            md.update(byteArray);
            byte[] bytes = md.digest();
            int j = bytes.length;
            char[] chars = new char[j * 2];
            int k = 0;
            for (int i = 0; i < bytes.length; i++)
            {
                byte b = bytes[i];
                // The byte is widened to a sign-extended int, so the mask keeps only the high
                // nibble: for 0xA3 this writes 'a' and the next line writes '3'.
                chars[k++] = hexDigits[b >>> 4 & 0xf];
                chars[k++] = hexDigits[b & 0xf];
            }
            str = new String(chars);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return str;
    }

    private static Signature[] getRawPlatformShader(Context context, String pkgName)
    {
        // Returns null for an empty name or for a package that is not installed.
        if (pkgName == null || pkgName.length() == 0) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try
        {
            // GET_SIGNATURES fills packageInfo.signatures with the app's signing certificates.
            packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }

        if (packageInfo == null)
            return null;

        return packageInfo.signatures;
    }
    public static String getPlatformShader() {
        String pkgName = _activity.getPackageName();
        Signature[] signs = getRawPlatformShader(_activity, pkgName);
        String str = "";
        // With no signatures, the result is an empty string.
        if (signs == null || signs.length == 0) {
            return str;
        }
        byte[] bytes;
        for (int i = 0, len = signs.length; i < len; i++)
        {
            bytes = signs[i].toByteArray();
            // Each signature adds 32 hex characters, so two signatures give a 64-character string
            // in array order.
            str += getMessagePlatformShader(bytes);
        }

        return str;
    }

    public static void restartGameActivity() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final PackageManager pm = _activity.getPackageManager();
                // Returns without exiting when no launcher intent can be built.
                if (pm == null) {
                    return;
                }
                Intent launchIntent = pm.getLaunchIntentForPackage(_activity.getPackageName());
                if (launchIntent == null) {
                    return;
                }
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(_activity, 22334411,
                        launchIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager mgr = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
                // The alarm relaunches the app's launch activity about 100 ms later, after
                // System.exit has ended this process; FLAG_CANCEL_CURRENT replaces any earlier
                // pending restart under the same request code.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);

                System.exit(0);
            }
        });
    }

    /**
     * Request code of the last scheduled notification; unregisterAllLocalNotifications walks codes
     * 1 to count.
     */
    public static int count;
    public static void registerLocalNotification(int delayInSeconds, String msg) {
        AlarmManager alarmManager = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(_activity, AlarmReceiver.class);
        notificationIntent.putExtra("msg", msg);
        // The id extra is count before the increment below, so the first call carries id 0 under
        // request code 1.
        notificationIntent.putExtra("id", count);

        // A distinct request code per call keeps each alarm's PendingIntent separate instead of
        // overwriting the previous one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(_activity, ++count, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // Fires delayInSeconds later in wall-clock time; RTC alarms do not wake the device.
        long futureInMillis = Calendar.getInstance().getTimeInMillis() + delayInSeconds * 1000;
        alarmManager.set(AlarmManager.RTC, futureInMillis, pendingIntent);
    }

    /**
     * Cancels the alarms set under request codes up to count, then cancelAll removes notifications
     * already posted.
     */
    public static void unregisterAllLocalNotifications() {
        AlarmManager alarmManager = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
        for (int i = 1; i <= count; i++) {
            // Intent extras are ignored when matching, so a bare intent finds each alarm;
            // FLAG_NO_CREATE returns null for codes with no pending alarm, and those are skipped.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(_activity, i, new Intent(_activity, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            }
        }
        count = 1;
        NotificationManager notificationManager = (NotificationManager) _activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public static boolean isPackageNameExist(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = _activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package is reported as false.
            return false;
        }

        return packageInfo != null;
    }

    public static void openURL(final String uri) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the URI with whichever app handles ACTION_VIEW for it.
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                _activity.startActivity(launchBrowser);
            }
        });

    }

    /**
     * Counts calls to getAppVersion so the splash can be hidden.
     */
    private static int s_getAppVersionCount = 0;
    public static String getAppVersion() {
        // Post-increment: the first two calls see 0 and 1, the third sees 2 and hides the splash,
        // and no later call does.
        if (2 == s_getAppVersionCount++) {
            AppActivity.hideSplash();
        }
        PackageInfo info = null;
        try {
            info = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Returns an empty string when the package info cannot be read.
        String versionName = "";
        if (info != null) {
            versionName = info.versionName;
        }
        Log.v("cocos2d-x", "jv-NativeProxy:  getAppVersion:" + versionName);

        return versionName;
    }

    public static String getPackageName() {
        String packageName = _activity.getPackageName();
        Log.v("cocos2d-x", "jv-NativeProxy:  getPackageName:" + packageName);

        return packageName;
    }

    public static void requestPermission() {
        // Request code 0 is the one onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(_activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }

    public static void initSdk() {
        // This listener turns SDK results into Lua events through defaultCallback; results from
        // init(), login() or pay() only reach Lua once it is set.
        Game8USDK.getInstance().setSDKListener(new ISdkResultListener() {
            @Override
            public void onInitSuccess() {
                // isinit gates login and pay. isinitIng stops init(), login() and pay() from
                // starting a second SDK init.
                isinit = true;
                isinitIng = false;

                // The init event is sent one second later from a Timer thread; defaultCallback
                // then moves it to the GL thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        NativeProxy.defaultCallback("init", 1, "");
                    }
                },1000);
            }

            @Override
            public void onInitFailed(String errorMsg) {
                // Clearing isinitIng lets the next init(), login() or pay() call try to initialize
                // again.
                isinitIng = false;
                if( dialog != null && dialog.isShowing() ) {
                    dialog.dismiss();//销毁对话框
                    dialog = null;
                }
                NativeProxy.defaultCallback("init", 0, "");
                System.out.println("初始化失败");
            }

            @Override
            public void onLoginSuccess(UserInfo info) {

                if( dialog != null && dialog.isShowing() ) {
                    dialog.dismiss();//销毁对话框
                    dialog = null;
                }
                if (info != null) {
                    Game8USDK.getInstance().showFloatWindow(_activity);

                    isLogin = true;
                    uid = info.getUid();
                    // The payload is built by hand as a JSON object string; sessionid carries the
                    // token, and accountid and customstring both carry the uid.
                    NativeProxy.defaultCallback("login", 1, "{\"sessionid\":\"" + info.getToken() + "\","
                            + "\"status\":\"1\","
                            + "\"accountid\":\"" + info.getUid() + "\","
                            + "\"customstring\":\"" + info.getUid() + "\"" + "}");
                }
            }

            @Override
            public void onLoginCancel() {
                // A cancelled login is reported to Lua as a logout.
                NativeProxy.defaultCallback("logout", 1, "");
                isLogin = false;
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                NativeProxy.defaultCallback("login", 0, "");
            }

            @Override
            public void onExitSuccess() {

            }

            @Override
            public void onExitFailed(String errorMsg) {
                // If the SDK exit fails, the game finishes and ends the process itself.
                _activity.finish();
                System.exit(0);

            }

            @Override
            public void onSwitchAccountSuccess(UserInfo info) {
                if (info != null) {
                    // Lua receives logout and then login for the new account; isSwitchAccount
                    // makes the next login() call return without reopening the SDK login.
                    isSwitchAccount = true;
                    NativeProxy.defaultCallback("logout", 1, "");
                    isLogin = true;
                    uid = info.getUid();
                    NativeProxy.defaultCallback("login", 1, "{\"sessionid\":\"" + info.getToken() + "\","
                            + "\"status\":\"1\","
                            + "\"accountid\":\"" + info.getUid() + "\","
                            + "\"customstring\":\"" + info.getUid() + "\"" + "}");
                }
            }

            @Override
            public void onSwitchAccountFailed(String errorMsg) {

            }

            @Override
            public void onSwitchAccountCancel() {

            }

            @Override
            public void onLogoutSuccess() {
                NativeProxy.defaultCallback("logout", 1, "");
            }

            @Override
            public void onLogoutFailed(String errorMsg) {
                NativeProxy.defaultCallback("logout", 0, "");
            }

            @Override
            public void onPaySuccess(String orderId, String cpOrderId, String extString) {

            }

            @Override
            public void onPayCancel(String cpOrderId) {

            }

            @Override
            public void onPayFailed(String cpOrderId, String errorMsg) {

            }

            @Override
            public void onSetRoleInfoSuccess() {

            }

            @Override
            public void onSetRoleInfoFailed(String errorMsg) {

            }
        });
    }

    public static void init() {
        // Lua receives the permissions event on every init() call, before any init result.
        defaultCallback("request_permissions_sucess", 1, "{}");
        if (isinit) {
            // Already initialized: the init event is repeated after one second, so each caller of
            // init() gets one.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    NativeProxy.defaultCallback("init", 1, "");
                }
            },1000);
        } else if (isinitIng) {
            // An init is already under way; its success or failure callback will send the init
            // event.
            return;
        } else {
            isinitIng = true;
            _activity.runOnUiThread(new Runnable() {
                public void run() {


                    Game8USDK.getInstance().init(Product_Code, _activity);


                }
            });
        }

        System.out.println("================init");
    }

    public static void test() {
        System.out.println("================test");
    }
    /**
     * Before initialization, this only starts the SDK init, unless one is running. Lua has to call
     * login() again after the init event.
     */
    public static void login() {
        if (isinit) {
            if (!isSwitchAccount) {
                _activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Game8USDK.getInstance().login(_activity);
                    }
                });
            } else {
                // Swallows one login() call after an account switch, because the switch has
                // already delivered login to Lua.
                isSwitchAccount = false;
            }
        } else if (!isinitIng) {
            isinitIng = true;
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    Game8USDK.getInstance().init(Product_Code, _activity);
                }
            });
        }
    }

    private static AlertDialog dialog;

    public static void logout() {
        System.out.println("================logout");
        // isLogin is cleared at once, before the SDK reports the logout.
        isLogin = false;

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Game8USDK.getInstance().logout(_activity);
            }
        });
    }

    public static void bindUser() {
    }

    public static void updateInfo(String accountId, String roleId, String partyName, String vip, String serverName, String roleLevel, String serverId, String roleName, String roleLevelTime, String gender, String profession, String professionId, String blance, String zoneId, String createRoleTime, String fightingValue, final String sceneValue) {
        // The new role replaces the stored one that pay() reads its server and role fields from,
        // so updateInfo has to run before pay().
        roleInfo = new RoleInfo();

        roleInfo.setServerId(serverId);
        roleInfo.setServerName(serverName);
        roleInfo.setRoleName(roleName);
        roleInfo.setRoleId(roleId);
        roleInfo.setMoneyNum(blance);
        roleInfo.setVip(vip);
        roleInfo.setRoleLevel(roleLevel);

        roleInfo.setRoleLevelTime(roleLevelTime);
        roleInfo.setPartyName(partyName);
        roleInfo.setRoleCreateTime(createRoleTime);
        roleInfo.setPartyId("1000");
        roleInfo.setGender(gender);
        roleInfo.setFightValue(fightingValue);
        roleInfo.setPartyRoleId(roleId);
        roleInfo.setPartyRoleName("帮主");
        roleInfo.setProfessionId("38");
        roleInfo.setProfession("无间道");
        roleInfo.setAttach("{}");
        roleInfo.setFriendList("无");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // sceneValue must be a decimal integer; parseInt throws on anything else, here on
                // the UI thread.
                int val = Integer.parseInt(sceneValue);
                // map the game's scene value to the SDK's scene type
                int type = 0;
                // Mapping: 0 gives 3, 1 gives 2, 2 gives 4, and any other value leaves 0.
                switch (val) {
                    case 0:
                        type = 3;
                        break;
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 4;
                        break;
                }
                Game8USDK.getInstance().setRoleInfo(roleInfo, type, _activity);
            }
        });
        System.out.println("================updateInfo" + roleInfo);
    }

    protected static long lastClickTime;
    protected static boolean isValidHits()
    {
        // Allows one call per three seconds: with the last pass at 10.0 s, a call at 11.5 s is
        // rejected and one at 13.1 s passes; rejected calls do not move the window, and
        // lastClickTime starts at 0, so the first call passes.
        if (System.currentTimeMillis() - lastClickTime > 3 * 1000)
        {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static void pay(String orderId, String accountRole, String price, String itemName, String attach, String itemId) throws RemoteException {
        // The throttle is applied before the init check, so a call that only starts SDK init also
        // uses up the window.
        if (!isValidHits()) {
            return;
        }
        if (isinit) {
            System.out.println("================pay");
            System.out.println(orderId);
            System.out.println(price);
            System.out.println(itemId);
            System.out.println("================payp");
            final OrderInfo orderInfo = new OrderInfo();
            // roleInfo from updateInfo and uid from the last login fill the order; the game's own
            // order id goes in as cpOrderId, and the count is always one.
            orderInfo.setUid(uid);
            orderInfo.setAppId(Product_Code);
            orderInfo.setServerId(roleInfo.getServerId());
            orderInfo.setServerName(roleInfo.getServerName());
            orderInfo.setRoleId(roleInfo.getRoleId());
            orderInfo.setRoleName(roleInfo.getRoleName());
            orderInfo.setRoleLevel(roleInfo.getRoleLevel());
            orderInfo.setCpOrderId(orderId);//自己订单号
            orderInfo.setMoney(price);
            orderInfo.setProductId(itemId);
            orderInfo.setProductName(itemName);
            orderInfo.setProductDesc(itemName);
            orderInfo.setCount("1");
            orderInfo.setQuantifier("个");
            orderInfo.setTime("");
            orderInfo.setExtString(attach);
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    Game8USDK.getInstance().pay(orderInfo, _activity);
                }
            });
        } else if (!isinitIng) {
            // Without init, the order is dropped and only SDK init starts; Lua has to call pay
            // again after the init event.
            isinitIng = true;
            _activity.runOnUiThread(new Runnable() {
                public void run() {
                    Game8USDK.getInstance().init(Product_Code, _activity);
                }
            });
        }
    }

    public static void exit() {
        // Same exit path as onExitGame, without the log.
        onBackPressed();
    }

    public static void exit_final() {
        System.out.println("================exit_final");

        // Queued on the main thread so that finish runs there before the process ends.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                _activity.finish();
                System.exit(0);
            }
        });
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        System.out.println("================requestCode" +requestCode);
        System.out.println(Arrays.toString(grantResults));
        System.out.println("================1requestCode" +requestCode) ;
        // Request code 0 matches requestPermission; Lua gets the same permissions event whether or
        // not the first permission was granted.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("================3requestCode" +requestCode) ;
                defaultCallback("request_permissions_sucess", 1, "{}");
            }else  {
                System.out.println("================2requestCode" +requestCode) ;
                defaultCallback("request_permissions_sucess", 1, "{}");
            }
        }
    }

    public static void onStart() {
        // These lifecycle hooks hand the stored activity to the SDK; only onDestroy guards against
        // a null activity.
        Game8USDK.getInstance().onStart(_activity);
    }

    public static void onRestart() {
        Game8USDK.getInstance().onRestart(_activity);
    }

    public static void onResume() {
        Game8USDK.getInstance().onResume(_activity);
    }

    public static void onPause() {
        Game8USDK.getInstance().onPause(_activity);
    }

    public static void onStop() {
        Game8USDK.getInstance().onStop(_activity);
    }

    public static void onDestroy() {
        if(_activity != null) {
            Game8USDK.getInstance().onDestroy(_activity);
        }
    }

    public static void onNewIntent(Intent intent) {
        Game8USDK.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Game8USDK.getInstance().onActivityResult(_activity, requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        if (_activity != null) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the SDK shows its own exit dialog, it is called directly; otherwise a
                    // local confirm dialog calls SDK exit only on the positive button, and the
                    // negative button just closes it. The SDK then reports the outcome through
                    // onExitSuccess or onExitFailed.
                    if (Game8USDK.getInstance().isSupportExitDialog()) {
                        Game8USDK.getInstance().exit(_activity);
                    } else {
                        new AlertDialog.Builder(_activity).setTitle("退出").setMessage("是否退出游戏?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Game8USDK.getInstance().exit(_activity);
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                }
            });
        }
    }
}
