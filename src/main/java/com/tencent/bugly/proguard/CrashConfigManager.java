/*
 * Lazily created singleton that holds crash-related settings: a load-bias flag and a list of
 * sub-process config listeners. A static helper passes the load-bias option to the native crash
 * handler, but only when that handler instance exists.
 */
package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.util.ArrayList;
import java.util.List;

public final class CrashConfigManager {

    private static volatile CrashConfigManager instance = null;
    private static Object lock = new Object();

    public boolean supportLoadBias = false;

    public List<SubProcessConfigListener> subProcessListeners = new ArrayList<SubProcessConfigListener>();


    private CrashConfigManager(){
    }


    public static CrashConfigManager getInstance(){
        // Double-checked locking on the volatile field means only one manager is built, even when
        // the first calls run at the same time.
        if(instance == null){
            synchronized (lock){
                if(instance == null){
                    instance = new CrashConfigManager();
                }
            }
        }
        return instance;
    }
    public static void applySupportLoadBias(boolean MonitorLoadBiasOpt){
        if (NativeCrashHandler.getInstance() != null) {
            NativeCrashHandler.getInstance().setSupportLoadBias(MonitorLoadBiasOpt);
        }
    }

    public interface SubProcessConfigListener{
        void onSubProcessConfigChanged(boolean enabled);
    }
}
