/*
 * Abstract topic follow presenter that reuses TopicFocusPresenter and changes only how the login
 * bundle is filled. Both constructors and the override consult a patch redirector first; the
 * override skips its own body when one is found.
 */
package com.tencent.news.ui.cp.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.topic.topic.controller.TopicFocusPresenter;

public abstract class CpTopicController extends TopicFocusPresenter {

    /**
     * Fixes anim to true and chains to the four-argument constructor, so that constructor's
     * redirector is consulted before this one's.
     */
    public CpTopicController(Context context, TopicItem mEntity, View focusView) {
        this(context, mEntity, focusView, true);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4271, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, mEntity, focusView);
        }
    }

    public CpTopicController(Context context, TopicItem mEntity, View focusView, boolean anim) {
        super(context, mEntity, focusView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4271, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, mEntity, focusView, Boolean.valueOf(anim));
        }
    }

    @Override
    public void putLoginGuideWord(Bundle bundle, boolean isFromMine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4271, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, bundle, Boolean.valueOf(isFromMine)});
            return;
        }
        // Base login words first, then CpFocusAnimHelper adds its return parameters to the bundle.
        super.putLoginGuideWord(bundle, isFromMine);
        CpFocusAnimHelper.putReturnParams(bundle);
    }
}
