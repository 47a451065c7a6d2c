// Stand-in for the TDS foreground detector (outside code, not served): where the detector logs.
package com.tdsrightly.tds.fg.core;

public interface DetectorLogger {

    void d(String tag, String msg);

    void e(String tag, String msg);
}
