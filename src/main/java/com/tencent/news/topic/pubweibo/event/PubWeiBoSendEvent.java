/*
 * Event reporting how sending a post ended: its task id, an optional post id, a message and a
 * SendStatus value.
 */
package com.tencent.news.topic.pubweibo.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.event.EventSubItemBase;

public class PubWeiBoSendEvent extends EventSubItemBase {
    public String taskId;
    public int sendStatus;
    public String message;
    public String weiboId;

    /**
     * taskId is marked non-null and weiboId nullable. Each value is stored as given, and the
     * getters return it unchanged.
     */
    public PubWeiBoSendEvent(@Nullable String weiboId, @NonNull String taskId, String message, @SendStatus int sendStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24980, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, weiboId, taskId, message, Integer.valueOf(sendStatus));
            return;
        }
        this.taskId = taskId;
        this.sendStatus = sendStatus;
        this.message = message;
        this.weiboId = weiboId;
    }

    /**
     * Names the two status values, 0 for success and 1 for failure. It has no IntDef, so the int
     * parameter it marks is not limited to these by the tools.
     */
    public @interface SendStatus {
        int SUCCESS = 0;
        int FAIL = 1;
    }

    public int getSendStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24980, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return sendStatus;
    }

    public String getWeiboId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24980, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return weiboId;
    }

    public String getMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24980, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return message;
    }

    public String getTaskId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24980, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return taskId;
    }
}
