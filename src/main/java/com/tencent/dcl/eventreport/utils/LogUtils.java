/*
 * Sends each message first to the optional logOutput hook, which gets only a level string and the
 * message. It then goes to Logcat, but only when EventReportInfo reports debug mode.
 */
package com.tencent.dcl.eventreport.utils;

import android.util.Log;

import com.tencent.dcl.eventreport.EventReportInfo;

public class LogUtils {

    private static final String LOG_LEVEL_INFO="info";

    private static final String LOG_LEVEL_ERROR="error";

    /**
     * Public and set from outside; while it is null, messages reach only Logcat, and only in debug
     * mode.
     */
    public static LogOutput logOutput;



    public static void error(String tag,String msg){
        if(logOutput != null){
            logOutput.onLog(LOG_LEVEL_ERROR,msg);
        }

        if (isLoggable()){
            Log.e(tag,msg);
        }

    }

    public static boolean isLoggable() {
        return EventReportInfo.getInstance().isDebug();
    }

    public static void log(String tag,String msg){

        if(logOutput != null){
            logOutput.onLog(LOG_LEVEL_INFO,msg);
        }

        if (isLoggable()){
            Log.d(tag,msg);
        }
    }


    public interface LogOutput {

        public void onLog(String level,String msg);
    }
}
