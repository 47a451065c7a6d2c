/*
 * Builds file paths for skin resources. A resource id is looked up in the ResHub, and
 * SkinDirResolver finds the skin root inside the loaded item. File names get ".png" or ".lottie"
 * appended to that root. The default variants use the current skin name from BarSkinStatus as the
 * resource id, and the channel lottie variant uses the holiday package name from ChannelSkinRes.
 * Every method first defers to a PatchRedirectCenter redirector under id 25531 when one exists.
 */
package com.tencent.news.barskin.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.BarSkinStatus;
import com.tencent.news.barskin.ChannelSkinRes;
import com.tencent.news.barskin.SkinDirResolver;
import com.tencent.news.reshub.api.NewsResHubKt;
import com.tencent.rdelivery.reshub.api.ResHubItem;

import java.io.File;

public class BarSkinResPath {

    /**
     * Returns a skin name that the default variants pass to getResDir as a resource id, not an
     * actual directory.
     */
    public static String getDefaultSkinDir() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        return BarSkinStatus.getSkinName();
    }

    /**
     * a.png ---> xxx/skin/$res/a.png
     *
     * @param file
     * @return
     */
    public static String getDefaultPngPath(String file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, file);
        }
        // Example: file "a" gives <root>/a.png. If the resource is not loaded the root is "", so
        // the result is the separator followed by "a.png".
        return getDefaultResDir() + File.separator + file + ".png";
    }

    public static String getPngPath(String resId, String file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, resId, file);
        }
        // Same layout as getDefaultPngPath, but for an explicit resource id.
        return getResDir(resId) + File.separator + file + ".png";
    }

    public static String getDefaultLottiePath(String file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, file);
        }
        // Same layout as the png variants, with ".lottie" appended.
        return getDefaultResDir() + File.separator + file + ".lottie";
    }

    public static String getLottiePath(String resId, String file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, resId, file);
        }
        return getResDir(resId) + File.separator + file + ".lottie";
    }

    public static String getLottiePath2(String resId, String file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, resId, file);
        }
        // Same computation as getLottiePath, under redirect index 11 instead of 8, so a redirector
        // can replace one without the other.
        return getResDir(resId) + File.separator + file + ".lottie";
    }

    /**
     * 获取频道皮肤lottie 路径
     *
     * @param file
     * @return
     */
    public static String getChannelLottiePath(String file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, file);
        }
        // The holiday package name serves as the resource id whose root holds the channel lottie
        // files.
        return getResDir(getChannelSkinDir()) + File.separator + file + ".lottie";
    }

    public static String getDefaultResDir() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        String resRootDir = getDefaultSkinDir();
        // Two steps: resolve the current skin name, then resolve that id to its root directory.
        return getResDir(resRootDir);
    }

    public static String getChannelSkinDir() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        return ChannelSkinRes.INSTANCE.getHolidayResPackageName();
    }

    public static String getResDir(String resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, resId);
        }
        // Passes false as the second loadResource argument, where getResVersion passes true.
        ResHubItem item = NewsResHubKt.resolveHub().loadResource(resId, false);
        if (item != null) {
            return SkinDirResolver.findSkinRootDir(item.getResPath());
        }
        // An unknown or unloaded resource gives an empty root, so callers get paths that start at
        // the separator.
        return "";
    }

    public static long getResVersion(String resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25531, (short) 13);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 13, resId);
        }
        ResHubItem item = NewsResHubKt.resolveHub().loadResource(resId, true);
        // A missing item reports version 0.
        return item != null ? item.getVersion() : 0L;
    }
}
