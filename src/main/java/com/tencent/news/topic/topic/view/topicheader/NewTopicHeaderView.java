/*
 * A topic header variant that reuses its parent header and swaps in its own layout resource. After
 * the parent sets up its views, it stretches the bottom image with a fit-x-crop-y scale type. It
 * reports the main content height as its extended top margin. Each method first asks
 * PatchRedirectCenter for a redirector under class id 9077 and a method index; when one is
 * returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.topic.topic.view.topicheader;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicLayouts;

public class NewTopicHeaderView extends TopicHeaderView {
    @Override
    public int getExtendMarginTop() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9077, (short) 5);
        return redirectHolder != null ? ((Integer) redirectHolder.redirect((short) 5, this)).intValue() : getMainContentHeight();
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9077, (short) 4);
        return redirectHolder != null ? ((Integer) redirectHolder.redirect((short) 4, this)).intValue() : TopicLayouts.NEW_TOPIC_HEADER_LAYOUT;
    }

    @Override
    public void initView() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9077, (short) 6);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 6, this);
            return;
        }
        super.initView();
        AsyncImageView asyncImageView = this.mBottomHead;
        if (asyncImageView != null) {
            asyncImageView.setActualScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y);
        }
    }

    /**
     * Chains to the two-argument and then the three-argument constructor, so redirectors for
     * indices 3, 2 and 1 are looked up in that order, each only after the deeper constructor has
     * finished.
     */
    public NewTopicHeaderView(Context context) {
        this(context, null);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9077, (short) 1);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 1, this, context);
        }
    }

    public NewTopicHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9077, (short) 2);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 2, this, context, attributeSet);
        }
    }

    public NewTopicHeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9077, (short) 3);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            // Skin attributes from the XML are applied only when no redirector took the
            // three-argument constructor.
            SkinHelper.applySkinAttrs(this, attributeSet);
        }
    }
}
