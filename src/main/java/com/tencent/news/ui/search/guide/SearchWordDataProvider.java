/*
 * Fetches rolling search words from the searchPage endpoint and keeps the latest result for
 * getRollingWords. The shared instance schedules a repeating timer task when constructed; on each
 * tick with a network connection it sends a topWords request, and a different refresh interval in
 * the response restarts that timer with the new period. The requesting flag lets only one request
 * be in flight: requestRollingWords returns early while it is set, and each of the three HTTP
 * callbacks clears it. A successful response replaces rollingWords, stamps its trace id onto the
 * alternate words and updates the hot-search widget. For topWords requests it also publishes a
 * SearchWordEvent on RxBus built from flags stored as extra tags on the command.
 */
package com.tencent.news.ui.search.guide;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.appwidget.search.HotSearchWidgetProvider;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.event.FlagTextEvent;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.negativescreen.api.SearchPageHttpParamFrom;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.RollingSearchWordHolder;
import com.tencent.news.utilshelper.SearchLogUtil;
import com.tencent.qqlive.module.videoreport.report.DTReportUtilKt;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchWordDataProvider implements HttpRecvListener {
    /**
     * Created lazily by getInstance; each construction also schedules its own repeating timer
     * task.
     */
    public static SearchWordDataProvider instance;
    /**
     * Extra-tag key holding the request's pagefrom, read back in handleTopWordsResult to decide
     * whether to publish an event.
     */
    public static String pageFromKey = "pagefrom";

    public SearchRollingWords rollingWords;
    /**
     * Keyed by pagefrom and read under lock by getSearchWords.
     */
    public HashMap<String, SearchDailyHotShowInfo> showInfoMap = new HashMap<>();
    /**
     * Set once a command is dispatched and cleared by every HTTP callback; while true,
     * requestRollingWords ignores new calls, and SearchWordCache reads it through isRequesting.
     */
    public boolean requesting = false;
    public static Object lock = new Object();
    /**
     * Replaced by each dispatched request; fetchRollingWords and updateRollingWordFromServer pass
     * null, and onHttpRecvOK never calls it.
     */
    public WordsCallback callback;
    /**
     * Handle of the scheduled timer task, kept so startIntervalTask can cancel it before
     * scheduling a replacement.
     */
    public String intervalTaskId;

    /**
     * Current period in seconds, compared with the server's value so the timer restarts only when
     * it changes.
     */
    public int refreshInterval = SearchRollingWords.getDefaultRefreshInterval();

    @NonNull
    public static synchronized SearchWordDataProvider getInstance() {
        if (instance == null) {
            instance = new SearchWordDataProvider();
        }
        return instance;
    }

    public SearchWordDataProvider() {
        startIntervalTask(SearchRollingWords.getDefaultRefreshInterval());
    }

    /**
     * Skips the tick while offline; the request passes false, so the resulting event does not ask
     * for an immediate roll.
     */
    private void runIntervalTask() {
        if (NetStatusHelper.isConnected()) {
            fetchRollingWords(false);
            SearchLogUtil.logWarning("SearchWordDataProvider", "#startIntervalTask run one...");
        }
    }

    /**
     * Null word arguments are sent as empty strings. pagefrom is also kept as an extra tag so the
     * response handler can tell which page made the request. In debug builds against the dev host,
     * a test parameter of 1 or 2 is added from a preference.
     */
    public static MultipartUploadCommand buildSearchRequest(String pagefrom, @Nullable String station, @Nullable String clickword, @Nullable String front) {
        MultipartUploadCommand command = new MultipartUploadCommand();
        command.setImageRequest(true);
        command.setAllowLongBack(true);
        command.setMethod("POST");
        command.setBody(HttpTagDispatch.HttpTag.GET_SEARCH_DAILY_HOT);
        command.setUrl(UrlConstants.readHostUrl + "searchPage");
        command.addBodyParam("pagefrom", StringUtil.nullToEmpty(pagefrom));
        command.addBodyParam("dt_ussn", String.valueOf(DTReportUtilKt.getDtUssn()));
        command.addBodyParam("expo_words", StringUtil.nullToEmpty(station));
        command.addBodyParam("click_words", StringUtil.nullToEmpty(clickword));
        command.addBodyParam("front_words", StringUtil.nullToEmpty(front));
        command.putExtraTag(pageFromKey, pagefrom);
        if (AppUtil.isDebugMode() && UrlConstants.writeHostUrl.contains("dev.host.example")) {
            command.addBodyParam("test", PrefsHelper.isSearchDailyHotTest() ? "1" : "2");
        }
        return command;
    }

    /**
     * Clears the in-flight flag so the next request can go, and hands any registered callback an
     * empty list.
     */
    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        requesting = false;
        SearchLogUtil.logInfo("SearchWordDataProvider", "Fetch Data Cancelled.");
        if (callback != null) {
            callback.onWordsLoaded(new ArrayList<SearchDailyHotListView.DataItem2>());
        }
        SearchWordCache.updateFromTopWords(null);
    }

    /**
     * Same handling as a cancel, after logging the HTTP code and message.
     */
    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String errMsg) {
        requesting = false;
        SearchLogUtil.logInfo("SearchWordDataProvider", String.format(
                "搜索接口请求失败，retCode=%s,msg=%s ", httpCode, errMsg));
        if (callback != null) {
            callback.onWordsLoaded(new ArrayList<SearchDailyHotListView.DataItem2>());
        }
        SearchWordCache.updateFromTopWords(null);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object httpData) {
        requesting = false;
        // The flag is already cleared, so an unexpected payload still frees the provider for the
        // next request but leaves rollingWords and the widget unchanged.
        if (!(httpData instanceof SearchDailyHotData)) {
            SearchLogUtil.logInfo("SearchWordDataProvider", "Invalid Received Data: Result is Null or Wrong Type.");
            return;
        }
        SearchDailyHotData data = (SearchDailyHotData) httpData;
        // The words are stored first so attachTraceId stamps the object just saved; the event is
        // published only after the new words are in place.
        updateRollingWords(data.topWords);
        attachTraceId(rollingWords, data.traceId);
        handleTopWordsResult(cacheHttpRequest, data);
    }

    public final void checkNeedUpdateInterval(int interval) {
        // Zero, negative and unchanged values are ignored: with refreshInterval 60, a server value
        // of 30 restarts the timer at 30 s, while 60 or 0 leaves it running.
        if (interval > 0 && interval != refreshInterval) {
            SearchLogUtil.logWarning("SearchWordDataProvider", "#checkNeedUpdateInterval need restart task, interval=" + interval);
            refreshInterval = interval;
            startIntervalTask(interval);
        } else {
            SearchLogUtil.logWarning("SearchWordDataProvider", "#checkNeedUpdateInterval no need restart task, interval=" + interval);
        }
    }

    public void updateRollingWords(final SearchRollingWords rolling) {
        // A null result still replaces rollingWords, clearing what readers get, but skips the
        // interval check and the widget update.
        rollingWords = rolling;
        if (rolling == null) {
            return;
        }
        checkNeedUpdateInterval(rolling.refreshInterval);
        HotSearchWidgetProvider.updateHotWord(rolling.getFirstHotword());
    }

    public final void attachTraceId(SearchRollingWords words, String traceId) {
        // Copies the response trace id onto each non-null alternate word, and returns with no
        // change when the words, the trace id or the alternate list is empty.
        if (words == null || StringUtil.isEmpty(traceId) || CollectionUtils.isEmpty(words.alternate)) {
            return;
        }
        for (SearchFixedRollingWord alt : words.alternate) {
            if (alt != null) {
                alt.traceId = traceId;
            }
        }
    }

    public void requestRollingWords(WordsCallback callback,
                                    @SearchPageHttpParamFrom String pageFrom,
                                    @Nullable String showingWord,
                                    @Nullable String clickWord,
                                    @Nullable String thisWord,
                                    boolean immediatelyRollingNext) {
        // While a request is in flight the call is dropped entirely, including its callback;
        // showingWord, clickWord and thisWord become the expo_words, click_words and front_words
        // body params.
        if (requesting) {
            return;
        }
        this.callback = callback;
        SearchLogUtil.logWarning("SearchWordDataProvider", String.format(
                "联网更新搜索词,pageFrom=%s,showingWord=%s,clickedWord=%s,frontWord=%s,immediatelyRollingNext=%b",
                pageFrom, showingWord, clickWord, thisWord, immediatelyRollingNext));
        MultipartUploadCommand command = buildSearchRequest(pageFrom, showingWord, clickWord, thisWord);
        command.putExtraTag("immediatelyRollingNext", immediatelyRollingNext);

        // A non-empty front word tags the request so its event lets receivers skip the minimum
        // display time.
        if (!TextUtils.isEmpty(thisWord)) {
            command.putExtraTag("ignore_min_display_interval", true);
        }

        NetworkCommandHelper.executeCommand(command, this);
        requesting = true;
    }

    public void fetchRollingWords(boolean immediatelyRollingNext) {
        requestRollingWords(null, "topWords", null, null, null, immediatelyRollingNext);
    }

    public String getSearchWords(String pageFrom) {
        // Returns an empty string when nothing is stored for pageFrom; reads under the shared
        // static lock.
        synchronized (lock) {
            SearchDailyHotShowInfo info = showInfoMap.get(pageFrom);
            return info == null ? "" : info.searchWords;
        }
    }

    public SearchRollingWords getRollingWords() {
        return rollingWords;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public final void postRollingEvent(Boolean immediatelyRollingNext, Boolean ignoreMinDisplayInterval) {
        SearchLogUtil.logWarning("SearchWordDataProvider", "#onHttpRevOk immediatelyRoNext：" + immediatelyRollingNext);
        // Null flags become false; the published event's interval is always -1.
        boolean tmpImmediatelyRoNext = false;
        if (immediatelyRollingNext != null) {
            tmpImmediatelyRoNext = immediatelyRollingNext;
        }

        boolean tmpIgnoreMinDisplayInterval = false;
        if (ignoreMinDisplayInterval != null) {
            tmpIgnoreMinDisplayInterval = ignoreMinDisplayInterval;
        }

        RxBus.getDefault().publish(
                new SearchWordEvent(tmpImmediatelyRoNext, -1, tmpIgnoreMinDisplayInterval));
    }

    public final void handleTopWordsResult(CacheHttpRequest cacheHttpRequest, SearchDailyHotData data) {
        String pageFrom = String.valueOf(cacheHttpRequest.getExtraTag(pageFromKey, ""));
        // Only requests tagged with topWords as their pagefrom publish an event; the casts expect
        // the Boolean tags stored by requestRollingWords.
        if (pageFrom.equals("topWords")) {
            postRollingEvent((Boolean) cacheHttpRequest.getExtraTag("immediatelyRollingNext", false),
                    (Boolean) cacheHttpRequest.getExtraTag("ignore_min_display_interval", false)
            );
        }

    }

    public void startIntervalTask(int interval) {
        SearchLogUtil.logWarning("SearchWordDataProvider", "#startIntervalTask interval:" + interval);

        // Cancelling the old task first keeps only one tracked repeating task; interval is in
        // seconds and used for both the first delay and the period, so 30 becomes 30000 ms.
        if (intervalTaskId != null) {
            TimerTaskManager.getInstance().cancel(intervalTaskId);
        }
        intervalTaskId = TimerTaskManager.getInstance().schedule(() -> runIntervalTask(), interval * 1000L, interval * 1000L);
    }

    /**
     * 联网更新搜索词
     */
    public void updateRollingWordFromServer(boolean updateWithPageEmpty) {
        // A request is sent only when consumed or inserted keywords exist, passing the shown words
        // joined with "||" and asking for an immediate roll; otherwise, when updateWithPageEmpty
        // is set, a FlagTextEvent reports that no words were written.
        String subScribeKeywords = SearchKeywordParseKt.joinConsumedKeywords();
        String insertText = SearchKeywordParseKt.joinInsertKeywords();

        boolean existScribeWord = !TextUtils.isEmpty(subScribeKeywords) || !TextUtils.isEmpty(insertText);

        if (existScribeWord) {
            SearchLogUtil.logWarning("SearchWordDataProvider", "#updateRollingWordFromServer 搜索页写入搜索词");
            requestRollingWords(
                    null,
                    "topWords",
                    RollingSearchWordHolder.INSTANCE.getShowingWords("||"),
                    subScribeKeywords,
                    insertText,
                    true);
        } else {
            if (updateWithPageEmpty) {
                RxBus.getDefault().publish(new FlagTextEvent(false, "搜索页关闭，无搜索词写入"));
            }
        }
    }

    /**
     * On cancel or error it receives an empty list; the success path does not invoke it.
     */
    public interface WordsCallback {
        void onWordsLoaded(List<SearchDailyHotListView.DataItem2> words);
    }
}
