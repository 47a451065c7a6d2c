/*
 * Supplies two video experiment values. Each method first lets a patch redirector supply the
 * answer, then returns a fixed value in the plus build, and otherwise reads the client experiment
 * store through ClientExpHelper. The @DebugExp annotations list the selectable values under the
 * same keys the methods read.
 */
package com.tencent.news.utils.remotevalue;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;

public class VideoExpConfig {

    /**
     * The result is true only when the stored value is exactly 1. A missing value falls back to 0
     * and gives false, and the plus build always gets false.
     */
    @DebugExp(key = "is_double_video", values = {"0", "1"}, defValue = "0")
    public static boolean isDoubleVideo() {
        // When a redirector exists for this method's ids, its result is returned and the rest of
        // the body is skipped.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37041, (short) 2);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 2)).booleanValue();
        }
        if (AppEnv.isPlusVersion()) {
            return false;
        }
        return ClientExpHelper.getIntValue("is_double_video", 0) == 1;
    }

    /**
     * Each non-empty value is a JSON array whose entry order and margins set the component layout.
     * The empty first value is the "off" choice, matching the empty default. Experiments 3 and 4
     * move the player above the title.
     */
    @DebugExp(key = "video_component_styles", values = {
            "",
            "[{\"id\":\"userBar\",\"style\":\"heavy\",\"marginTop\":8},"
                    + "{\"id\":\"title\",\"fontSize\":16,\"fontStyle\":\"normal\",\"marginTop\":2},"
                    + "{\"id\":\"player\",\"marginTop\":10},"
                    + "{\"id\":\"extraEntry\",\"marginTop\":10},"
                    + "{\"id\":\"actionBar\"}]\n",
            "[{\"id\":\"userBar\",\"style\":\"slight\",\"marginTop\":6},"
                    + "{\"id\":\"title\",\"fontSize\":16,\"fontStyle\":\"normal\"},"
                    + "{\"id\":\"player\",\"marginTop\":10},"
                    + "{\"id\":\"extraEntry\",\"marginTop\":10},"
                    + "{\"id\":\"actionBar\"}]\n",
            "[{\"id\":\"userBar\",\"style\":\"heavy\",\"marginTop\":8},"
                    + "{\"id\":\"player\",\"marginTop\":4},"
                    + "{\"id\":\"title\",\"fontSize\":14,\"fontStyle\":\"bold\",\"marginTop\":10},"
                    + "{\"id\":\"extraEntry\",\"marginTop\":10},"
                    + "{\"id\":\"actionBar\"}]\n",
            "[{\"id\":\"userBar\",\"style\":\"heavy\",\"marginTop\":8},"
                    + "{\"id\":\"player\",\"marginTop\":4},"
                    + "{\"id\":\"title\",\"fontSize\":16,\"marginTop\":10},"
                    + "{\"id\":\"extraEntry\",\"marginTop\":10},"
                    + "{\"id\":\"actionBar\"}]\n"}, descs = {
            "关闭",
            "实验1",
            "实验2",
            "实验3",
            "实验4"}, defValue = "")
    public static String getVideoComponentStyles() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37041, (short) 3);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 3);
        }
        // The plus build gets a fixed layout with the same order as experiment 1, but with a title
        // fontSize of 18 instead of 16.
        if (AppEnv.isPlusVersion()) {
            return "[{\"id\":\"userBar\",\"style\":\"heavy\",\"marginTop\":8},"
                    + "{\"id\":\"title\",\"fontSize\":18,\"fontStyle\":\"normal\",\"marginTop\":2},"
                    + "{\"id\":\"player\",\"marginTop\":10},"
                    + "{\"id\":\"extraEntry\",\"marginTop\":10},"
                    + "{\"id\":\"actionBar\"}]\n";
        }
        // This returns "" when the key is unset, which is the same as the "off" option.
        return ClientExpHelper.getStringValue("video_component_styles", "");
    }
}
