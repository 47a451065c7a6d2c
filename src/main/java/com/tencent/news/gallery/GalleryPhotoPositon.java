/*
 * Serializable value holder for a photo's initial width, height, x and y position, and top margin
 * in the gallery. The constructor sets all five fields to zero unless a patch redirector for id
 * 36576 takes over, in which case it returns early and the fields keep Java's default of zero
 * anyway. toString lists them as GalleryPhotoPositon{width=..., height=..., posX=..., posY=...,
 * marginTop=...} and can also be redirected.
 */
package com.tencent.news.gallery;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class GalleryPhotoPositon implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -6641254876908014166L;

    /**
     * 初始宽度
     */
    public int width;

    /**
     * 初始高度
     */
    public int height;

    /**
     * 初始坐标x
     */
    public int posX;

    /**
     * 初始坐标y
     */
    public int posY;

    /**
     * 顶部边距
     */
    public int marginTop;

    public GalleryPhotoPositon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36576, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        width = 0;
        height = 0;
        posX = 0;
        posY = 0;
        marginTop = 0;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36576, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        StringBuilder mString = new StringBuilder();
        mString.append("GalleryPhotoPositon{").append("width=").append(width).append(", height=").append(height).append(", posX=").append(posX).append(", posY=")
                .append(posY).append(", marginTop=").append(marginTop).append("}");
        return mString.toString();
    }
}
