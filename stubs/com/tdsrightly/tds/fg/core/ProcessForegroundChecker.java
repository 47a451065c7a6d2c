// Stand-in for the TDS foreground detector (outside code, not served): asked whether the app is in the foreground when this process has no started activity.
package com.tdsrightly.tds.fg.core;

public interface ProcessForegroundChecker {

    boolean isProcessForeground();
}
