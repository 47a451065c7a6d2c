/*
 * A list row that shows a section heading above related content, using the
 * NewsLayoutIds.titleSubItem layout. setItemData takes the heading from mNewsExtraTitle for a
 * NewsDetailItem and from getTitle for other items. setTitleText and isRelatedTag then decide
 * whether the heading is visible; after that the top margin is set and skin colors are applied.
 * The root view reports itself as not clickable.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.NewsLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

public class TitleSubItemView extends AbsListViewItem {
    public TextView titleView;

    public TitleSubItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15495, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // titleView is looked up in the container once the super constructor has returned.
        this.titleView = (TextView) this.container.findViewById(ResIds.relatedTitle);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15495, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return NewsLayoutIds.titleSubItem;
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15495, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        // Base binding runs first; the steps below only change titleView, its margin and the skin
        // colors.
        super.setItemData(item, channel, position);
        if (item instanceof NewsDetailItem) {
            NewsDetailItem nItem = (NewsDetailItem) item;
            setTitleText(nItem.mNewsExtraTitle);
            // Detail items get the related-title margin only when isNeedTitleMargin is true, and 0
            // otherwise; other items always get the margin.
            updateTitleMargin(nItem);
            applyTitleTheme();
        } else if (item != null) {
            setTitleText(item.getTitle());
            setTitleTopMargin(DimenUtils.getDimens(ResDimens.relatedTitleTopMargin));
            applyTitleTheme();
        }
    }

    public final void applyTitleTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15495, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        boolean applyTheme;
        // Colors are applied only when a themeHelper exists and the container is the top listener
        // view; otherwise the current colors stay.
        if (this.themeHelper == null) {
            applyTheme = false;
        } else {
            applyTheme = ThemeSettingsHelper.isTopListenerView(this.container);
        }
        if (applyTheme) {
            SkinHelper.setTextColorRes(this.titleView, AttrRes2.relatedTitleTextColor);
            SkinHelper.setViewBackgroundRes(this.container, AttrRes2.containerBackgroundColor);
        }
    }

    public final boolean isRelatedTag(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15495, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, title);
        }
        // The checks run in order. A "top_rec_news" context type makes any title count, then the
        // remote exclusive-content title, then the fixed list. this.item must be set with context
        // info before this is called.
        if ("top_rec_news".equals(this.item.getContextInfo().getContextType())) {
            return true;
        }
        if (title.equals(RemoteConfigValues.getExclusivePastContentTitle())) {
            return true;
        }
        if (title.equals("相关视频") || title.equals("相关专题") || title.equals("相关节目") || title.equals("问答专区") || title.equals("大家都在问")) {
            return true;
        }
        return false;
    }

    public void setTitleText(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15495, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, title);
            return;
        }
        // When the relate-UI experiment is on, "相关推荐" is shown even though it is not in the fixed
        // list. Otherwise, a title such as "相关视频" is shown, and a title that is null or not
        // related is hidden (8 is View.GONE).
        if (ClientExpHelper.isArticleDetailRelateUiTest() && StringUtil.textEquals(title, "相关推荐")) {
            this.titleView.setVisibility(0);
            this.titleView.setText(title);
        } else if (title == null || !isRelatedTag(title)) {
            this.titleView.setVisibility(8);
        } else {
            this.titleView.setVisibility(0);
            this.titleView.setText(title);
        }
    }

    public final void setTitleTopMargin(int top) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15495, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, top);
            return;
        }
        // The title's layout params must be MarginLayoutParams, or the cast fails. Setting them
        // again applies the new margin.
        ViewGroup.MarginLayoutParams rParam = (ViewGroup.MarginLayoutParams) this.titleView.getLayoutParams();
        rParam.topMargin = top;
        this.titleView.setLayoutParams(rParam);
    }

    public final void updateTitleMargin(NewsDetailItem nItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15495, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, nItem);
            return;
        }
        // A null item, or a title view that was not found, leaves the margin unchanged.
        if (nItem != null && this.titleView != null) {
            setTitleTopMargin(nItem.isNeedTitleMargin() ? DimenUtils.getDimens(ResDimens.relatedTitleTopMargin) : 0);
        }
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15495, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Returns false, so the base class treats this row's root as not clickable.
        return false;
    }
}
