/*
 * Connects a native crash-capture library to the Java crash pipeline. install loads the library
 * through the optional LibLoader set by setLoader, or otherwise on a background thread. It then
 * passes the current enable flag to the native enableRecover. enable stores the flag and forwards
 * it to native code only once loading has succeeded. The @Keep callback onNativeCrash turns a text
 * report and the named Java thread's stack into a NativeRuntimeException, and hands it to the
 * shared RebirthHandler's fatal-crash listeners.
 */
package com.tencent.news.qnrebirth;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.perf.so.ShareLibLoader;

import java.util.Set;

@Keep
public class NRecovery {

    private static final String TAG = "NRecovery";

    private static final String LIB_NAME = "thinkernativecrash";

    /**
     * Optional loader tried first; when it is null or returns false, install loads the library on
     * a new thread instead.
     */
    private static volatile LibLoader sLoader;
    private static volatile boolean sIsEnable = true;
    /**
     * Guards every Java call into native code. It turns true only after a load has succeeded, so
     * enable never reaches enableRecover before the library exists.
     */
    private static volatile boolean sLibLoadSuccess = false;

    public static void enable(boolean enable){
        sIsEnable = enable;
        if (sLibLoadSuccess){
            enableRecover(enable);
        }
    }

    /**
     * Scans every live thread and keeps overwriting the match, so it returns the last thread with
     * exactly this name. It returns null for an empty name or when nothing matches.
     */
    private static Thread getThreadByName(String threadName) {
        if (TextUtils.isEmpty(threadName)) return null;

        Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
        Thread[] arr = threadSet.toArray(new Thread[threadSet.size()]);
        Thread target = null;
        for (Thread thread : arr) {
            if (thread.getName().equals(threadName))
                target = thread;
        }

        return target;
    }

    private native static void enableRecover(boolean enable);

    public native static void testNativeCrashSIGSEGV();

    public native static void testNativeCrashSIGABRT();

    /**
     * Does nothing when disabled or below API 21.
     */
    public static void install() {
        if (sIsEnable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On the fallback path install returns before the library is loaded, and
            // sLibLoadSuccess is set later on the new thread.
            if (sLoader == null || !sLoader.loadLib(LIB_NAME)) {
                ThreadEx.newThreadWithTarget(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ShareLibLoader.loadLibrary(LIB_NAME);
                            // Set before enableRecover, so any enable call made from this point on
                            // also reaches native code.
                            sLibLoadSuccess = true;
                            enableRecover(sIsEnable);
                        } catch (Throwable t) {
                            Log.e(TAG, t.getMessage(), t);
                            sLibLoadSuccess = false;
                        }
                    }
                }).start();
            }else {
                // The custom loader succeeded, so native recovery is enabled synchronously. Any
                // throwable from that call clears the flag again.
                sLibLoadSuccess = true;
                try {
                    enableRecover(sIsEnable);
                }catch (Throwable t){
                    sLibLoadSuccess = false;
                    Log.e(TAG, t.getMessage(), t);
                }
            }
        }
    }

    @Keep
    private static void onNativeCrash(String info, String thread) {
        Thread native_thread = getThreadByName(thread);
        StackTraceElement[] threadTrace = null;
        if (native_thread != null) {
            threadTrace = native_thread.getStackTrace();
        }
        // Example: "SIGSEGV\nf1\nf2" gives the title "SIGSEGV", two native frames, then the
        // thread's Java frames. Empty or null info gives the title "" and no native frames.
        if (TextUtils.isEmpty(info)) info = "";
        String[] arr = info.split("\n");
        String title = arr[0];
        StackTraceElement[] nativeTrace = new StackTraceElement[arr.length - 1 + (threadTrace == null ? 0 : threadTrace.length)];
        for (int i = 0; i < arr.length - 1; i++) {
            // Each report line becomes a frame whose class is the whole line, with an empty
            // method, file "Native Method" and line -1.
            nativeTrace[i] = new StackTraceElement(arr[i + 1], "", "Native Method", -1);
        }
        if (threadTrace != null){
            System.arraycopy(threadTrace, 0, nativeTrace, arr.length - 1, threadTrace.length);
        }

        RuntimeException ex = new NativeRuntimeException(title);
        ex.setStackTrace(nativeTrace);

        // native_thread may be null when no live thread had the reported name.
        RebirthFacade.getInstance().handler.notifyFatalCrash(native_thread, ex);
    }

    public static class NativeRuntimeException extends RuntimeException {

        private static final long serialVersionUID = 955410073707696747L;

        public NativeRuntimeException(String detailMessage) {
            super(detailMessage);
        }
    }

    public static void setLoader(LibLoader loader) {
        sLoader = loader;
    }
}
