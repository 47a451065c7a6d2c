/*
 * Keeps one shared grid layout spec and background colour for the gallery. obtain builds a single
 * static instance from the first proxy's resources and re-reads only the colour on later calls.
 * The constructor fills columns, rows and spacing from resources and picks a thumb size from the
 * row count.
 */
package com.tencent.news.gallery.app.imp;

import android.content.res.Resources;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.SecondaryResIds;
import com.tencent.news.gallery.ui.AbstractGalleryView;
import com.tencent.news.gallery.util.GalleryUtils;
import com.tencent.news.utils.AppUtil;

public class GalleryLayoutConfig {

    public int color;
    public AbstractGalleryView.GalleryViewListener gridSpec;

    public static GalleryLayoutConfig instance;

    /**
     * Columns, rows, spacing and thumbSize come from whichever proxy created the instance. Each
     * call only refreshes color, overwriting the value the constructor set with res.getColor.
     */
    public static synchronized GalleryLayoutConfig obtain(GalleryProxy proxy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6516, (short) 1);
        if (redirector != null) {
            return (GalleryLayoutConfig) redirector.redirect((short) 1, proxy);
        }
        if (instance == null) {
            instance = new GalleryLayoutConfig(proxy);
        }
        instance.color = AppUtil.getColor2(GalleryUtils.getBackgroundColorRes(proxy));
        return instance;
    }

    public GalleryLayoutConfig(GalleryProxy proxy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6516, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, proxy);
            return;
        }
        final Resources res = proxy.getResources();
        this.color = res.getColor(GalleryUtils.getBackgroundColorRes(proxy));


        gridSpec = new AbstractGalleryView.GalleryViewListener();

        gridSpec.columns = res.getInteger(SecondaryResIds.gallery_columns);
        gridSpec.rows = res.getInteger(SecondaryResIds.gallery_rows);
        gridSpec.spacing = res.getDimensionPixelSize(DrawableResIds.gallery_spacing);
        // rows=3 gives thumbSize 21 and rows=4 gives 48. Any other count, such as 5, throws, so
        // obtain fails and instance stays null.
        if (gridSpec.rows == 3) {
            gridSpec.thumbSize = 21;
        } else if (gridSpec.rows == 4) {
            gridSpec.thumbSize = 48;
        } else {
            throw new IllegalArgumentException("rows port error");
        }

    }

}
