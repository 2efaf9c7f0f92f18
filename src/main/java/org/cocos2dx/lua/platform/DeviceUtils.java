package org.cocos2dx.lua.platform;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts that NativeProxy reports to the scripts.
 */
public class DeviceUtils {
    static String cpuFreqPath = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";

    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * The device's total RAM, formatted for display, such as "2.00 GB".
     */
    public static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Formatter.formatFileSize(context, mi.totalMem);
    }

    /**
     * cpu0's current frequency in kHz, or "N/A" when it can't be read.
     */
    public static String getCurCpuFreq() {
        String result = "N/A";
        try {
            BufferedReader br = new BufferedReader(new FileReader(cpuFreqPath));
            try {
                String line = br.readLine();
                if (line != null) {
                    result = line.trim();
                }
            } finally {
                br.close();
            }
        } catch (IOException e) {
            Log.v("cocos2d-x", "jv-DeviceUtils:  no cpu frequency: " + e.getMessage());
        }
        return result;
    }
}
