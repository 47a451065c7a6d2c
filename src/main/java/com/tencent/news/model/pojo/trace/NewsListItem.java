/*
 * A list Item subtype that carries a NewsTraceInfo and a red-dot flag, and is serialized along
 * with the rest of the item. Each method except triggerOnce first asks PatchRedirectCenter for a
 * redirector under this class's id and the method's own index. When one is returned, the call goes
 * to it and the local body is skipped.
 */
package com.tencent.news.model.pojo.trace;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.api.ExposureKt;
import com.tencent.news.model.pojo.Item;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class NewsListItem extends Item implements Serializable {
    private static final long serialVersionUID = 7572951568084631870L;
    /**
     * No constructor or setter in this class assigns it, so getNewsTraceInfo returns null until
     * something other than these methods fills it in.
     */
    private NewsTraceInfo newsTraceInfo;
    private boolean hasRedDot;

    public NewsListItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36095, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Java already defaults the field to false, so the redirected path, which returns before
        // this line, leaves the object in the same state.
        this.hasRedDot = false;
    }

    public NewsTraceInfo getNewsTraceInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36095, (short) 2);
        if (redirector != null) {
            return (NewsTraceInfo) redirector.redirect((short) 2, this);
        }
        return this.newsTraceInfo;
    }

    public boolean isHasRedDot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36095, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return this.hasRedDot;
    }

    public void setHasRedDot(boolean hasRedDot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36095, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, hasRedDot);
            return;
        }
        this.hasRedDot = hasRedDot;
    }

    @Override
    public void triggerOnce(@NotNull String key, @NotNull Function0<Unit> action) {
        // There is no redirector check here, so this override cannot be redirected; it passes this
        // item and both arguments straight to ExposureKt.triggerOnce.
        ExposureKt.triggerOnce(this, key, action);
    }
}
