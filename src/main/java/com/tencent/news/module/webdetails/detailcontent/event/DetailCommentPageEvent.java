/*
 * Carries a request to enter the bottom comment page for an item and broadcasts it on the RxBus. A
 * sender builds it with create, which derives sameCode from the item, and then calls postEvent. A
 * subscriber reads actionType and isShowComment, and uses isSameCodeAs to check whether the event
 * targets the item it is showing. Every method first asks PatchRedirectCenter for a redirector
 * under its own id; when one is returned, the call is handed over and the method's own body is
 * skipped.
 */
package com.tencent.news.module.webdetails.detailcontent.event;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;

/**
 * 底部评论有关页面的切换事件
 */
public class DetailCommentPageEvent {

    /**
     * StringDef lets lint restrict the annotated String parameters and field to these two
     * constants; it does not check anything at runtime.
     */
    @StringDef({ActionType.BOTTOM_COMMENT, ActionType.AUTO_BOTTOM_COMMENT})
    public @interface ActionType {
        /** actionType: bottom_comment -> 主动申请进入底部评论页 */
        String BOTTOM_COMMENT = "bottom_comment";

        /** actionType: auto_bottom_comment -> 被动即将进入底部评论页 */
        String AUTO_BOTTOM_COMMENT = "auto_bottom_comment";
    }

    /** 该event所打算处理的Item; Item持有一份标志该Item的唯一标志码 */
    @Nullable
    public Item item;
    /** Item携带的唯一标志码 */
    public String sameCode = "";
    /** 需要显示底部评论页 */
    public boolean showComment;
    /** 进入的方式 */
    @ActionType
    public String actionType;

    public DetailCommentPageEvent(@ActionType String actionType, Item item, boolean showComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18893, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, actionType, item, Boolean.valueOf(showComment)});
            return;
        }
        // sameCode is derived from the item once, here, through ListItemUtils.getCommentOrItemId,
        // and is not recomputed if the item changes afterwards.
        this.sameCode = ListItemUtils.getCommentOrItemId(item);
        this.item = item;
        this.showComment = showComment;
        this.actionType = actionType;
    }

    /**
     * Factory that only delegates to the constructor, unless a redirector supplies the instance
     * instead.
     */
    public static DetailCommentPageEvent create(@ActionType String actionType, Item item, boolean showComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18893, (short) 1);
        if (redirector != null) {
            return (DetailCommentPageEvent) redirector.redirect((short) 1, new Object[]{actionType, item, Boolean.valueOf(showComment)});
        }
        return new DetailCommentPageEvent(actionType, item, showComment);
    }

    public String getActionType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18893, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return actionType;
    }

    public String getSameCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18893, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return sameCode;
    }

    /**
     * 当前是否需要显示评论?
     */
    public boolean isShowComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18893, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return showComment;
    }

    /**
     * @return true - 与对应的item一致, false - 无法判断或与对应Item不一致
     */
    public boolean isSameCodeAs(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18893, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, item);
        }
        // An event without its own item can never be matched, so the answer is false whatever item
        // is passed in.
        if (this.item == null) {
            return false;
        }
        // The match uses the value stored in each item's extra data under one shared key, not the
        // sameCode field; a missing or non-String value becomes an empty string before the two are
        // compared.
        Object obj = this.item.getExtraData("detail_comment_page_event_same_code_key");
        Object obj1 = item.getExtraData("detail_comment_page_event_same_code_key");
        return StringUtil.isSameOrBothEmpty(obj instanceof String ? (String) obj : "",
                obj1 instanceof String ? (String) obj1 : "");
    }

    /**
     * 发出
     */
    public void postEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18893, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Publishes this instance on the default RxBus, where it reaches any subscriber of this
        // event type.
        RxBus.getDefault().publish(this);
    }

}
