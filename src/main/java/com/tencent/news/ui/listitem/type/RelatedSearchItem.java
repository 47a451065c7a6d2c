/*
 * Shows an item's related search words either as wrapped buttons in a flow layout or as a grid of
 * at most two rows, and opens the search page when a word is tapped. setItemData picks the mode
 * from the item's related-search style: "auto" fills the flow layout, anything else fills the grid
 * through a single adapter created in initViews. Both paths end in dispatchWordClick, which calls
 * launchSearch with the tapped word. The adapter reads the grid's column count while rendering, so
 * fillGrid sets the columns before handing words to the adapter.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.default_listitems.ListItemIdsB;
import com.tencent.news.biz.default_listitems.ListItemIdsC;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RelatedSearchWord;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.FlowLayout;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 相关搜索
 */
public class RelatedSearchItem extends AbsListViewItem {
    /**
     * Holds one inflated button per word in "auto" style; it is cleared and rebuilt on each bind.
     */
    public FlowLayout flowLayout;
    public GridView wordGrid;

    /**
     * Created once in initViews and then refilled, so the grid keeps the same adapter instance
     * across binds.
     */
    @Nullable
    public RelatedWordAdapter adapter;
    /**
     * Records which of the two views the last bind used.
     */
    public boolean isAutoStyle;

    /**
     * Caches the views of one grid cell so recycled cells skip the id lookups.
     */
    public class WordViewHolder {
        public TextView wordText;
        public ImageView hotIcon;
    }

    public RelatedSearchItem(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setItemData(Item data, String channel, int position) {
        super.setItemData(data, channel, position);
        // With no item neither view is touched, so both keep whatever the previous bind left.
        if (item == null) {
            return;
        }
        // Exactly one of the two views is made visible after filling it, so a recycled cell never
        // shows both.
        isAutoStyle = "auto".equals(item.getRelatedSearchStyle());
        if (isAutoStyle) {
            fillFlowLayout();
            flowLayout.setVisibility(View.VISIBLE);
            wordGrid.setVisibility(View.GONE);
        } else {
            fillGrid();
            wordGrid.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.GONE);
        }
        refreshLayout();
    }

    @Override
    public int getLayoutId() {
        return ListItemIdsD.resId41;
    }

    public final void fillFlowLayout() {
        // Old buttons are removed first, which also leaves the layout empty when the new item has
        // no words.
        flowLayout.removeAllViews();
        RelatedSearchWord[] words = item.getRelatedSearchWords();
        if (CollectionUtils.isEmptyArray(words)) {
            return;
        }
        for (final RelatedSearchWord word : words) {
            if (word == null) {
                continue;
            }
            TextView wordView = createWordView(word);
            flowLayout.addView(wordView);
            // Binding runs after the view is added, replacing the plain text set in createWordView
            // with the truncated text and the hot or normal styling.
            bindWordView(word, wordView);
        }
    }

