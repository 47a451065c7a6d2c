/*
 * Picks a view lookup strategy from a client experiment flag and manages which row views are
 * visible. getStrategy is consulted on every lookup, so the three getters always follow the flag's
 * current value. updateVisibility takes its views from a Builder: when it hides the title and
 * comment views, it shows the tag and extra views in their place, and hideViews hides those two
 * again.
 */
package com.tencent.news.newslist.behavior;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 视图获取与各状态显示管理
 */
public class BehaviorViews {
    /**
     * This field is shared by all callers. It is replaced with a new instance only when its type
     * no longer matches the flag, so repeated calls reuse the same strategy.
     */
    public static NewsBehaviorStyle strategy;

    public static NewsBehaviorStyle getStrategy() {
        if (ClientExpHelper.enableDefaultBehaviorStyle()) {
            if (!(strategy instanceof DefaultBehaviorStyle)) {
                strategy = new DefaultBehaviorStyle();
            }
        } else {
            if (!(strategy instanceof ExpBehaviorStyle)) {
                strategy = new ExpBehaviorStyle();
            }
        }
        return strategy;
    }

    public static TextView getTitleView(View view) {
        return getStrategy().getTitleView(view);
    }

    public static TextView getSubtitleView(View view) {
        return getStrategy().getSubtitleView(view);
    }

    public static TextView getCommentView(View view) {
        return getStrategy().getCommentView(view);
    }

    public static void hideViews(View tagView, View extraView) {
        ViewUtils.setVisibility(tagView, View.GONE);
        ViewUtils.setVisibility(extraView, View.GONE);
    }

    public static class Builder {
        public Item item;
        public String title;
        public View titleView;
        public View commentView;
        public View tagView;
        public View extraView;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItem(Item item) {
            this.item = item;
            return this;
        }

        public Builder setTagView(View tagView) {
            this.tagView = tagView;
            return this;
        }

        public Builder setExtraView(View extraView) {
            this.extraView = extraView;
            return this;
        }

        public Builder setCommentView(View commentView) {
            this.commentView = commentView;
            return this;
        }

        public Builder setTitleView(View titleView) {
            this.titleView = titleView;
            return this;
        }
    }

    /**
     * 标题和评论是否显示
     */
    public static void updateVisibility(Builder builder) {
        if (builder == null) {
            return;
        }
        // The starting value comes from the hide-experiment flag. The condition below can only
        // force hiding; it never forces showing.
        boolean show = !ClientExpHelper.enableHideBehaviorViews();
        // Example: with the hide flag off, a matching title, pic show type 71 and an item that is
        // not a special page give show false, so the title and comment views hide and the tag and
        // extra views appear.
        if (ListItemUtils.matchesTitle(builder.title)
                && builder.item != null
                && (builder.item.getPicShowType() == 71
                || builder.item.getPicShowType() == 533)
                && !ListItemUtils.isSpecialPageItem(builder.item)) {
            show = false;
        }

        ViewUtils.setVisible(builder.titleView, show);
        ViewUtils.setVisible(builder.commentView, show);

        // When show is true, the tag and extra views are left untouched and keep whatever
        // visibility they already had.
        if (!show) {
            ViewUtils.setVisibility(builder.tagView, View.VISIBLE);
            ViewUtils.setVisibility(builder.extraView, View.VISIBLE);
        }
    }
}
