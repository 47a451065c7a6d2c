/*
 * Progress event for publishing a PubWeiboItem, using the float-window action codes copied into
 * static constants. Both constructors pass the action to the ActionProgressEvent base and keep a
 * copy in action2. getId and the type checks read the attached item. shouldWriteBack combines
 * action2 with the item's sensitive-word check to decide whether the result goes back into the
 * original list.
 */
package com.tencent.news.topic.pubweibo.event;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.event.ActionProgressEvent;
import com.tencent.news.event.FloatWindowAction;
import com.tencent.news.log.LogFacade;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.VideoWeibo;

public class PubWeiboItemEvent extends ActionProgressEvent {

    public static final int SHOW_ACTION;
    public static final int ERROR_ACTION;
    public static final int CANCEL_ACTION;
    public static final int UPDATE_ACTION;
    public static final int SUCCESS_ACTION;

    static {
        // Final fields need a value on every path, so on the patched path all five constants are
        // set to 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19553, (short) 8);
        if (redirector != null) {
            // the patch takes over the initialisation
            redirector.redirect((short) 8);
            SHOW_ACTION = 0;
            ERROR_ACTION = 0;
            CANCEL_ACTION = 0;
            UPDATE_ACTION = 0;
            SUCCESS_ACTION = 0;
        } else {
            SHOW_ACTION = FloatWindowAction.ActionShow.getAction();
            ERROR_ACTION = FloatWindowAction.ActionError.getAction();
            CANCEL_ACTION = FloatWindowAction.ActionCancel.getAction();
            UPDATE_ACTION = FloatWindowAction.ActionUpdate.getAction();
            SUCCESS_ACTION = FloatWindowAction.ActionSuccess.getAction();
        }
    }


    /**
     * Copy of the constructor's action, compared against SUCCESS_ACTION in shouldWriteBack.
     */
    public int action2;

    public PubWeiboItem weiboItem;

    /**
     * This constructor leaves weiboItem null. getId and isViewpointItem dereference it directly,
     * so they need an event built with a non-null item.
     */
    public PubWeiboItemEvent(int action, int progress) {
        super(action, progress, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19553, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Integer.valueOf(action), Integer.valueOf(progress)});
            return;
        }
        action2 = action;
    }

    public PubWeiboItemEvent(int action, int progress, PubWeiboItem item) {
        super(action, progress, item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19553, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(action), Integer.valueOf(progress), item});
            return;
        }
        action2 = action;
        weiboItem = item;
    }

    @NonNull
    @Override
    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19553, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return weiboItem.getUniqueId();
    }

    /**
     * 判断是否是视频微博
     */
    public boolean isVideoWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19553, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // A null weiboItem fails instanceof, so the result is false.
        if (weiboItem instanceof VideoWeibo) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否微博体
     */
    public boolean isViewpointItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19553, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return weiboItem.isViewpointWeibo();
    }

    /**
     * 判断是否写回原列表内
     */
    public boolean shouldWriteBack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19553, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // The sensitive check comes first: a sensitive item returns false and logs its title,
        // whatever the action. Otherwise the result is true only when action2 equals
        // SUCCESS_ACTION.
        if (PubWeiboItem.isSensitiveWeiBo(weiboItem)) {
            LogFacade.warnMessage("shouldWriteBackToList", "sensitive word:" + weiboItem.getTitle());
            return false;
        }

        if (SUCCESS_ACTION == action2) {
            return true;
        } else {
            return false;
        }
    }
}
