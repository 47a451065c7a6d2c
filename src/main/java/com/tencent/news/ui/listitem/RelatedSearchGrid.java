/*
 * List item that shows up to six related search words of an Item in a two-column GridView and
 * opens a search when a word is tapped. The constructor runs initGridView, which finds the grid,
 * creates one reusable WordAdapter and installs the click listener. setItemData then calls
 * refreshWords, which drops null words, keeps the first six, copies them into the adapter and
 * reattaches it. A tap goes to onWordClicked, which checks the position against the adapter's
 * words and calls openSearch to route a search scheme. Every method first asks PatchRedirectCenter
 * for a redirector; when one is returned, the call is forwarded to it and the local body is
 * skipped.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemLayouts;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RelatedSearchWord;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.search.SearchSchemeUtil;
import com.tencent.news.ui.listitem.type.AbsListViewItem;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RelatedSearchGrid extends AbsListViewItem {

    public GridView gridView;

    /**
     * Created once in initGridView and reused for every item bound to this view. It stays null
     * when initGridView's local body does not run, which is why refreshWords checks it.
     */
    @Nullable
    public WordAdapter adapter;

    public RelatedSearchGrid(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6051, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Runs after super(context), because initGridView looks up the grid in container.
        initGridView();
    }

    private void onWordClicked(AdapterView parent, View view, int position, long id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6051, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, parent, view, Integer.valueOf(position), Long.valueOf(id));
            return;
        }
        // The two EventCollector calls bracket the handling, one before and one after the search
        // launch.
        EventCollector.getInstance().onItemClickBefore(parent, view, position, id);
        RelatedSearchWord[] words = adapter.getWords();
        // Positions outside the words array, or positions holding a null word, are ignored, so no
        // search opens.
        if (position < words.length && position >= 0) {
            if (words[position] != null) {
                openSearch(words[position].getWord());
            }
        }
        EventCollector.getInstance().onItemClick(parent, view, position, id);
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6051, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);

        // refreshWords reads this.item, so nothing is refreshed when it is null here.
        if (this.item == null) {
            return;
        }

        refreshWords();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6051, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return ListItemLayouts.relatedSearchLayout;
    }

    public final void refreshWords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6051, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        RelatedSearchWord[] arr = this.item.getRelatedSearchWords();
        // On an empty array nothing is changed, so the adapter keeps whatever words it held
        // before.
        if (CollectionUtils.isEmptyArray(arr)) {
            return;
        }

        if (null == adapter) {
            return;
        }

        List<RelatedSearchWord> list = new ArrayList<RelatedSearchWord>();
        // Null entries are dropped before counting, so the cap applies to real words. For example,
        // 8 entries with 1 null give 7 words, of which the first 6 are shown.
        for (RelatedSearchWord word : arr) {
            if (null != word) {
                list.add(word);
            }
        }

        // at most six words, laid out in two columns
        final int num = Math.min(6, list.size());
        RelatedSearchWord[] words = new RelatedSearchWord[num];

        for (int i = 0; i < num; i++) {
            words[i] = list.get(i);
        }

        // Setting the adapter again after setWords makes the grid rebuild its cells from the new
        // array.
        gridView.setNumColumns(2);
        adapter.setWords(words);
        gridView.setAdapter(adapter);
    }

    public final void initGridView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6051, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        gridView = container.findViewById(ResIds.relatedSearchGrid);
        // Starts with an empty array; refreshWords fills it later.
        adapter = new WordAdapter(null);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            onWordClicked(parent, view, position, id);
        });

    }

    public final void openSearch(String word) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6051, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, word);
            return;
        }

        // Only the word and listKey vary; the other arguments are fixed, with the two literal
        // values passed as given.
        String scheme = SearchSchemeUtil.buildSearchScheme(word, "", "", "",
                "", "", "event_detail", "hint", "", "", listKey);

        // Routes the built scheme with this item's context and starts the request at once.
        RouterFacade.requestFromString(super.context, scheme).start();
    }


    /**
     * BaseAdapter over its own copy of the words array. words is never null, so getCount is 0
     * until words are set.
     */
    public class WordAdapter extends BaseAdapter {

        @NonNull
        public RelatedSearchWord[] words;

        public WordAdapter(@Nullable RelatedSearchWord []words) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6049, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, RelatedSearchGrid.this, words);
                return;
            }
            // Begins empty so that a null argument still leaves a usable array. A non-null
            // argument is copied, so later changes to the caller's array do not show here.
            this.words = new RelatedSearchWord[0];
            if (null != words) {
                this.words = Arrays.copyOf(words, words.length);
            }
        }

        @Override
        public int getCount() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6049, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this);
            }
            return words.length;
        }

        @Override
        public Object getItem(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6049, (short) 6);
            if (redirector != null) {
                return redirector.redirect((short) 6, this, position);
            }
            return words[position];
        }

        @Override
        public long getItemId(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6049, (short) 7);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 7, this, position);
            }
            // Ids are the positions themselves.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6049, (short) 4);
            if (redirector != null) {
                return (View) redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(position), convertView, parent});
            }
            WordViewHolder holder;
            View itemView;

            // A new cell is inflated with no parent, and its holder is stored in the tag. Recycled
            // cells reuse that holder instead of looking the label up again.
            if (null == convertView) {
                holder = new WordViewHolder();
                itemView = LayoutInflater.from(RelatedSearchGrid.getHostContext(RelatedSearchGrid.this)).inflate(ListItemLayouts.relatedSearchWordLayout, null);
                holder.label = itemView.findViewById(ResIds.wordLabel);
                itemView.setTag(holder);
            } else {
                holder = (WordViewHolder) convertView.getTag();
                itemView = convertView;
            }

            RelatedSearchWord word = words[position];
            // A null word shows as empty text.
            String text = null == word ? "" : word.getWord();

            holder.label.setText(text);
            // Passes the original convertView, so a freshly inflated cell is reported with null.
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return itemView;
        }

        @NonNull
        public RelatedSearchWord[] getWords() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6049, (short) 3);
            if (redirector != null) {
                return (RelatedSearchWord[]) redirector.redirect((short) 3, this);
            }
            return words;
        }

        public void setWords(@Nullable RelatedSearchWord[] words) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6049, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, words);
                return;
            }
            // A null argument is ignored and the current words remain. Otherwise the array is
            // copied, while the word objects themselves are shared.
            if (null != words) {
                this.words = Arrays.copyOf(words, words.length);
            }
        }

    }

    /**
     * Caches the label view of one word cell.
     */
    public class WordViewHolder {
        public TextView label;

        public WordViewHolder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6050, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, RelatedSearchGrid.this);
            }
        }
    }

    /**
     * Static accessor that lets WordAdapter reach the outer item's context for inflation.
     */
    public static Context getHostContext(RelatedSearchGrid relatedSearchGrid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6051, (short) 8);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 8, relatedSearchGrid);
        }
        return relatedSearchGrid.context;
    }

}
