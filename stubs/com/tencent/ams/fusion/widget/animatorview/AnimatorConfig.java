package com.tencent.ams.fusion.widget.animatorview;

/**
 * Stands in for the ad SDK's layer animation engine settings (see {@link AnimatorView}): the host
 * sets them before ads show; they are kept. The engine is absent, so nothing reads them here.
 */
public class AnimatorConfig {

    private static volatile boolean sGrayModeOn;
    private static volatile boolean sEnableHardware;
    private static volatile boolean sRunOnOldRenderer;

    public static void setGrayModeOn(boolean on) {
        sGrayModeOn = on;
    }

    public static void setEnableHardware(boolean enable) {
        sEnableHardware = enable;
    }

    public static void setRunOnOldRenderer(boolean runOnOld) {
        sRunOnOldRenderer = runOnOld;
    }
}
