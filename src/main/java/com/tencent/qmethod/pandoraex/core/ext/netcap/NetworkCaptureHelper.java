package com.tencent.qmethod.pandoraex.core.ext.netcap;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * Shared state of the traffic capture: the texts lately read from the clipboard and the packages seen in
 * broadcasts (values to look for in outgoing traffic), and the switch that says whether capture is on.
 */
public class NetworkCaptureHelper {
    public static final HashSet<String> sClipBoardSet = new HashSet<>();
    public static final LinkedHashSet<String> sBroadcastPkgSet = new LinkedHashSet<>();

    private static volatile CaptureSwitch sCaptureSwitch;

    /** Says whether traffic may be captured now. */
    public interface CaptureSwitch {
        boolean isCaptureEnabled();
    }

    public static void setCaptureSwitch(CaptureSwitch captureSwitch) {
        sCaptureSwitch = captureSwitch;
    }

    /** Off until a switch is set; then whatever the switch says. */
    public static boolean isCaptureEnabled() {
        CaptureSwitch captureSwitch = sCaptureSwitch;
        return captureSwitch != null && captureSwitch.isCaptureEnabled();
    }
}
