/*
 * Renders one hot-word row on the search front page: a rank badge, a topic icon, the title, a hot
 * score, a hot tag and an expand view. HotWordItemView and HotWordImageView change only the
 * layout, and the image variant also adds a cover image. Construction calls setupViews, which
 * calls the overridable findViews to look up child views in container. setItemData runs the update
 * steps after the base binding. setListCallback stores the list holder and repeats the expand
 * update, so the expand view receives both the item and the holder whichever of the two calls
 * comes last.
 */
package com.tencent.news.ui.search.frontpage.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.appwidget.search.HotSearchWidgetProvider;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.rank.api.RankView;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.search.biz.BizLayoutIds;
import com.tencent.news.search.biz.SearchBizIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;
import com.tencent.news.ui.listitem.behavior.title.size.FixedTitleSize;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.ui.listitem.view.SearchHotWordExpandView;
import com.tencent.news.ui.view.ExpandViewProvider;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class HotWordBaseView extends AbsListItemCell implements ExpandViewProvider {


    public ViewGroup rankContainer;
    public RankView rankView;
    public AsyncImageView iconView;
    public TextView titleView;
    public View hotTagView;
    public SearchHotWordExpandView expandView;
    /**
     * Set only by setListCallback; until then updateExpandView hands null to the expand view.
     */
    public ListItemHolder listItemData;

    public HotWordBaseView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // findViews is overridable, so a subclass's override runs here, inside this constructor
        // and before the subclass constructor body.
        setupViews();
    }


    public static boolean isHotWordItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, item);
        }
        // Matches a single show type; a null item is never a hot-word item.
        return item != null && item.getPicShowType() == 126;
    }

    public final void setupViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        findViews();
    }

    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Every lookup is cast from container; a missing id leaves its field null, and updateRank
        // and updateExpandView check for that before use.
        rankContainer = (ViewGroup) container.findViewById(SearchBizIds.rankContainer);
        rankView = (RankView) container.findViewById(ResIds.rankView);
        iconView = (AsyncImageView) container.findViewById(SearchBizIds.topicIcon);
        titleView = (TextView) container.findViewById(ResIds.hotScore);
        hotTagView = container.findViewById(ResIds.hotTag);
        expandView = (SearchHotWordExpandView) container.findViewById(ResIds.expandView);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return BizLayoutIds.hotWordLayout;
    }

    @Override
    public SearchHotWordExpandView getExpandView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 12);
        if (redirector != null) {
            return (SearchHotWordExpandView) redirector.redirect((short) 12, this);
        }
        return expandView;
    }

    @Override
    public TitleStyleBehavior createTitleSizeBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 10);
        if (redirector != null) {
            return (TitleStyleBehavior) redirector.redirect((short) 10, this);
        }
        // A new behavior object is built on each call, sized from one fixed dimension resource.
        return new FixedTitleSize(ResourceIds.titleTextSize);
    }

    @Override
    public void setItemData(Item item, String channelName, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, item, channelName, Integer.valueOf(position)});
            return;
        }
        // Base binding runs first; a null item returns here, so the update steps below, such as
        // updateRank's direct use of item, get a non-null item.
        super.setItemData(item, channelName, position);
        if (item == null) {
            return;
        }
        // The steps touch separate views: background height, rank (which can also update the
        // widget title), icons, hot tag, then the expand view.
        updateModuleBackground(item);
        updateRank(item);
        updateTopicIcons(item);
        updateHotTag(item);
        updateExpandView(item, channelName);
    }


    @Override
    public void updateItemViews(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        // The title text is built by the item behavior for the current channelId, the same text
        // updateRank sends to the widget.
        ViewUtils.setTextValue(titleText, getItemBehavior().buildText(channelId, item));
        String score = ListItemUtils.getHotScoreText(item);
        // "0" counts as empty. For example, a score text of "0" hides titleView, while "352" shows
        // it with that text.
        if (StringUtil.isEmpty(score) || "0".equals(score)) {
            ViewUtils.setVisibleOrGone(titleView, false);
        } else {
            ViewUtils.setVisibleOrGone(titleView, true);
            ViewUtils.setTextValue(titleView, score);
        }
    }

    public final void updateHotTag(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, item);
            return;
        }
        // The tag shows only when the topic exists and its hotNumIconType is 1; a null item or
        // topic hides it.
        boolean isShow = item != null && item.getTopic() != null && item.getTopic().hotNumIconType == 1;
        ViewUtils.setVisibleOrGone(hotTagView, isShow);
    }

    public void updateModuleBackground(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        // Module item type 77 selects the module rank height, and every other type gets the
        // default height.
        if (item.getModuleItemType() == 77) {
            ViewUtils.setHeightFromDimen(rankContainer, ResourceIds.moduleRankHeight);
        } else {
            ViewUtils.setHeightFromDimen(rankContainer, ResourceIds.defaultRankHeight);
        }
    }

    public final void updateTopicIcons(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        String rec_img = null;
        String night_rec_img = null;
        if (item.getTopic() != null) {
            rec_img = item.getTopic().rec_icon;
            night_rec_img = item.getTopic().rec_night_icon;
        }
        // A pair counts as empty when either the day or the night URL is missing, because
        // loadTopicIcons needs both.
        boolean isRecImgEmpty = StringUtil.isEmpty(rec_img) || StringUtil.isEmpty(night_rec_img);
        boolean isOfficialImgEmpty = StringUtil.isEmpty(item.getNonNullHotEvent().rec_icon)
                || StringUtil.isEmpty(item.getNonNullHotEvent().rec_night_icon);

        // fall back to the hot event icons when the topic has no complete pair
        if (isRecImgEmpty && !isOfficialImgEmpty) {
            rec_img = item.getNonNullHotEvent().rec_icon;
            night_rec_img = item.getNonNullHotEvent().rec_night_icon;
        }
        // Example: if the topic has a day icon but no night icon and the hot event has both, the
        // hot event pair is loaded. If neither pair is complete, the topic values are passed and
        // loadTopicIcons hides iconView.
        TopicIconHelper.loadTopicIcons(iconView, rec_img, night_rec_img, ResColors.iconDefaultColor);
    }

    public final void updateRank(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        if (rankView != null) {
            // The rank comes from the item's index position. Position 1 also pushes its built
            // title to the hot search widget, and the concatenation with "" turns the text into a
            // String.
            rankView.onRankChange(item.getIndexPosition());
            if (item.getIndexPosition() == 1) {
                HotSearchWidgetProvider.updateWidgetTitle(getItemBehavior().buildText(channelId, item) + "");
            }
        }
    }

    public void updateExpandView(Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, item, channelId);
            return;
        }
        if (expandView != null) {
            // Passes listItemData, which is null until setListCallback has run; setListCallback
            // repeats this call once the holder is stored.
            expandView.setItemData(item, channelId, listItemData);
        }
    }

    @Override
    public void setListCallback(ListItemHolder data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7323, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, data);
            return;
        }
        super.setListCallback(data);
        // The holder is stored before the refresh, so the expand view receives it together with
        // the item already kept by the base class, if any.
        listItemData = data;
        updateExpandView(item, channelId);
    }
}
