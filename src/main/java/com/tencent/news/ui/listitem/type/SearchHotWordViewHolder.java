/*
 * List cell for a hot search word. Binding an item that has a topic sets the icon area width,
 * updates the rank number, loads the recommendation icon pair, toggles the hot-number icon and
 * passes the data to an expand view; updateItemViews writes the title and hot score.
 * bindExpandView runs from both setItemData and setListCallback, so the expand view receives the
 * list context once it arrives. Until setListCallback runs, that context is null.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.rank.api.RankView;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;
import com.tencent.news.ui.listitem.behavior.title.size.FixedTitleSize;
import com.tencent.news.ui.listitem.view.SearchHotWordExpandView;
import com.tencent.news.ui.search.frontpage.view.TopicIconHelper;
import com.tencent.news.ui.view.ExpandViewProvider;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class SearchHotWordViewHolder extends AbsListItemCell implements ExpandViewProvider {

    public ViewGroup iconContainer;
    public RankView rankView;
    public AsyncImageView recIconImage;
    public View hotNumIcon;
    public TextView hotCountText;
    public SearchHotWordExpandView expandView;
    public ListItemHolder listContext;


    public SearchHotWordViewHolder(Context context) {
        super(context);
        initView();
    }

    @Override
    public void setItemData(
            Item item,
            String channelId,
            int newsListItemIndex) {
        super.setItemData(item, channelId, newsListItemIndex);
        // Items without a topic get only the base binding, and the topic-specific views keep
        // whatever state they held before.
        if (item != null && item.getTopic() != null) {
            updateIconBackground(item);
            updateRank(item);
            loadRecIcon(item);
            // The hot-number icon is shown only when hotNumIconType is exactly 1; every other
            // value hides it.
            ViewUtils.setVisible(hotNumIcon, item.getTopic().hotNumIconType == 1);
            bindExpandView(item, channelId);
        }
    }

    @Override
    public int getLayoutId() {
        return com.tencent.news.biz.default_listitems.R.layout.search_hot_word_cell;
    }

    @Override
    public TitleStyleBehavior createTitleSizeBehavior() {
        return new FixedTitleSize(R.dimen.hot_word_title_size);
    }

    @Override
    public void updateItemViews(Item item) {
        if (item == null) {
            return;
        }

        // 标题
        ViewUtils.setText(titleText, getItemBehavior().buildText(channelId, item));

        // 热度值
        String hotNum = ListItemUtils.getHotScore(item);
        // The score is hidden when it is empty or the literal string "0"; for example "35" is
        // shown.
        if (!StringUtil.isEmpty(hotNum) && !"0".equals(hotNum)) {
            ViewUtils.setVisible(hotCountText, true);
            ViewUtils.setText(hotCountText, hotNum);
        } else {
            ViewUtils.setVisible(hotCountText, false);
        }
    }

    public final void initView() {
        findViews();
    }

    public final void findViews() {
        iconContainer = container.findViewById(com.tencent.news.biz.default_listitems.R.id.icon_container);
        rankView = container.findViewById(R.id.rank_view);
        recIconImage = container.findViewById(R.id.rec_icon);
        hotNumIcon = container.findViewById(R.id.hot_num_icon);
        hotCountText = container.findViewById(R.id.hot_count_text);
        expandView = container.findViewById(R.id.expand_view);
    }

    public void updateIconBackground(Item item) {
        if (item == null) {
            return;
        }

        // Module type 77 gets the large icon container width and every other type gets the normal
        // width.
        if (item.getModuleItemType() == 77) {
            ViewUtils.setWidth(iconContainer, R.dimen.icon_container_width_large);
        } else {
            ViewUtils.setWidth(iconContainer, R.dimen.icon_container_width_normal);
        }
    }

    public final void loadRecIcon(Item item) {
        if (item == null || item.getTopic() == null) {
            return;
        }
        String recIcon = item.getTopic().rec_icon;
        String recNightIcon = item.getTopic().rec_night_icon;
        // The topic's icons are kept unless either one is empty, and they are replaced only when
        // the hot event has both. So the day and night icons always come from the same source. For
        // example, a topic with only a day icon and a hot event with both icons uses the hot
        // event's pair.
        if ((StringUtil.isEmpty(recIcon) || StringUtil.isEmpty(recNightIcon)) && !StringUtil.isEmpty(item.getNonNullHotEvent().rec_icon) && !StringUtil.isEmpty(item.getNonNullHotEvent().rec_night_icon)) {
            recIcon = item.getNonNullHotEvent().rec_icon;
            recNightIcon = item.getNonNullHotEvent().rec_night_icon;
        }
        TopicIconHelper.loadTopicIcons(recIconImage, recIcon, recNightIcon, R.color.icon_placeholder);
    }

    public final void updateRank(Item item) {
        // The item is not null-checked here; setItemData calls this only for a non-null item with
        // a topic. Positions below 1 leave rankView showing its previous rank.
        int indexPosition = item.getIndexPosition();
        if (indexPosition >= 1) {
            rankView.onRankChange(indexPosition);
        }
    }

    public void bindExpandView(Item item, String channel) {
        // If the layout has no expand view, nothing is bound.
        if (expandView != null) {
            expandView.setItemData(item, channel, listContext);
        }
    }

    @Override
    public SearchHotWordExpandView getExpandView() {
        return expandView;
    }

    @Override
    public void setListCallback(ListItemHolder eListContext) {
        super.setListCallback(eListContext);
        listContext = eListContext;
        // This rebinds with the inherited item and channelId, so the expand view gets the new
        // context even when setItemData ran first.
        bindExpandView(item, channelId);
    }
}
