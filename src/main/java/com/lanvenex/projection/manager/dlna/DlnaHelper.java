/*
 * Holds the single MediaController and a lazily started "DLNA" HandlerThread. Each is created
 * once, through double-checked locking on volatile fields. getDeviceList reads the controller
 * field directly, so getController must run first, as the DlnaDeviceManager constructor does. init
 * sends the library's log output to InteractLog.
 */
package com.lanvenex.projection.manager.dlna;

import android.os.HandlerThread;
import android.os.Looper;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.std.av.controller.MediaController;

public class DlnaHelper {

    private static volatile MediaController controller = null;

    private static volatile HandlerThread workThread;

    /**
     * A null or empty device list gives an empty result, and null entries are skipped.
     */
    public static synchronized List<DlnaDeviceInfo> getDeviceList() {
        List<DlnaDeviceInfo> ret = new ArrayList<>();

        DeviceList deviceList = controller.getDeviceList();
        if (deviceList != null && deviceList.size() != 0) {
            int count = deviceList.size();
            for (int i = 0; i < count; i++) {
                Device device = deviceList.getDevice(i);
                if (device != null)
                    ret.add(new DlnaDeviceInfo(device));
            }
        }

        return ret;
    }

    public static Looper getLooper() {
        ensureWorkThread();
        // The thread is started before getLooper is called, since HandlerThread.getLooper returns
        // null for a thread that is not alive.
        return workThread.getLooper();
    }

    public static MediaController getController() {
        if (controller == null) {
            synchronized (MediaController.class) {
                if (controller == null) {
                    controller = new MediaController();
                    org.cybergarage.util.Debug.ʻ(true);
                }
            }
        }
        return controller;
    }

    public static void init() {
        setupCyberGarageLog();
    }

    private static void ensureWorkThread() {
        if (workThread == null) {
            synchronized (DlnaHelper.class) {
                if (workThread == null) {
                    workThread = ThreadEx.newHandlerThread("DLNA");
                    workThread.start();
                }
            }
        }
    }

    private static void setupCyberGarageLog() {
        // The adapter's two callbacks forward library messages to InteractLog, at info and warn
        // level.
        org.cybergarage.util.b.ʽ.ʾ(new org.cybergarage.util.b.a_2() {
            @Override
            public void ʻ(String tag) {
                InteractLog.info("DlnaCyberGarage ", tag);
            }

            @Override
            public void ʼ(String msg) {
                InteractLog.warn("DlnaCyberGarage ", msg);
            }
        });
    }
}
