/*
 * News-item holder base that adds one more behaviour listener to those set by the shared newslist
 * base class. setBehaviors fills the list given to it, and subclasses must call up to it.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import androidx.annotation.CallSuper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.newslist.behavior.ViewHolderBehavior;

import java.util.List;

/**
 * Description: 封装了新闻条目ViewHolder基类
 */
public abstract class BaseNewsViewHolder<D extends NewsListItem> extends com.tencent.news.newslist.viewholder.BaseNewsViewHolder<D> {

    public BaseNewsViewHolder(View root) {
        super(root);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16183, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, root);
        }
    }

    @Override
    @CallSuper
    public void setBehaviors(List behaviorListeners){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16183, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, behaviorListeners);
            return;
        }
        // The base listeners are added first and the ViewHolderBehavior for this holder is
        // appended last. The list must be mutable, and each call appends a new ViewHolderBehavior.
        super.setBehaviors(behaviorListeners);
        behaviorListeners.add(new ViewHolderBehavior(this));
    }
}
