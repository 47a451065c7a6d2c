/*
 * Drives a follow button for a news tag: the base handler calls these overrides, with
 * bindFocusData passing to onFocusAdded and applyUnfocus passing to onFocusCancelled. Followed
 * state lives in TagFocusCache, which isFocused reads by tag id and the add and cancel paths
 * update. After a follow, a push-guide dialog is requested through PushGuideDialogApi.
 * reportFocusStatus publishes a ChangeFocusEvent on RxBus. Every method first asks
 * PatchRedirectCenter for a redirector under id 26614 and its own index, and when one exists it
 * forwards the call and skips its local body.
 */
package com.tencent.news.tag.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.push.api.PushGuideDialogApi;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.tag.cache.TagFocusCache;
import com.tencent.news.tag.follow.RecentReadTagManager;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.topic.topic.controller.ChangeFocusEvent;
import com.tencent.news.utils.other.FrequencyCounter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.HashMap;

public class TagFocusController extends BaseFocusBtnHandler {
    /**
     * The button passed to the constructor; push-guide dialogs are requested with it as their
     * view, and applyFocusState changes it only when it is a CustomFocusBtn.
     */
    public View focusView;
    /**
     * Read only in reportFocusStatus, where true together with status 0 removes the tag from the
     * recent-read list; nothing in this class assigns it.
     */
    public boolean followed;

