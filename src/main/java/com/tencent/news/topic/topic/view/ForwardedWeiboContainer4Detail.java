/*
 * Detail-page variant of the forwarded-weibo container: it tags each item it is given as belonging
 * to the forwarded-weibo detail page, and it defers the parent's rendering of the forwarded weibo.
 * showForwardedWeibo either calls callSuperShow at once (local debug mode) or posts a Runnable
 * through the TaskBridge dispatcher that calls it later, so callSuperShow is the one place the
 * parent's show logic is reached. The methods here first ask PatchRedirectCenter for a redirector
 * and, when one is returned, hand it their arguments and skip their own body; the constructors
 * instead run super first and only then pass the arguments to any redirector.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.type.AbsWeiboItemCell;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.utils.AppEnv;

/**
 * 转发微博详情使用的容器
 */
public class ForwardedWeiboContainer4Detail extends ForwardedWeiboContainer {

    public ForwardedWeiboContainer4Detail(@NonNull Context context) {
        super(context);
        // The parent constructor has already run, so a redirector found here gets the arguments in
        // addition to normal construction, not in place of it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5345, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ForwardedWeiboContainer4Detail(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5345, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public ForwardedWeiboContainer4Detail(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5345, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }


    @Override
    public void setLocalItemType(Item item) {
        // The item is dereferenced without a check, so callers must pass a non-null item.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5345, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
            return;
        }
        // 增加本地参数，标识是转发微博详情页
        item.setClientIsForwardedWeiboDetailPage(true);
    }

    @Override
    public void showForwardedWeibo(final AbsWeiboItemCell parentViewWrapper, @NonNull final Item forwardWeibo, final ListItemHost host, final String newsId, final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5345, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, parentViewWrapper, forwardWeibo, host, newsId, Integer.valueOf(position));
            return;
        }
        // In local debug mode the parent's show runs synchronously on the calling thread and
        // nothing is posted.
        if (AppEnv.isLocalDebugMode()){
            // debug 模式下直接调用父类方法
            callSuperShow(parentViewWrapper, forwardWeibo, host, newsId, position);
            return;
        }

        // The Runnable captures the final parameters, so when it runs it shows exactly the
        // arguments of this call, even if another call has been made in the meantime.
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(5344, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, ForwardedWeiboContainer4Detail.this, parentViewWrapper,
                            forwardWeibo, host, newsId, Integer.valueOf(position));
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(5344, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                // Runs the parent's show with the captured arguments once the dispatcher executes
                // the task; a redirector found in run takes its place.
                callSuperShow(parentViewWrapper, forwardWeibo, host, newsId, position);
            }
        });
    }

    /**
     * 调用父类的方法
     */
    private void callSuperShow(AbsWeiboItemCell parentViewWrapper, @NonNull Item forwardWeibo, ListItemHost host, String newsId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5345, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, parentViewWrapper, forwardWeibo, host, newsId, Integer.valueOf(position));
            return;
        }
        System.currentTimeMillis();

        // Calling super here, rather than showForwardedWeibo, keeps the call from landing back in
        // this class's override, which would post yet another task.
        super.showForwardedWeibo(parentViewWrapper, forwardWeibo, host, newsId, position);
    }

}
