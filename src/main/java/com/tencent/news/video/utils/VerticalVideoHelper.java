/*
 * Keeps a process-wide set of video ids reported as vertical and copies that knowledge onto Items.
 * addVerticalVid and applyVerticalFlag do nothing unless the remote value
 * android_judge_square_video_by_local is 1, its default. isVertical reads the set without that
 * check. No method here removes entries, so the set only grows.
 */
package com.tencent.news.video.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * 短视频相关
 */
public class VerticalVideoHelper {

    /**
     * addVerticalVid adds only non-empty ids, and adding an id twice leaves the set unchanged.
     */
    public static Set<String> verticalVids;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17985, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            verticalVids = new HashSet<>();
        }
    }

    public static boolean isLocalJudgeEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17985, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2)).booleanValue();
        }
        // A missing config yields the default 1, so local judging stays on unless the remote value
        // is set to something else, such as 0.
        return RemoteValueConfig.getRemoteInt("android_judge_square_video_by_local", 1) == 1;
    }

    public static void addVerticalVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17985, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, vid);
        } else {
            if (!isLocalJudgeEnabled()) {
                return;
            }
            if (!TextUtils.isEmpty(vid)) {
                verticalVids.add(vid);
            }
        }
    }

    public static boolean isVertical(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17985, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, vid)).booleanValue();
        }
        if (TextUtils.isEmpty(vid)) {
            return false;
        }
        return verticalVids.contains(vid);
    }

    public static void applyVerticalFlag(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17985, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, item);
            return;
        }
        // With the switch off, the Item's local flag is left as it was rather than reset to false.
        if (item == null || !isLocalJudgeEnabled()) {
            return;
        }
        String vid = item.getVideoVid();
        // An empty or unrecorded vid gives false, so the flag is set to false for any video never
        // reported vertical.
        boolean isVertical = isVertical(vid);
        item.setVerticalVideoLocal(isVertical);
    }

}