    public final void fillGrid() {
        RelatedSearchWord[] relatedSearchWords = item.getRelatedSearchWords();
        // On empty words the grid is cleared of the previous adapter contents, though visibility is
        // still switched by setItemData.
        if (CollectionUtils.isEmptyArray(relatedSearchWords) || adapter == null) {
            if (adapter != null) {
                adapter.setWords(new RelatedSearchWord[0]);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        List<RelatedSearchWord> wordList = new ArrayList<>();
        // Starts as three columns; any kept word longer than six characters drops every row to two
        // columns.
        int wordNum = 3;
        for (RelatedSearchWord word : relatedSearchWords) {
            if (word != null) {
                wordList.add(word);
                // 当词语长度大于6的时候，一行只显示两个词
                if (word.getWord().length() > 6) {
                    wordNum = 2;
                }
            }
        }
        // 最大的个数为上面的wordNum * 2
        wordNum *= 2;
        // For example five words with one of eight characters give wordNum 2, doubled to 4, so
        // four words are kept in two columns; with short words the grid keeps up to six in three
        // columns.
        int oriSize = Math.min(wordNum, wordList.size());
        RelatedSearchWord[] words = new RelatedSearchWord[oriSize];
        for (int i = 0; i < oriSize; i++) {
            words[i] = wordList.get(i);
        }
        // The columns must be set before the adapter renders, because getView chooses its
        // truncation from this count.
        wordGrid.setNumColumns(wordNum / 2);
        adapter.setWords(words);
        wordGrid.setAdapter(adapter);
    }

    public final void bindWordView(RelatedSearchWord word, TextView textView) {
        if (textView == null || word == null) {
            return;
        }
        // Words over ten characters keep seven at the front and two at the end, e.g. a
        // twelve-character word shows characters 1 to 7, "…", then characters 11 and 12.
        textView.setText(truncateText(word.getWord(), 10, 7, 2));

        if (word.isHot()) {
            // Hot words get a sized compound drawable; others have all compound drawables cleared
            // so a reused view loses an earlier hot marker.
            ThemeViewSet.setDrawablesWithDimen(textView, ListItemIdsB.resId03, ResourceIds.resId048);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }

        if (word.isHot()) {
            SkinHelper.setTextColorRes(textView, AttrRes2.attrGroup3Sub20);
            SkinHelper.setViewBackgroundRes(textView, ResIdsPrimary.resId2130903738);
        } else {
            SkinHelper.setTextColorRes(textView, AttrRes2.attrGroup4Sub6);
            SkinHelper.setViewBackgroundRes(textView, ResIdsPrimary.resId2130903120);
        }
    }

    public final TextView createWordView(RelatedSearchWord word) {
        LayoutInflater mInflater = LayoutInflater.from(flowLayout.getContext());
        // Inflated against flowLayout without attaching, so the parent supplies layout parameters
        // and fillFlowLayout adds the view itself.
        TextView wordView = (TextView) mInflater
                .inflate(ListItemIdsD.resId29, flowLayout, false);
        wordView.setText(word.getWord());
        wordView.setTag(word);
        // The listener captures the word, so a tap always searches the word this view was created
        // for.
        wordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The before and after collector calls bracket the dispatch so the click is
                // reported around the search launch.
                EventCollector.getInstance().onViewClickedBefore(view);
                dispatchWordClick(RelatedSearchItem.this, word.getWord(), word.isHot());
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        return wordView;
    }

    /**
     * 如果传入的文字长度大于给定长度，则使用省略号省略指定长度的第一、末尾部分文字
     */
    public final String truncateText(String text, int into, int headLength, int tailLength) {
        // A null or short enough text is returned unchanged; callers must pass head and tail
        // lengths whose sum does not exceed the text length, or substring throws.
        if (text != null && text.length() > into) {
            return text.substring(0, headLength) + "…" + text.substring(text.length() - tailLength);
        }
        return text;
    }

    public final void initViews() {
        // Views are looked up once; later binds only refill them.
        flowLayout = (FlowLayout) container.findViewById(ListItemIdsC.resId25);
        wordGrid = (GridView) container.findViewById(ResIds.wordGridId);
        // Starts with an empty array because the constructor copies only non-null input.
        adapter = new RelatedWordAdapter(null);
        wordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                EventCollector.getInstance().onItemClickBefore(adapterView, view, position, l);
                RelatedSearchWord[] words = getAdapter(RelatedSearchItem.this).getWords();
                // The position is checked against the adapter's current words, so a tap on a stale
                // or null cell starts no search.
                if (position < words.length && position >= 0 && words[position] != null) {
                    dispatchWordClick(RelatedSearchItem.this, words[position].getWord(), words[position].isHot());
                }
                EventCollector.getInstance().onItemClick(adapterView, view, position, l);
            }
        });
        // Attached here so the grid has an adapter even before fillGrid first runs.
        wordGrid.setAdapter(adapter);
    }

    /**
     * Static entry used by both the flow buttons and the grid so all taps go through launchSearch.
     */
    public static void dispatchWordClick(RelatedSearchItem host, String word, boolean isHot) {
        host.launchSearch(word, isHot);
    }

    public static RelatedWordAdapter getAdapter(RelatedSearchItem host) {
        return host.adapter;
    }

    public static GridView getWordGrid(RelatedSearchItem host) {
        return host.wordGrid;
    }

    /**
     * Lets the inner adapter reach truncateText on its owning item.
     */
    public static String ellipsizeWord(RelatedSearchItem host, String word, int excessLength,
                                       int headLength, int tailLength) {
        return host.truncateText(word, excessLength, headLength, tailLength);
    }

    /**
     * Inner adapter, so it reaches the outer item's context and grid while rendering cells.
     */
    public class RelatedWordAdapter extends BaseAdapter {

        @NonNull
        public RelatedSearchWord[] words = new RelatedSearchWord[0];

        public RelatedWordAdapter(@Nullable RelatedSearchWord[] words) {
            if (words != null) {
                this.words = Arrays.copyOf(words, words.length);
            }
        }

        @Override
        public int getCount() {
            return words.length;
        }

        @Override
        public Object getItem(int position) {
            return words[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final WordViewHolder holder;
            View itemView;
            if (convertView == null) {
                holder = new WordViewHolder();
                // A new cell is built only when no recycled view is offered; otherwise its holder
                // comes from the tag set here.
                itemView = LayoutInflater.from(context).inflate(ListItemIdsD.resId25, null);
                holder.wordText = (TextView) itemView.findViewById(ResIds.wordTextId);
                holder.hotIcon = (ImageView) itemView.findViewById(ListItemIdsC.resId56);
                itemView.setTag(holder);
            } else {
                holder = (WordViewHolder) convertView.getTag();
                itemView = convertView;
            }
            RelatedSearchWord word = words[position];
            // A null entry renders as empty text with no hot icon rather than failing.
            String tmpWord = word == null ? "" : word.getWord();
            boolean isHot = false;
            if (word != null) {
                isHot = word.isHot();
            }
            // Two-column rows allow longer text: over nine characters shows four, "…", four; in
            // three columns over five characters shows two, "…", two.
            if (getWordGrid(RelatedSearchItem.this).getNumColumns() == 2) {
                holder.wordText.setText(ellipsizeWord(RelatedSearchItem.this, tmpWord, 9, 4, 4));
            } else {
                holder.wordText.setText(ellipsizeWord(RelatedSearchItem.this, tmpWord, 5, 2, 2));
            }
            if (isHot) {
                ViewUtils.setVisibilityValue(holder.hotIcon, View.VISIBLE);
            } else {
                // The icon is set both ways on each call because recycled cells carry the previous
                // word's state.
                ViewUtils.setVisibilityValue(holder.hotIcon, View.GONE);
            }
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return itemView;
        }

        @NonNull
        public RelatedSearchWord[] getWords() {
            // Returns the adapter's own copy, which the grid click handler indexes into.
            return words;
        }

        public void setWords(@Nullable RelatedSearchWord[] words) {
            // A null argument keeps the current words; fillGrid passes an empty array to clear
            // them.
            if (words != null) {
                this.words = Arrays.copyOf(words, words.length);
            }
        }
    }

    public final void refreshLayout() {
    }

    public final void launchSearch(String word, boolean isHot) {
        // Opens the search detail route with the word as the query and a fixed value naming where
        // the search came from; the hot flag is not passed on.
        RouterFacade.requestFromString(context, "/search/detail")
                .withParam("news_search_query", word)
                .withParam("com.tencent.news.launchSearchFrom", "relateDetailTag")
                .navigate();
    }

}
