/*
 * Drives NativeProxy's script-facing entry points on a Robolectric AppActivity and checks what
 * reaches Lua and the SDK. setUp resets NativeProxy's static flags and the SDK singleton's
 * counters, creates the activity, and registers Lua handler 7. Events to Lua are queued on the
 * main looper, which here stands for the GL thread, and are read back as "event ret" pairs by
 * sent. Tests that wait on init's one-second timer use sentAfterTimer, and calls that would end
 * the process are run through exits.
 */
package org.cocos2dx.lua.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.junyu.sdk.Game8USDK;
import com.junyu.sdk.beans.UserInfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The scripts' calls into NativeProxy once the launch has created AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class NativeProxyTest {
    /**
     * Keeps the controller so tests can drive later lifecycle steps such as pause, stop and
     * destroy.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    private Game8USDK sdk = Game8USDK.getInstance();
    /**
     * Collects every event's param across all sent() calls in one test, so later indexes count
     * from the test's first event.
     */
    private List<String> params = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // NativeProxy keeps these flags in private statics that outlive each test in the same JVM,
        // so they are reset through reflection.
        for (String name : new String[]{"isinit", "isinitIng", "isSwitchAccount"}) {
            set(name, false);
        }
        set("s_getAppVersionCount", 0);
        // A zero last-click time lets the first pay call past the three-second throttle.
        NativeProxy.lastClickTime = 0;
        sdk.initCalls = 0;
        sdk.loginCalls = 0;
        sdk.supportExitDialog = false;
        sdk.orderInfo = null;
        Cocos2dxLuaJavaBridge.calls.clear();
        Cocos2dxLuaJavaBridge.retained.clear();
        // setup() runs create, start and resume, so NativeProxy already holds the activity and the
        // SDK has seen onResume.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Every event for Lua must now arrive addressed to handler 7.
        NativeProxy.registerScriptHandler(7);
    }

    private static void set(String name, Object value) throws Exception {
        Field field = NativeProxy.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs what is posted to the main (GL) thread and returns the events that reached Lua. */
    private String sent() throws Exception {
        // Idling first runs the Runnables that NativeProxy posted, which is what actually makes
        // the bridge calls.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<String>();
        for (String call : Cocos2dxLuaJavaBridge.calls) {
            // Each recorded call is "7:" followed by a JSON object with event, ret and param.
            assertTrue(call.startsWith("7:"));
            JSONObject msg = new JSONObject(call.substring(2));
            events.add(msg.getString("event") + " " + msg.getInt("ret"));
            params.add(msg.getString("param"));
        }
        // Clearing makes each call return only the events since the previous call.
        Cocos2dxLuaJavaBridge.calls.clear();
        return String.join(", ", events);
    }

    /** Waits for the one-second timer that init uses, then returns what reached Lua. */
    private String sentAfterTimer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // 1300 ms gives the one-second timer 300 ms of slack; sent() then idles again to run what
        // the timer posted.
        Thread.sleep(1300);
        return sent();
    }

    /** Runs the call with System.exit trapped and tells whether it tried to end the process. */
    private static boolean exits(Runnable call) {
        SecurityManager old = System.getSecurityManager();
        // This manager allows every permission check, so the code under test runs normally, and
        // turns only System.exit into an exception.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exception comes out of call.run or the idle below and is counted as an
                // attempted exit.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            call.run();
            // Also idling here catches exits that the call only posts to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // The previous manager is restored even when the exit was trapped, so later tests are
            // unaffected.
            System.setSecurityManager(old);
        }
    }

    @Test
    public void gameActivityJoinsNativeProxyForwardsLifecycleAndHidesSplash() throws Exception {
        assertEquals(activity, NativeProxy._activity);
        assertNotNull(sdk.listener);
        assertEquals("onResume", sdk.lastLifecycle);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The game view and the splash image are the two children of the content view.
        assertEquals(2, content.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("1.0.0", NativeProxy.getAppVersion());
            shadowOf(Looper.getMainLooper()).idle();
            // The splash survives the first two getAppVersion calls and is gone after the third,
            // leaving one child.
            assertEquals(i < 2 ? 2 : 1, content.getChildCount());
        }

        controller.pause();
        assertEquals("onPause", sdk.lastLifecycle);
        controller.stop();
        assertEquals("onStop", sdk.lastLifecycle);
        controller.newIntent(new Intent());
        assertEquals("onNewIntent", sdk.lastLifecycle);
        Intent pick = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(pick, 1);
        // Delivering a result for request code 1 drives AppActivity.onActivityResult, which is
        // forwarded to the SDK.
        shadowOf(activity).receiveResult(pick, 0, null);
        assertEquals("onActivityResult", sdk.lastLifecycle);
        activity.onBackPressed();
        // With no SDK exit dialog, back shows NativeProxy's own confirmation dialog.
        assertEquals("退出", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        controller.destroy();
        assertEquals("onDestroy", sdk.lastLifecycle);
    }

    @Test
    public void luaHandlerGetsEventsOnGlThreadUntilReleased() throws Exception {
        // Registering the handler retains it once on the bridge; unregistering later drops the
        // count to 0.
        assertEquals(1, (int) Cocos2dxLuaJavaBridge.retained.get(7));
        NativeProxy.defaultCallback("pay", 1, "{\"a\":1}");
        // Nothing reaches Lua before the looper runs, showing the callback is posted rather than
        // called directly.
        assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
        assertEquals("pay 1", sent());
        assertEquals("{\"a\":1}", params.get(0));

        NativeProxy.unregisterScriptHandler();
        assertEquals(0, (int) Cocos2dxLuaJavaBridge.retained.get(7));
        NativeProxy.defaultCallback("pay", 1, "");
        // After release, callbacks produce no event at all.
        assertEquals("", sent());
    }

    @Test
    public void initStartsSdkInitOnceAndReportsIt() throws Exception {
        NativeProxy.init();
        NativeProxy.init();
        // Two init calls in a row start the SDK's init only once.
        assertEquals(1, sdk.initCalls);
        // Each call reports its own permission event, while the single SDK init reports "init 1"
        // once the timer fires.
        assertEquals("request_permissions_sucess 1, request_permissions_sucess 1, init 1", sentAfterTimer());

        NativeProxy.init();
        // Once initialised, init still reports permission and success but does not start the SDK
        // again.
        assertEquals("request_permissions_sucess 1, init 1", sentAfterTimer());
        assertEquals(1, sdk.initCalls);

        sdk.listener.onInitFailed("offline");
        assertEquals("init 0", sent());
    }

    @Test
    public void loginStartsInitFirstThenReportsSdkAnswersAndSwitch() throws Exception {
        NativeProxy.login();
        assertEquals(0, sdk.loginCalls);
        // A login before init starts init instead, so the SDK's login is not called and only "init
        // 1" arrives.
        assertEquals("init 1", sentAfterTimer());

        NativeProxy.login();
        assertEquals(1, sdk.loginCalls);
        assertEquals("login 1", sent());
        JSONObject user = new JSONObject(params.get(1));
        assertEquals("1", user.getString("status"));
        // The user JSON copies the account ID into customstring and carries a non-empty session
        // ID.
        assertEquals(user.getString("accountid"), user.getString("customstring"));
        assertFalse(user.getString("sessionid").isEmpty());

        sdk.listener.onLoginCancel();
        sdk.listener.onLoginFailed("denied");
        // Cancelling and then failing the login together give "logout 1" followed by "login 0".
        assertEquals("logout 1, login 0", sent());

        sdk.listener.onSwitchAccountSuccess(new UserInfo("u2", "t2"));
        assertEquals("logout 1, login 1", sent());
        // params[5] is the login from the switch: init, login, logout, login 0, logout, login 1
        // take indexes 0 to 5.
        assertEquals("u2", new JSONObject(params.get(5)).getString("accountid"));
        NativeProxy.login();
        // After a switch, a login call neither reaches the SDK nor sends an event.
        assertEquals("", sent());
        assertEquals(1, sdk.loginCalls);
    }

    @Test
    public void logoutReportsSdkAnswer() throws Exception {
        NativeProxy.logout();
        assertEquals("logout 1", sent());
        // The SDK's failure callback turns into the same event with ret 0.
        sdk.listener.onLogoutFailed("busy");
        assertEquals("logout 0", sent());
    }

    private static void updateInfo(String scene) {
        // Fixed role values; the last argument is the scene code under test.
        NativeProxy.updateInfo("acc", "r1", "party", "3", "S1", "20", "s1", "hero", "t", "m", "p", "9",
                "100", "z", "ct", "999", scene);
    }

    @Test
    public void updateInfoHandsRoleAndMapsScene() throws Exception {
        // Pairs of script scene code and expected SDK scene type: 0 gives 3, 1 gives 2, 2 gives 4,
        // and an unlisted code such as 7 gives 0.
        String[][] scenes = {{"0", "3"}, {"1", "2"}, {"2", "4"}, {"7", "0"}};
        for (String[] scene : scenes) {
            updateInfo(scene[0]);
            assertEquals(Integer.parseInt(scene[1]), sdk.sceneType);
        }
        // The role info keeps the second, fifth, eighth, thirteenth and sixteenth arguments as
        // role ID, server name, role name, money and fight value.
        assertEquals("r1", sdk.roleInfo.roleId);
        assertEquals("S1", sdk.roleInfo.serverName);
        assertEquals("hero", sdk.roleInfo.roleName);
        assertEquals("100", sdk.roleInfo.moneyNum);
        assertEquals("999", sdk.roleInfo.fightValue);
    }

    @Test
    public void payStartsInitFirstThenHandsOrderOncePerThreeSeconds() throws Exception {
        updateInfo("0");
        NativeProxy.pay("o1", "acc", "6", "gems", "x", "g1");
        // Paying before init starts init and hands over no order.
        assertNull(sdk.orderInfo);
        assertEquals(1, sdk.initCalls);
        sentAfterTimer();

        NativeProxy.lastClickTime = 0;
        NativeProxy.pay("o2", "acc", "6", "gems", "x", "g1");
        // o3 comes within three seconds of o2, so it is dropped and the order stays o2.
        NativeProxy.pay("o3", "acc", "6", "gems", "x", "g1");
        assertEquals("", sent());
        assertEquals("o2", sdk.orderInfo.cpOrderId);
        // Server ID and role level come from the earlier updateInfo, not from pay's arguments.
        assertEquals("s1", sdk.orderInfo.serverId);
        assertEquals("20", sdk.orderInfo.roleLevel);
        assertEquals("6", sdk.orderInfo.money);
        assertEquals("g1", sdk.orderInfo.productId);
        assertEquals("gems", sdk.orderInfo.productName);
        assertEquals("x", sdk.orderInfo.extString);

        sdk.listener.onSwitchAccountSuccess(new UserInfo("u2", "t2"));
        NativeProxy.lastClickTime = 0;
        NativeProxy.pay("o4", "acc", "6", "gems", "x", "g1");
        // After an account switch the order's uid is the new account's ID.
        assertEquals("u2", sdk.orderInfo.uid);
    }

    @Test
    public void exitAsksFirstOrUsesSdkExit() {
        NativeProxy.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button closes the dialog and leaves the game running.
        assertFalse(activity.isFinishing());
        NativeProxy.onExitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog from onExitGame finishes the activity.
        assertTrue(activity.isFinishing());

        ShadowAlertDialog.reset();
        sdk.supportExitDialog = true;
        NativeProxy.onBackPressed();
        // When the SDK supplies its own exit dialog, back shows no dialog from NativeProxy.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertTrue(exits(new Runnable() {
            public void run() {
                // A failed SDK exit still ends the process, as do the direct and final exit calls
                // below.
                sdk.listener.onExitFailed("error");
            }
        }));
        assertTrue(exits(new Runnable() {
            public void run() {
                NativeProxy.onExitGameDirect();
            }
        }));
        assertTrue(exits(new Runnable() {
            public void run() {
                NativeProxy.exit_final();
            }
        }));
    }

    @Test
    public void restartSetsLaunchAlarmThenExits() {
        assertTrue(exits(new Runnable() {
            public void run() {
                NativeProxy.restartGameActivity();
            }
        }));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The launch alarm is set about 100 ms ahead, within a one-second tolerance.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 100) < 1000);
        // The alarm reopens the game at SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void localNotificationAlarmPostsMessageUntilCleared() throws Exception {
        NativeProxy.registerLocalNotification(60, "energy full");
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // A delay of 60 seconds becomes a trigger time about 60000 ms from now.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 60000) < 1000);
        // Sending the alarm's PendingIntent delivers the broadcast that AlarmReceiver turns into a
        // notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("energy full", posted.extras.getString(Notification.EXTRA_TEXT));
        // The notification opens the package's launch intent, which resolves to SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        NativeProxy.unregisterAllLocalNotifications();
        // Clearing all local notifications also removes those already posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void embedUrlLaysCentredWebViewOverGameUntilClosed() {
        NativeProxy.openEmbedUrl("https://example.com/notice", 160, 200, 100, 80);
        // A second open with the same arguments must not stack a second layout.
        NativeProxy.openEmbedUrl("https://example.com/notice", 160, 200, 100, 80);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertEquals(decor, NativeProxy.embedLayout.getParent());
        WebView web = (WebView) NativeProxy.embedLayout.getChildAt(0);
        assertEquals("https://example.com/notice", shadowOf(web).getLastLoadedUrl());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The arguments are centre x, centre y, width and height: 160 - 100 / 2 = 110 left, 200 -
        // 80 / 2 = 160 top.
        assertEquals(110, NativeProxy.embedLayout.getPaddingLeft());
        assertEquals(160, NativeProxy.embedLayout.getPaddingTop());
        // The right padding leaves the box 160 + 50 = 210 pixels from the left edge of the screen.
        assertEquals(width - 160 - 50, NativeProxy.embedLayout.getPaddingRight());

        NativeProxy.closeEmbedUrl();
        // Closing drops the static layout and detaches the web view from the window.
        assertNull(NativeProxy.embedLayout);
        assertEquals(-1, decor.indexOfChild(web.getRootView()));
    }

    @Test
    public void openUrlStartsBrowser() {
        NativeProxy.openURL("https://example.com/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void networkStateAndType() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network is reported as present, with its type.
        assertTrue(NativeProxy.hasNetwork());
        assertEquals(ConnectivityManager.TYPE_WIFI, NativeProxy.getCurNetworkType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NativeProxy.hasNetwork());
        // With no active network the answer is false and the type is -1.
        assertEquals(-1, NativeProxy.getCurNetworkType());
    }

    @Test
    public void appInfoAndSignatures() {
        assertEquals("org.cocos2dx.lua", NativeProxy.getPackageName());
        assertTrue(NativeProxy.isPackageNameExist("org.cocos2dx.lua"));
        assertFalse(NativeProxy.isPackageNameExist("com.example.absent"));
        // Without signatures on the package the result is an empty string.
        assertEquals("", NativeProxy.getPlatformShader());

        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("org.cocos2dx.lua").signatures =
                new Signature[]{new Signature("cafe"), new Signature("beef")};
        // Expected value for exactly these two signatures.
        assertEquals("944d6ad7900e547fe00b2fcf327987ca9cd5a4e6483df87656cf282582f52bc3",
                NativeProxy.getPlatformShader());
    }

    @Test
    public void storagePermissionsAskedAndAnsweredEitherWay() throws Exception {
        NativeProxy.requestPermission();
        // Storage permissions are asked for with request code 0.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        for (int result : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{result});
            // A grant and a denial both report the same success event to Lua.
            assertEquals("request_permissions_sucess 1", sent());
        }
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        // An empty result still reports success.
        assertEquals("request_permissions_sucess 1", sent());
    }

    @Test
    public void downloadWritesFileThenAsksToInstallOrSaysItFailed() throws Exception {
        final byte[] apk = new byte[50000];
        Arrays.fill(apk, (byte) 7);
        // Port 0 lets the system pick a free port; the server answers 200 with the bytes only for
        // /files/game.apk and 404 for any other path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                boolean found = exchange.getRequestURI().getPath().equals("/files/game.apk");
                exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
                exchange.getResponseBody().write(found ? apk : new byte[0]);
                exchange.close();
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        try {
            NativeProxy.download(base + "game.apk");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("正在下载", shadowOf(dialog).getTitle());
            Intent install = null;
            // Polls for up to 100 × 50 ms, idling the looper each time so the worker's posted UI
            // steps run.
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(activity).getNextStartedActivity();
            }
            assertFalse(dialog.isShowing());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets a content URI from the FileProvider, not a file path.
            assertEquals("content", install.getData().getScheme());
            // The saved file holds exactly the bytes that were served.
            assertTrue(Arrays.equals(apk, Files.readAllBytes(new File(activity.getExternalFilesDir(null), "game.apk").toPath())));

            NativeProxy.download(base + "missing.apk");
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            for (int i = 0; i < 100 && dialog.isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(dialog.isShowing());
            // The 404 is reported with a toast, and nothing is started.
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void deviceInfo() throws Exception {
        assertEquals(Build.MODEL, NativeProxy.getDeviceType());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 3000000000L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 3,000,000,000 bytes are shown as "3.00 GB".
        assertEquals("3.00 GB", NativeProxy.getDeviceMemory());
        // Used memory is the runtime's total memory in KB, allowed to differ by up to 1024.
        assertEquals(Runtime.getRuntime().totalMemory() / 1024, NativeProxy.getUsedMemory(), 1024);

        File freq = File.createTempFile("scaling_cur_freq", null);
        Files.write(freq.toPath(), "1800000\n".getBytes());
        // Pointing the frequency path at a temp file lets the test choose the value that is read.
        DeviceUtils.cpuFreqPath = freq.getPath();
        assertEquals("1800000", NativeProxy.getDeviceCpu());
        // The device ID returns the same trimmed frequency line as the CPU query.
        assertEquals("1800000", NativeProxy.getDeviceId());
        freq.delete();
        // Once the file is gone the read fails and "N/A" comes back.
        assertEquals("N/A", NativeProxy.getDeviceCpu());
    }
}
