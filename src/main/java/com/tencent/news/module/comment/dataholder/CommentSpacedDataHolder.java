/*
 * Spacer row in the comment list, with view type VIEW_TYPE_SPACED, whose size comes from the
 * commentTopSpacing dimension read once into TOP_SPACING. It asks to skip legacy rendering and
 * reports itself not visible, not enabled and not loading. It sizes itself through resolveHeight
 * and getLegacySpanSize. Every method, and the static initializer, defers to a patch redirector
 * when PatchRedirectCenter returns one.
 */
package com.tencent.news.module.comment.dataholder;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;

public class CommentSpacedDataHolder extends CommentDataHolder {
    /**
     * Pixel size of the commentTopSpacing dimension, fixed when the class is first initialized;
     * later resource changes do not update it.
     */
    public static final int TOP_SPACING;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18500, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            // A static final must be assigned on every path, so the redirected branch sets it to
            // 0.
            TOP_SPACING = 0;
        } else {
            TOP_SPACING = DimenUtils.getDimenPixels(ResourceIds.commentTopSpacing);
        }
    }

    public CommentSpacedDataHolder(CommentGroup commentGroup) {
        super(commentGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18500, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGroup);
        }
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18500, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // With RemoteValues.isLegacyEnabled() true, the default span size is used. Otherwise
        // TOP_SPACING is returned as the span, so a spacing that resolved to 12 pixels gives 12.
        return RemoteValues.isLegacyEnabled() ? getDefaultSpanSize() : TOP_SPACING;
    }

    @Override
    public int getWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18500, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, context);
        }
        return resolveHeight(context);
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18500, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return CommentListStrings.VIEW_TYPE_SPACED;
    }

    @Override
    public boolean shouldSkipRenderLegacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18500, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // Fixed at true on the local path, so this row opts out of legacy rendering.
        return true;
    }

    @Override
    public boolean isVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18500, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18500, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18500, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return false;
    }
}
