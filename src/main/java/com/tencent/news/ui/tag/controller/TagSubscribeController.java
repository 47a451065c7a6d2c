/*
 * Abstract focus-button handler for tags, built on BaseFocusBtnHandler. It turns the base class's
 * bind, unfocus, check and focus-state callbacks into calls on the shared TagFocusCache instance.
 * Each change passes the tag's subCount as a string, and the focus state is looked up by tagname.
 * The super constructor always runs before the redirector check, so base setup happens even when
 * the rest of the constructor is redirected.
 */
package com.tencent.news.ui.tag.controller;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.topic.TagItem;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.ui.tag.cache.TagFocusCache;
import com.tencent.news.utils.text.StringUtil;

public abstract class TagSubscribeController extends BaseFocusBtnHandler {

    /**
     * Holds the itemView passed to the constructor, unless a redirector takes over construction,
     * in which case it stays null.
     */
    public View view;

    public TagSubscribeController(Context context, TagItem tag, View itemView) {
        super(context, tag, itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, tag, itemView);
            return;
        }
        view = itemView;
        // Runs while the object is still being constructed, so any subclass override of
        // onActionClick sees its own fields not yet initialized.
        onActionClick();
    }

    @Override
    public void applyUnfocus(IContextInfoProvider dataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, dataProvider);
            return;
        }
        unsubscribeTag((TagItem) dataProvider);
    }

    @Override
    public void onFocusStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Reports a false result before the base start logic runs.
        onFocusResult(false);
        super.onFocusStart();
    }

    @Override
    public boolean checkFocusData(IContextInfoProvider dataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, dataProvider);
        }
        return hasValidTag((TagItem) dataProvider);
    }

    public void subscribeTag(TagItem tagItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, tagItem);
            return;
        }
        // The count is turned into text by concatenation, for example 12 becomes "12"; a null
        // tagItem throws here.
        TagFocusCache.getInstance().changeFocus(tagItem, true, tagItem.subCount + "");
    }

    public void unsubscribeTag(TagItem tagItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, tagItem);
            return;
        }
        TagFocusCache.getInstance().changeFocus(tagItem, false, tagItem.subCount + "");
    }

    public boolean hasValidTag(TagItem tagItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, tagItem);
        }
        // A tag is valid only if it is non-null and its tagname is neither null nor empty.
        return tagItem != null && !StringUtil.isEmpty(tagItem.tagname);
    }

    @Override
    public void bindFocusData(IContextInfoProvider dataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, dataProvider);
            return;
        }
        // Binding focus data means subscribing the tag through the cache.
        subscribeTag((TagItem) dataProvider);
    }

    @Override
    public boolean isFocused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // The dataProvider kept by the base class is looked up by tagname; with no provider the
        // button shows as not focused.
        if (dataProvider != null) {
            return TagFocusCache.getInstance().isSubscribedId(((TagItem) dataProvider).tagname);
        }
        return false;
    }

    @Override
    public String getFocusType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // This fixed type string and the "focus_tag" trigger below are the values this handler
        // gives the base class.
        return "tag";
    }

    @Override
    public String getTriggerFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4694, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return "focus_tag";
    }
}
