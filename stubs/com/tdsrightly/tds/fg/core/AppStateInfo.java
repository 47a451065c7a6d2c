// Stand-in for the TDS foreground detector (outside code, not served): one reading of the app's state and where it came from.
package com.tdsrightly.tds.fg.core;

public class AppStateInfo {

    public static final int STATE_UNKNOWN = 0;

    public static final int STATE_FOREGROUND = 1;

    public static final int STATE_BACKGROUND = 2;

    private final int state;

    private final String source;

    public AppStateInfo(int state, String source) {
        this.state = state;
        this.source = source;
    }

    public int getState() {
        return state;
    }

    public String getSource() {
        return source;
    }
}
