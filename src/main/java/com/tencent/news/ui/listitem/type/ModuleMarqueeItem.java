/*
 * A module header whose title area is a marquee that cycles through two lines: the module title
 * and an update-count line. The constructor finds the marquee and turns off its random start
 * position, and onListShow and onListHide start and pause it. setItemData skips the parent's
 * binding and runs its own steps in order. bindModuleTitle creates the adapter once, styles the
 * marquee, submits the two titles and starts scrolling. The update line is generated once per item
 * and stored in the item's extra data, so binding the same item again shows the same text.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.adapter.TitleItemAdapter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.TextMarqueeView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.functions.Func1;

public class ModuleMarqueeItem extends ModuleHeaderItem {
    /**
     * Null when the layout has no such view; each use here checks for that first.
     */
    public TextMarqueeView marqueeView;
    /**
     * Created by ensureAdapter on the first bindModuleTitle call; it stays null while marqueeView
     * is null.
     */
    public TitleItemAdapter adapter;

    public ModuleMarqueeItem(Context context) {
        super(context);
        marqueeView = container.findViewById(ResIds.baidu_hot_title_list);
        if (marqueeView != null) {
            marqueeView.enableRandomPosition(false);
        }
    }

    @Override
    public void onListHide(RecyclerView listView, String channelKey) {
        super.onListHide(listView, channelKey);
        if (marqueeView != null) {
            marqueeView.pause();
        }
    }

    @Override
    public void onListShow(RecyclerView listView, String channelKey) {
        super.onListShow(listView, channelKey);
        if (marqueeView != null) {
            marqueeView.start();
        }
    }

    @Override
    public void setItemData(Item item, String channelKey, int position) {
        // The item and channel are stored before the null check, so later calls such as
        // bindClickAction in subclasses see the current item even when nothing else gets bound.
        this.item = item;
        this.channelId = channelKey;

        if (item == null || item.getNewsModule() == null) {
            return;
        }
        // The title is bound before the icon, the head item and the click action; subclasses
        // override bindHeadItem and bindClickAction and rely on this order.
        bindModuleTitle(this.item);
        loadModuleIcon(this.item);
        bindHeadItem(this.item);
        bindClickAction();
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.module_marquee_item;
    }

    @Override
    public String getMoreText() {
        return context.getResources().getString(NewsListResourceIdsAlt.baidu_hot_more_text);
    }

    @Override
    public void bindClickAction() {
        super.bindClickAction();
        // Only a header-disable value of 1 hides the info view; any other value shows it.
        if (item.getNewsModule().getHeaderDisableClick() != 1) {
            ViewUtils.setVisibleOrGone(infoView, true);
        } else {
            ViewUtils.setVisibleOrGone(infoView, false);
        }
    }

    /**
     * Builds a two-entry list, the module title and then the update line, and hands it to the
     * marquee adapter.
     */
    public final void buildTitleList(Item item) {
        String titleModule = NewsModuleConfig.getModuleTitle(item);
        Object extraTitle = item.getExtraData("news_module_hot_list_head_title_ext");
        // A missing extra, or one that is not a String, counts as empty, so a new line is
        // generated and overwrites it.
        String titleHot = extraTitle instanceof String ? (String) extraTitle : "";

        if (StringUtil.isEmpty(titleHot)) {
            // nextInt(2) returns 0 or 1, so count is 1 or 2; for example, 0 gives 1, which is
            // formatted into the update_num string.
            int count = new Random().nextInt(2) + 1;
            titleHot = String.format(AppUtil.getContext().getString(NewsListResourceIdsAlt.update_num), count);
            // Caching the text on the item keeps the number stable across rebinds instead of
            // drawing a new random value each time.
            item.putExtraData("news_module_hot_list_head_title_ext", titleHot);
        }

        List<String> hotActivityTitleList = new ArrayList<>();
        hotActivityTitleList.add(titleModule);
        hotActivityTitleList.add(titleHot);
        submitTagList(hotActivityTitleList);
    }

    public final void submitTagList(List<String> titleList) {
        // Each title becomes an Item whose id and title are both that string, so two equal titles
        // give two items with the same id.
        adapter.setData(ListItemUtils.mapList(titleList, new Func1<String, Item>() {
            @Override
            public Item call(String title) {
                Item item = new Item();
                item.setId(title);
                item.setTitle(title);
                return item;
            }
        }));
    }

    /**
     * Runs only once per view: later calls, or calls with no marquee, do nothing.
     */
    public final void ensureAdapter() {
        if (adapter == null && marqueeView != null) {
            adapter = new TitleItemAdapter();
            marqueeView.setAdapter(adapter);
            marqueeView.setSingleLine();
        }
    }

    public final void bindModuleTitle(Item item) {
        if (marqueeView == null) {
            return;
        }
        // This has to come before buildTitleList, which submits data through the adapter.
        ensureAdapter();

        marqueeView.setTextSize(DimenUtils.getDimensionPixelSize(ResourceIds.subtitle_text_size));
        marqueeView.setTextColor(AttrRes2.subtitle_text_color);

        buildTitleList(item);
        // Scrolling starts only after the new titles are submitted, so the marquee cycles through
        // the current item's lines.
        marqueeView.start();
    }

    @Override
    public boolean canDisableHeaderClick() {
        return false;
    }

    /**
     * Empty hook called from setItemData; ModuleHeaderActionItem overrides it to draw a separator.
     */
    public void bindHeadItem(Item item) {
    }
}
