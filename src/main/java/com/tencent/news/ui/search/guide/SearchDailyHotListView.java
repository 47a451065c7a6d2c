/*
 * Renders a vertical numbered list of daily-hot search words and turns a tap into navigation,
 * either to a topic list or to a news detail page. setDataItems keeps the stored list and grows or
 * shrinks the child rows to match it. Removed rows are parked in a scrap list, and new rows are
 * taken from that list before any fresh view is inflated. Each row view carries its ViewHolder as
 * its tag, and the holder's 1-based position maps a click back to the data list. DataItem2 wraps
 * one word with its Item and tracks exposure keys for reporting. Every method first consults
 * PatchRedirectCenter and delegates when a redirector is returned.
 */
package com.tencent.news.ui.search.guide;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.ExposureKt;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.IExposureJava;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.search.biz.BizLayoutIds;
import com.tencent.news.search.biz.SearchBizIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public class SearchDailyHotListView extends LinearLayout implements View.OnClickListener {
    /**
     * The last list passed to setDataItems; onClick and applyTheme read it, so it must stay
     * index-aligned with the child rows.
     */
    private List<DataItem2> mDataItems;
    /**
     * Detached row views, kept so that increaseItemView can reuse them before inflating new ones.
     */
    private List<View> mScrapViews;
    /**
     * One shared params object (MATCH_PARENT width, WRAP_CONTENT height) used for every row that
     * is added.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Reporting wrapper for one hot word: the word and optional tag shown in the row, the Item
     * opened on click, and the set of exposure keys already reported.
     */
    public static class DataItem2 implements IContextInfoProvider, IExposureJava {
        public ContextInfoHolder contextInfo;
        public Set<String> exposedKeys;
        public Item item;
        public String tag;
        public String word;

        public DataItem2() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7331, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // The set is also created lazily in getExposedKeys, so exposure checks work even if
            // this line is skipped.
            this.exposedKeys = new HashSet();
        }

        @Override
        @NonNull
        public ContextInfoHolder getContextInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7331, (short) 2);
            if (redirector != null) {
                return (ContextInfoHolder) redirector.redirect((short) 2, this);
            }
            // Created on first access, so callers of getContextInfo never receive null.
            if (this.contextInfo == null) {
                this.contextInfo = new ContextInfoHolder();
            }
            return this.contextInfo;
        }

        @Override
        public void setContextInfo(ContextInfoHolder contextInfoHolder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7331, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, contextInfoHolder);
                return;
            }
            this.contextInfo = contextInfoHolder;
        }

        @Override
        public Map getAutoReportData() {
            return ExposureKt.getExtraMap(this);
        }

        @Override
        public String getExposureKey() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7331, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this);
            }
            // The key joins the word, the context's exposure key and the fixed article type "205",
            // so the same word shown in another context counts as a separate exposure.
            return this.word + ContextInfoHolder.getExposureKey(getContextInfo()) + "205";
        }

        @Override
        @Nullable
        public Map<String, String> getFullReportData() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7331, (short) 8);
            if (redirector != null) {
                return (Map) redirector.redirect((short) 8, this);
            }
            // Builds the report map from the context's base data, then adds a synthetic news id
            // ("SEARCH" followed by the word's hashCode), the word as title, and article type
            // "205".
            return new StringMapBuilder().putAllNotEmpty(getContextInfo().getBaseReportData()).putIfKeyNotEmpty("newsID", "SEARCH" + this.word.hashCode()).putIfKeyNotEmpty("title", this.word).putIfKeyNotEmpty("articleType", "205").getMap();
        }

        @Override
        public boolean hasExposed(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7331, (short) 5);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 5, this, str);
            }
            // Goes through getExposedKeys rather than the field, so a null set is replaced before
            // the lookup.
            return getExposedKeys().contains(str);
        }

        @Override
        public Map getBaseReportData() {
            return ExposureKt.getReportMap(this);
        }

        @Override
        public void setHasExposed(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7331, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, str);
                return;
            }
            getExposedKeys().add(str);
        }

        @Override
        public void triggerOnce(String str, Function0 function0) {
            ExposureKt.exposeOnce(this, str, function0);
        }

        public final Set<String> getExposedKeys() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7331, (short) 4);
            if (redirector != null) {
                return (Set) redirector.redirect((short) 4, this);
            }
            // Recreates the set if it is null, so hasExposed and setHasExposed always work on a
            // real set.
            if (this.exposedKeys == null) {
                this.exposedKeys = new HashSet();
            }
            return this.exposedKeys;
        }
    }

    /**
     * Holds the views of one inflated row together with its 1-based position and the colour
     * attribute used for its index number.
     */
    public static class ViewHolder {
        public View badgeView;
        public View dividerView;
        public int indexColor;
        public TextView indexView;
        public View itemView;
        public int position;
        public TextView tagView;
        public TextView titleView;

        public ViewHolder(ViewGroup viewGroup) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7332, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, viewGroup);
                return;
            }
            this.position = 0;
            // Until setPosition runs, the index uses the normal colour.
            this.indexColor = AttrRes2.index_normal_color;
            // Inflates against the parent for layout params without attaching; the caller adds the
            // view itself.
            View inflate = LayoutInflater.from(AppUtil.getAppContext()).inflate(BizLayoutIds.search_daily_hot_item, viewGroup, false);
            this.itemView = inflate;
            // Stores the holder as the view's tag; onClick, updateItemViewData and
            // increaseItemView recover it with getTag and a cast.
            inflate.setTag(this);
            this.indexView = (TextView) this.itemView.findViewById(ResIds.item_index);
            this.titleView = (TextView) this.itemView.findViewById(ResIds.item_title);
            this.tagView = (TextView) this.itemView.findViewById(SearchBizIds.daily_hot_tag);
            this.badgeView = this.itemView.findViewById(SearchBizIds.daily_hot_badge);
            this.dividerView = this.itemView.findViewById(ResIds.item_divider);
        }

        public static int getPosition(ViewHolder viewHolder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7332, (short) 9);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 9, viewHolder);
            }
            return viewHolder.position;
        }

        public static View getItemView(ViewHolder viewHolder) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7332, (short) 8);
            if (redirector != null) {
                return (View) redirector.redirect((short) 8, viewHolder);
            }
            return viewHolder.itemView;
        }

        /**
         * Reapplies skin colours to the divider, title and index. The index colour comes from
         * indexColor, so an update from setPosition shows up only after this runs.
         */
        public void applySkin() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7332, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this);
                return;
            }
            SkinHelper.setViewBackgroundRes(this.dividerView, AttrRes2.divider_color);
            SkinHelper.setTextColorRes(this.titleView, AttrRes2.title_color);
            SkinHelper.setTextColorRes(this.indexView, this.indexColor);
            TextView textView = this.tagView;
            // Whenever both the tag and badge views exist, the badge is made INVISIBLE (4).
            if (this.badgeView != null && textView != null) {
                textView.getVisibility();
                this.badgeView.setVisibility(4);
            }
        }

        public void bind(DataItem2 dataItem2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7332, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, dataItem2);
                return;
            }
            // A null item leaves the row showing whatever it was last bound to.
            if (dataItem2 == null) {
                return;
            }
            TextView textView = this.titleView;
            if (textView != null) {
                String str = dataItem2.word;
                // A null word is shown as an empty title rather than passed to setText.
                if (str == null) {
                    str = "";
                }
                textView.setText(str);
            }
            // Sets the tag first and then applies the skin, so the title and index colours are
            // refreshed on every bind.
            setTagText(dataItem2.tag);
            applySkin();
        }

        public void setPosition(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7332, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, i);
                return;
            }
            // The index shows position plus a period; for example, position 4 displays "4.".
            this.position = i;
            TextView textView = this.indexView;
            if (textView != null) {
                textView.setText(String.valueOf(i) + ".");
            }
            updateIndexColor(i);
        }

        public final void setTagText(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7332, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, str);
                return;
            }
            if (this.tagView == null) {
                return;
            }
            // An empty or null tag hides the view with GONE (8), which frees its space.
            if (TextUtils.isEmpty(str)) {
                this.tagView.setVisibility(8);
                return;
            }
            this.tagView.setVisibility(0);
            boolean contains = str.contains("热");
            boolean contains2 = str.contains("荐");
            int i = ResIdsPrimary.bg_tag_default;
            // A tag containing "热" gets the bg_tag_hot background. Otherwise a tag containing "荐"
            // gets bg_tag_recommend, and any other tag gets bg_tag_default. "热" is checked first,
            // so a tag containing both characters uses the hot background.
            if (contains) {
                i = ResIdsPrimary.bg_tag_hot;
            } else if (contains2) {
                i = ResIdsPrimary.bg_tag_recommend;
            }
            this.tagView.setText(str);
            SkinHelper.setViewBackgroundRes(this.tagView, i);
        }

        public final void updateIndexColor(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7332, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, i);
                return;
            }
            // Positions 1 to 3 use the top colour and later positions the normal one; for example,
            // 3 is top and 4 is normal.
            this.indexColor = i <= 3 ? AttrRes2.index_top_color : AttrRes2.index_normal_color;
        }

        public void setDividerVisible(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7332, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, z);
                return;
            }
            View view = this.dividerView;
            if (view != null) {
                // Hidden with INVISIBLE (4), not GONE, so the row keeps the same height with or
                // without the divider.
                view.setVisibility(z ? 0 : 4);
            }
        }
    }

    public SearchDailyHotListView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        this.mScrapViews = new ArrayList();
        this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
        init();
    }

    /**
     * Example: with 3 rows and a target of 5, two rows are added; with 5 rows and a target of 2,
     * three are removed; equal counts change nothing.
     */
    private void adjustItemViewCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i);
            return;
        }
        int childCount = getChildCount();
        if (childCount < i) {
            increaseItemView(i - childCount);
        }
        if (childCount > i) {
            decreaseItemView(childCount - i);
        }
    }

    private void decreaseItemView(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, i);
            return;
        }
        // Removes rows from the end one at a time, so the remaining rows keep their positions.
        // Each removed view goes to the scrap list with its holder still attached as its tag.
        while (i > 0) {
            int childCount = getChildCount() - 1;
            View childAt2 = getChildAt(childCount);
            if (childAt2 != null) {
                this.mScrapViews.add(childAt2);
            }
            removeViewAt(childCount);
            i--;
        }
    }

    private View getNewItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 12);
        if (redirector != null) {
            return (View) redirector.redirect((short) 12, this);
        }
        // Creates a new holder whose inflated view already carries that holder as its tag.
        return ViewHolder.getItemView(new ViewHolder(this));
    }

    private void increaseItemView(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, i);
            return;
        }
        View view;
        // Positions are 1-based, so the first new row gets the current child count plus one; for
        // example, adding 2 rows to 3 gives positions 4 and 5.
        int childCount = getChildCount() + 1;
        while (i > 0) {
            View view2 = null;
            // Scrap views are reused first, taken from the front of the list in the order they
            // were removed.
            if (this.mScrapViews.size() > 0) {
                view2 = this.mScrapViews.remove(0);
            }
            if (view2 == null) {
                view = getNewItemView();
            } else {
                view = view2;
            }
            if (view != null) {
                // The list itself listens for clicks, and onClick uses the row's holder position
                // to find the data item.
                view.setOnClickListener(this);
                addView(view, this.layoutParams);
                ((ViewHolder) view.getTag()).setPosition(childCount);
                childCount++;
            }
            i--;
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Orientation 1 is VERTICAL, so rows stack top to bottom.
        setOrientation(1);
    }

    private void onItemClicked(DataItem2 dataItem2, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, dataItem2, i);
            return;
        }
        // Taps on rows without a word item or without an Item do nothing.
        if (dataItem2 == null || dataItem2.item == null) {
            return;
        }
        String str = dataItem2.word;
        Item item = dataItem2.item;
        String id = item.getId();
        // If the item belongs to a topic module, the topic list is opened and the news detail
        // route is not used.
        if (tryJumpToTopicActivityFromTopicModule(item, str, id)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.tencent.news.detail", item);
        bundle.putString("com.tencent.news.newsdetail", "示例资讯");
        bundle.putString("com.tencent_news_detail_chlid", "" + item.getChlid());
        // i is the 0-based list index, so the list position is passed 1-based; for example, index
        // 0 becomes "1".
        bundle.putString("com.tencent_news_list_item", "" + (i + 1));
        bundle.putString("from_search_daily_hot_word", "" + str);
        bundle.putString("daily_hot_word_direct_into_newsid", "" + id);
        // Opens the item through the "news_news_top" route, with the bundle carrying the item, its
        // channel, its list position, the hot word and the item id.
        RouterFacade.build(getContext(), item, "news_news_top").withBundle(bundle).navigate();
    }

    private boolean tryJumpToTopicActivityFromTopicModule(Item item, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, item, str, str2);
        }
        // Returns false if any link from the item to its module topic is missing, and the caller
        // then falls back to the news detail route.
        if (item == null || item.getNewsModule() == null || item.getNewsModule().getTopicItem() == null) {
            return false;
        }
        // Copies only the topic id and name into a new TopicItem, so the route receives just these
        // two fields.
        TopicItem topicItem = new TopicItem();
        topicItem.setTpid(item.getNewsModule().getTopicItem().getTpid());
        topicItem.setTpname(item.getNewsModule().getTopicItem().getTpname());
        RouterFacade.build(getContext(), "/topic/list").withObject("topicItem", topicItem).withString("from_search_daily_hot_word", "" + str).withString("daily_hot_word_direct_into_newsid", "" + str2).navigate();
        return true;
    }

    private void updateItemViewData(View view, DataItem2 dataItem2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, view, dataItem2, Boolean.valueOf(z)});
            return;
        }
        if (view != null && dataItem2 != null && view.getTag() != null) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.bind(dataItem2);
            // Only the last row hides its divider; setDataItems passes true for the final index.
            viewHolder.setDividerVisible(!z);
        }
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Rebinding the current list reapplies the skin colours on every row; if no list has been
        // set yet, setDataItems returns at once.
        setDataItems(this.mDataItems);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, view);
            return;
        }
        // The click handling is wrapped between the EventCollector before and after hooks.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view != null && view.getTag() != null && (view.getTag() instanceof ViewHolder)) {
            // Converts the holder's 1-based position to the 0-based index into mDataItems; for
            // example, position 2 reads element 1.
            int index = ViewHolder.getPosition((ViewHolder) view.getTag()) - 1;
            List<DataItem2> list = this.mDataItems;
            if (list != null && list.size() > index) {
                onItemClicked(this.mDataItems.get(index), index);
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    public void setDataItems(List<DataItem2> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list);
            return;
        }
        // A null list is ignored, and the previous items and rows stay as they were. An empty list
        // removes every row into the scrap list.
        if (list == null) {
            return;
        }
        this.mDataItems = list;
        int size = list.size();
        adjustItemViewCount(size);
        for (int i = 0; i < size; i++) {
            // Binds by child index after the row count has been matched, so child i always shows
            // list element i.
            updateItemViewData(getChildAt(i), list.get(i), i == size - 1);
        }
    }

    public SearchDailyHotListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attributeSet);
            return;
        }
        // The same setup as the single-argument constructor, so every constructor leaves the scrap
        // list and layout params ready before init.
        this.mScrapViews = new ArrayList();
        this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
        init();
    }

    public SearchDailyHotListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7333, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mScrapViews = new ArrayList();
        this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
        init();
    }
}
