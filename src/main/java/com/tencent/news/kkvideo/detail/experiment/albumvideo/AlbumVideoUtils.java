/*
 * Decides whether a news item counts as a special album video.
 */
package com.tencent.news.kkvideo.detail.experiment.albumvideo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.model.pojo.Item;

public class AlbumVideoUtils {
    public static boolean isSpecialAlbumVideo(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16241, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, item)).booleanValue();
        }
        if (item == null) {
            return false;
        }
        if (item.isVideoSpecial()) {
            // isVideoSpecial is already true here, so the result is the open-IP switch or an IP
            // flag of 1. Example: switch off and flag 0 gives false.
            return (VideoAutoPlayPolicy.isVideoOpenIpEnabled() && item.isVideoSpecial()) || item.getIsIPSpecialVideo() == 1;
        }
        return false;
    }
}
