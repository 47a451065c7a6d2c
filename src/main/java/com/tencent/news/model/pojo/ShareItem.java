/*
 * Adapts a share option to the ShareTarget interface from the player share widget. The label text,
 * image resource value and share id given to the constructor are returned by getName, getRes and
 * getId respectively. Each method first asks PatchRedirectCenter for a redirector and lets it take
 * over the call when one exists.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnplayer.ui.widget.share.ShareTarget;

import org.jetbrains.annotations.NotNull;

public class ShareItem implements ShareTarget {
    public int imageRes;
    public int shareId;
    public String tips;

    /**
     * Argument order is tips, imageRes, shareId; the two ints are easy to swap because both are
     * plain int values with no check.
     */
    public ShareItem(String tips, int imageRes, int shareId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29790, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, new Object[]{this, tips, Integer.valueOf(imageRes), Integer.valueOf(shareId)});
            return;
        }
        this.tips = tips;
        this.imageRes = imageRes;
        this.shareId = shareId;
    }

    @Override
    public int getId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29790, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue() : this.shareId;
    }

    @Override
    @NotNull
    public String getName() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29790, (short) 4);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, this) : this.tips;
    }

    @Override
    public int getRes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29790, (short) 3);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 3, this)).intValue() : this.imageRes;
    }
}
