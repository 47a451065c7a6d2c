/*
 * Loads a danmu comment author's avatar into an AsyncImageView as a small image, with the head
 * placeholder shown until it arrives. A static initialiser runs once through the same redirect
 * check as the method.
 */
package com.tencent.news.ui.videopage.livevideo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.ui.videopage.danmu.Comment;

import java.util.HashMap;

public class LiveVideoHeadLoader {

    /**
     * Returns false only for a null view and true once the URL is set. The two int arguments are
     * not read locally. A null comment throws NullPointerException when headUrl is read.
     */
    public static boolean loadHeadImage(AsyncImageView asyncImageView, int i, int i2, Comment comment) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23888, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, new Object[]{asyncImageView, Integer.valueOf(i), Integer.valueOf(i2), comment})).booleanValue();
        }
        if (asyncImageView == null) {
            return false;
        }
        asyncImageView.setUrl(comment.headUrl, ImageType.SMALL_IMAGE, ResIdsPrimary.headPlaceholder);
        return true;
    }

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23888, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
        } else {
            new HashMap<>();
        }
    }
}
