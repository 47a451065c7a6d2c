/*
 * Carries one follow or unfollow request for an item as a plain event object. The constructor
 * stores the context, the item, the source and scene strings, and two extra slots. getFocusStatus
 * reads the requested direction from the extras map under "focus_status".
 */
package com.tencent.news.topic.topic.controller;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * 专题关注/取消关注事件
 */
public class ChangeFocusEvent {

    /**
     * Source-retained, so only the int values 0 and 1 remain after compilation; those ints are
     * what the extras map holds.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FocusStatus {
        /**
         * 关注
         */
        int FOCUS = 0;
        /**
         * 取关
         */
        int UN_FOCUS = 1;
    }

    public Context context;

    public Item item;

    public String source;

    public String scene;

    /**
     * A single untyped payload, separate from the keyed extras map that getFocusStatus reads.
     */
    public Object extra;

    /**
     * 按钮的关注状态
     */
    public HashMap<String, Object> extras;

    /**
     * All six arguments are stored by reference as given, with no checks. A registered redirector
     * takes the call instead.
     */
    public ChangeFocusEvent(Context context, Item item, String source, String scene, Object extra, HashMap<String, Object> extras) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26687, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, item, source, scene, extra, extras);
            return;
        }
        this.context = context;
        this.item = item;
        this.source = source;
        this.scene = scene;
        this.extras = extras;
        this.extra = extra;
    }

    public static int getFocusStatus(ChangeFocusEvent change) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26687, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, change);
        }
        // A null from getSafe falls back to FOCUS, so an event with no focus_status entry counts
        // as a follow. For example, extras holding focus_status = 1 yields UN_FOCUS.
        if (CollectionUtils.getSafe(change.extras, "focus_status") == null) {
            return FocusStatus.FOCUS;
        }
        // The stored value is unboxed, so it must be an Integer.
        return (int) change.extras.get("focus_status");
    }
}
