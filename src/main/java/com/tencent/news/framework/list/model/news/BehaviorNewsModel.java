/*
 * Wraps a news Item as a list entry that carries two behaviors: a margin divider set as the
 * secondary behavior and a low-priority behavior set as the primary one. The divider's color is
 * overridden, so items classified as live-related articles get a fixed color while all others keep
 * the divider's own color. The view type and the default title style are fixed here; the Alt, Sub
 * and Variant subclasses replace only the view type. The class is marked for the list pre-bind
 * registry.
 */
package com.tencent.news.framework.list.model.news;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;

@RegListPreBindRegistry
public class BehaviorNewsModel extends NewsListItem {
    public BehaviorNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26065, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
            // Returning here skips the behavior setup below, so a redirector that takes over the
            // constructor must install any behaviors itself.
            return;
        }
        // The anonymous subclass captures newsItem, so getColor classifies the same item every
        // time it is asked for a color.
        setSecondaryBehavior(new MarginDividerBehavior() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26064, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BehaviorNewsModel.this, newsItem);
                }
            }

            @Override
            public int getColor(@NonNull Context context) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26064, (short) 2);
                if (redirector1 != null) {
                    return (Integer) redirector1.redirect((short) 2, this, context);
                }
                // Live-related articles get a color parsed from a fixed hex string. Every other
                // item falls back to MarginDividerBehavior's own color for the given context.
                if (ItemClassifier.isLiveRelateArticle(newsItem)) {
                    return Color.parseColor("#0FFFFFFF");
                }
                return super.getColor(context);
            }
        });
        setBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26065, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.behaviorNewsViewType;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26065, (short) 3);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 3, this);
        }
        return TitleStyleFactory.createDefaultTitleStyle();
    }
}