    public TagFocusController(Context context, TagInfoItem tagInfoItem, View view) {
        super(context, tagInfoItem, view);
        // Hot-patch hook: a registered patch replaces the body below
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, tagInfoItem, view);
            return;
        }
        // focusView is assigned before onActionClick runs because applyFocusState and the
        // push-guide helpers read it, in case the action reaches them.
        this.focusView = view;
        onActionClick();
    }

    private void pushTagFocusEvent(PushGuideDialogApi service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, service);
            return;
        }
        // Generic tag scene with no extra parameters, used when the tag has no post name.
        service.tryShowFocusPushGuideDialog(null, "tag_focus", focusView, null);
    }

    private void pushMorningPost(HashMap<String, String> hashMap, PushGuideDialogApi service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, hashMap, service);
            return;
        }
        // The morning_post scene carries the title texts built in onFocusAdded.
        service.tryShowFocusPushGuideDialog(null, "morning_post", focusView, hashMap);
    }

    @Override
    public boolean getLoginPolicyFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Unless redirected this always returns true.
        return true;
    }

    @Override
    public String getFocusType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return "news_tag";
    }

    @Override
    public boolean isFocused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // With no data provider the tag counts as unfollowed; otherwise the provider must be a
        // TagInfoItem and its id is checked against the cache.
        return null != dataProvider && TagFocusCache.getInstance().isSubscribedId(((TagInfoItem) dataProvider).getTagId());
    }

    @Override
    public String getTriggerFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return "focus_new_tag";
    }

    @Override
    public boolean checkFocusData(IContextInfoProvider iContextInfoProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, iContextInfoProvider);
        }
        // The provider must be a TagInfoItem for the cast; a null provider passes the cast and
        // isValidTag then rejects it.
        return isValidTag((TagInfoItem) iContextInfoProvider);
    }

    @Override
    public void onFocusStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The button is reset to unfocused before the request finishes, and applyFocusState
        // decides the final state.
        applyFocusState(false, false);
        // isNavFull returns false unless redirected, so locally the toast and the counter under
        // tag_focus_tips_max_cnt are skipped.
        if (isNavFull()) {
            ToastHelper2.getInstance().showIfEnabled("\u53ef\u4ee5\u5728\u9996\u9875\u6dfb\u52a0\u5230\u5bfc\u822a\u54e6");
            FrequencyCounter.increment("tag_focus_tips_max_cnt");
        }
    }


    public void onFocusAdded(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, tagInfoItem);
            return;
        }
        // The cache is updated before any dialog is requested, so isFocused already reports true
        // while the guide is showing.
        TagFocusCache.getInstance().addFocus(tagInfoItem);
        final String postChineseName = TagInfoItemKt.getPostChineseName(tagInfoItem);
        if (TextUtils.isEmpty(postChineseName)) {
            // callMayNull skips the lambda when no PushGuideDialogApi is registered, so following
            // still succeeds without a push guide.
            Services.callMayNull(PushGuideDialogApi.class, service -> pushTagFocusEvent(service));
            return;
        }
        // With a post name such as "N", title_text becomes "N" followed by a fixed suffix and
        // sub_title_text embeds "N" after a fixed prefix; both go to the morning_post dialog.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("title_text", postChineseName + "\u53ca\u65f6\u9001\u5230");
        hashMap.put("sub_title_text", "\u6253\u5f00\u63a8\u9001\u670d\u52a1\uff0c\u53ca\u65f6\u83b7\u53d6\u6bcf\u65e5" + postChineseName);
        Services.callMayNull(PushGuideDialogApi.class, service -> pushMorningPost(hashMap, service));
    }

    public void onFocusCancelled(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, tagInfoItem);
            return;
        }
        // Only the cache is updated here; the button state is set elsewhere through
        // applyFocusState.
        TagFocusCache.getInstance().removeFocus(tagInfoItem);
    }

    public boolean isValidTag(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, tagInfoItem);
        }
        // Null items and items with an empty tag id are both rejected, so a tag with no id can
        // never be followed.
        return (tagInfoItem == null || StringUtil.isEmpty(tagInfoItem.getTagId())) ? false : true;
    }

    @Override
    public void applyFocusState(boolean isFocus, boolean isFocusAnimation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Boolean.valueOf(isFocus), Boolean.valueOf(isFocusAnimation)});
            return;
        }
        // The local body ignores isFocusAnimation; other view types are left unchanged.
        if (focusView instanceof CustomFocusBtn) {
            ((CustomFocusBtn) focusView).setIsFocus(isFocus);
        }
    }

    @Override // com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
    public void bindFocusData(IContextInfoProvider iContextInfoProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, iContextInfoProvider);
            return;
        }
        // A successful follow is handled here, so the cache update and the push guide happen only
        // on this path.
        onFocusAdded((TagInfoItem) iContextInfoProvider);
    }

    @Override // com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
    public void applyUnfocus(IContextInfoProvider iContextInfoProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, iContextInfoProvider);
            return;
        }
        // The provider must be a TagInfoItem; the cache entry is removed through onFocusCancelled.
        onFocusCancelled((TagInfoItem) iContextInfoProvider);
    }

    @Override // com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
    public void reportFocusStatus(int focusStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, focusStatus);
            return;
        }
        // Prefer the focus item; fall back to the other item only when it is missing
        Item targetItem = this.focusItem != null ? this.focusItem : this.fallbackItem;
        // These parameters are recorded before the event is created, and focus_show_tips is always
        // false here.
        putFocusParam("focus_status", (Object) Integer.valueOf(focusStatus));
        putFocusParam("focus_show_tips", (Object) false);
        if (followed && focusStatus == 0) {
            // Status 0 paired with followed drops the tag from recent reads, using the tag id of
            // the provider cast to TagInfoItem.
            RecentReadTagManager.INSTANCE.removeRecentReadTag(((TagInfoItem) getDataProvider()).getTagId());
        }
        // The event carries the chosen item, channel, trigger source focus_new_tag, data provider
        // and extra parameters, and is published to every RxBus subscriber of ChangeFocusEvent.
        ChangeFocusEvent changeFocusEvent = new ChangeFocusEvent(hostContext, targetItem, channel, getTriggerFrom(), getDataProvider(), extraParams);
        RxBus.getDefault().publish(changeFocusEvent);
    }

    public final boolean isNavFull() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26614, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // Always false unless a redirector supplies the result.
        return false;
    }
}
