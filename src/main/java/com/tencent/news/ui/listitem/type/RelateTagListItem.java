/*
 * Binds a video tag item to a layout that holds a title, an abstract and a tag bar built from the
 * item's related tags. The constructor looks up the views and installs a click listener that only
 * reports the click to EventCollector. setItemData runs the parent bind, then shows or hides the
 * tag area and sets the title. updateAbstract shows the abstract with search highlighting and then
 * restyles it. Every method first checks PatchRedirectCenter and hands the call to a returned
 * redirector.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.tag.view.tagbar.TagBarView;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class RelateTagListItem extends VideoTagItemHolder {
    public View tagLayout;
    public TagBarView tagBarView;
    public TextView titleView;

    public RelateTagListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27407, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // Returning here leaves tagLayout, tagBarView and titleView null and sets no click
            // listener, so the binding methods below rely on the non-redirected path.
            return;
        }
        container.setOnClickListener(RelateTagListItem::trackViewClick);
        tagLayout = container.findViewById(ListResourceIds.resId2131306100);
        tagBarView = (TagBarView) container.findViewById(ResIds.tag_bar);
        titleView = (TextView) container.findViewById(ListResourceIds.resId2131304999);
    }

    public static void trackViewClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27407, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, view);
            return;
        }
        // The click is reported before and after; nothing else happens on the click.
        EventCollector.getInstance().onViewClickedBefore(view);
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27407, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        // The parent bind runs first, and the channelId handed to the tag bar below is read from
        // this instance afterwards.
        super.setItemData(item, channelId, position);

        // With no related tags the whole tag area is hidden. Otherwise the tag bar is also made
        // visible and bound with the converted tag list and the item's hot event.
        if (CollectionUtils.isEmpty(item.getRelate_taginfos())) {
            ViewUtils.setVisibleOrGone(tagLayout, false);
        } else {
            ViewUtils.setVisibleOrGone(tagLayout, true);
            ViewUtils.setVisibleOrGone(tagBarView, true);
            tagBarView.bindData(toTagInfoList(item.getRelate_taginfos()), item.getHotEvent(), this.channelId, null, false);

        }
        // The title is set in both branches.
        ViewUtils.setTextValue(titleView, item.getTitle());
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27407, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }

        return NewsListResourceIds.resId159;
    }

    @Override
    public void updateAbstract(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27407, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }
        // An empty abstract hides abstractText; a non-empty one is shown, with highlighting
        // applied through the operator handler.
        if (!StringUtil.isEmpty(item.getAbstract())) {
            ViewUtils.setVisibleOrGone(abstractText, true);
            SearchHighlighter.setHighlightedText(getOperatorHandler(), abstractText, item.getAbstract());
        } else {
            ViewUtils.setVisibleOrGone(abstractText, false);
        }
        // This runs whether or not the abstract is shown.
        refreshTagBar();
    }

    @Nullable
    public final List<TagInfoItem> toTagInfoList(@Nullable List<RelateTagInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27407, (short) 6);
        if (redirector != null) {
            return (List<TagInfoItem>) redirector.redirect((short) 6, this, list);
        }
        // A null list yields null rather than an empty list. Null entries are skipped and each
        // remaining entry contributes its basic field in input order, so two entries with one of
        // them null give a one-element list.
        if (list != null) {
            ArrayList<TagInfoItem> arrayList = new ArrayList<>();
            for (RelateTagInfo relateTagInfo : list) {
                if (relateTagInfo != null) {
                    arrayList.add(relateTagInfo.basic);
                }
            }
            return arrayList;
        }
        return null;
    }

    public void refreshTagBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27407, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Despite the method's name, this only applies the channel's text line style to
        // abstractText; the tag bar is not touched.
        TextLineStyles.applyStyle(abstractText, channelId);
    }
}
