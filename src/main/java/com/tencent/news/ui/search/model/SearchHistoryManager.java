/*
 * Keeps recent search keywords, newest first and at most ten, in a NewsSearchHistoryData object
 * loaded when the shared instance is built. The instance comes from a lazily initialised holder
 * class, whose static block runs the listener constructor, which runs the no-argument constructor
 * to read the stored history. addKeyword, removeKeyword and clearHistory edit the list from
 * getHistory in place, save the whole history object through SearchHistory.INSTANCE as a
 * FileUtil2-encoded string, and publish a SearchHistoryChangedEvent on RxBus. These methods and
 * getHistory are synchronized on the instance.
 */
package com.tencent.news.ui.search.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

public class SearchHistoryManager {
    public NewsSearchHistoryData history;

    /**
     * Carries no data; subscribers learn only that the history changed and must call getHistory to
     * see the new list.
     */
    public static class SearchHistoryChangedEvent {
        public SearchHistoryChangedEvent() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3307, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public static class SearchHistoryManagerHolder {

        public static SearchHistoryManager instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3308, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                instance = new SearchHistoryManager(null);
            }
        }

        public static SearchHistoryManager getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3308, (short) 2);
            if (redirector != null) {
                return (SearchHistoryManager) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    public SearchHistoryManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.history = loadHistoryData();
    }

    public static SearchHistoryManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 1);
        if (redirector != null) {
            return (SearchHistoryManager) redirector.redirect((short) 1);
        }
        return SearchHistoryManagerHolder.getInstance();
    }

    public final boolean isValidKeyword(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, str);
        }
        // Rejects empty text and text made only of whitespace: "  " trims to "" and fails, while "
        // cat " passes and the callers store it trimmed as "cat".
        return !StringUtil.isEmpty(str) && !StringUtil.isEmpty(str.trim());
    }

    @NonNull
    public static NewsSearchHistoryData loadHistoryData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 8);
        if (redirector != null) {
            return (NewsSearchHistoryData) redirector.redirect((short) 8);
        }
        // Any exception while reading or decoding is swallowed, including a stored object of
        // another type failing the cast. An empty stored string skips decoding. In both cases a
        // fresh NewsSearchHistoryData is returned, so bad stored data does not stop construction.
        NewsSearchHistoryData data = null;
        try {
            String searchHistory = SearchHistory.INSTANCE.getSearchHistory();
            if (!StringUtil.isEmpty(searchHistory)) {
                data = (NewsSearchHistoryData) FileUtil2.decodeObject(searchHistory);
            }
        } catch (Exception e) {
        }
        return data == null ? new NewsSearchHistoryData() : data;
    }

    public static boolean saveHistoryData(NewsSearchHistoryData newsSearchHistoryData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, newsSearchHistoryData);
        }
        // Returns false when encoding or storing throws; the callers in this class do not check
        // the result, so the in-memory change stands either way.
        try {
            String serialized = FileUtil2.encodeObject(newsSearchHistoryData);
            SearchHistory.INSTANCE.setSearchHistory(serialized);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized List<String> addKeyword(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this, str);
        }
        // Invalid input leaves the history untouched: no save and no event.
        if (!isValidKeyword(str)) {
            return getHistory();
        }
        String trim = str.trim();
        List<String> history = getHistory();
        // Removing an equal entry first keeps each keyword once and moves a repeated search to the
        // front.
        history.remove(trim);
        history.add(0, trim);
        // With ten keywords stored, a new one makes the size 11 and index 10, the oldest, is
        // dropped; re-adding an existing keyword keeps the size at ten.
        while (history.size() > 10) {
            history.remove(10);
        }
        saveHistoryData(this.history);
        RxBus.getDefault().publish(new SearchHistoryChangedEvent());
        return history;
    }

    @Nullable
    public synchronized List<String> clearHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this);
        }
        getHistory().clear();
        saveHistoryData(this.history);
        RxBus.getDefault().publish(new SearchHistoryChangedEvent());
        // Returns null rather than the emptied list, so callers that need the list must call
        // getHistory.
        return null;
    }

    @NonNull
    public synchronized List<String> getHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // The mutating methods edit this returned list in place and then save the whole history
        // object.
        return this.history.getSearchHistoryData();
    }

    public synchronized List<String> removeKeyword(String str, String extra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this, str, extra);
        }
        if (!isValidKeyword(str)) {
            return getHistory();
        }
        String trim = str.trim();
        List<String> history = getHistory();
        // A keyword that is not in the list still leads to a save and an event, since the result
        // of remove is not checked.
        history.remove(trim);
        saveHistoryData(this.history);
        SearchHistoryChangedEvent event = new SearchHistoryChangedEvent();
        RxBus.getDefault().publish(event);
        return history;
    }

    public SearchHistoryManager(SearchHistoryListener searchHistoryListener) {
        // this() loads the stored history first; in the local path the listener is then only
        // passed to the redirector and is not kept.
        this();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3309, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, searchHistoryListener);
        }
    }
}
