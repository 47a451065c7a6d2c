package com.lanvenex.icsdk.common;

/**
 * Log adapter that the app hands to the SDK (ProjectionApi.setLogAdapter): one method per log
 * level, each returning what android.util.Log would.
 */
public interface LogAdapter {
    int v(String tag, String msg);

    int d(String tag, String msg);

    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);
}
