/*
 * Maps feedback scene keys to scene objects and decides which key, if any, a channel, extra
 * string, item or Hippy cell id belongs to. The map is filled once at class load with a "newsTop"
 * scene and a "hotDetail" scene. Each is built from an insert-position strategy and a
 * TimedFeedbackStrategy bound to the same key. The resolve methods return "newsTop", "hotDetail"
 * or null, and getScene turns that key into the shared scene instance.
 */
package com.tencent.news.feedbackcell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.feedbackcell.scene.HotDetailFbScene;
import com.tencent.news.feedbackcell.scene.IFbScene;
import com.tencent.news.feedbackcell.scene.NewsTopFbScene;
import com.tencent.news.feedbackcell.strategy.BetweenModuleInsPosStrategy;
import com.tencent.news.feedbackcell.strategy.FixedInsPosStrategy;
import com.tencent.news.feedbackcell.strategy.IFbInsPosStrategy;
import com.tencent.news.feedbackcell.strategy.RandomInsPosStrategy;
import com.tencent.news.feedbackcell.strategy.TimedFeedbackStrategy;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

import java.util.HashMap;

/**
 * 提供 key 与 scene 的映射
 */
public class FeedbackSceneRegistry {

    /**
     * Written only by the static block below; reads go through getScene and getSceneByCellId.
     */
    public static final HashMap<String, IFbScene> scenes;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4105, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            // When the static initializer is redirected, the map is left null and no scenes are
            // registered here.
            scenes = null;
        } else {
            scenes = new HashMap<>();
            // The experiment value is read once at class load. Exactly "fix" selects fixed
            // positions for news-top; any other value, null included, selects random positions,
            // and later changes to the value do not swap the strategy.
            IFbInsPosStrategy fixedInsPosStrategy = "fix".equals(ClientExpHelper.getFeedbackLocationType())
                    ? new FixedInsPosStrategy("newsTop")
                    : new RandomInsPosStrategy("newsTop");

            NewsTopFbScene newsTopFbScene = new NewsTopFbScene(
                    fixedInsPosStrategy,
                    new TimedFeedbackStrategy("newsTop"));
            scenes.put("newsTop", newsTopFbScene);

            // Hot detail always inserts between modules, regardless of the experiment.
            HotDetailFbScene hotDetailFbScene = new HotDetailFbScene(
                    new BetweenModuleInsPosStrategy("hotDetail"),
                    new TimedFeedbackStrategy("hotDetail"));

            scenes.put("hotDetail", hotDetailFbScene);
        }
    }

    public static IFbScene getScene(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4105, (short) 2);
        if (redirector != null) {
            return (IFbScene) redirector.redirect((short) 2, key);
        }

        return scenes.get(key);
    }

    public static boolean isSecondTimeline(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4105, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, item);
        }

        final ContextInfoHolder contextInfo = item.getContextInfo();
        return "second_timeline".equals(contextInfo.getPageType())
                && "116".equals(contextInfo.getPageArticleType());
    }

    public static boolean isHotDetailSearch(String channel, String extra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4105, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, channel, extra);
        }

        // Requires channel "all" plus an extra string that contains the search key marker
        // anywhere. A null extra is rejected before contains is called.
        return "all".equals(channel) && extra != null && extra.contains("SearchHotDetailActivity_key_");
    }

    public static boolean isNewsTopTimeline(String channel, String extra, String pageType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4105, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, channel, extra, pageType);
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one qualifies as the
        // extra.
        return "news_news_top".equals(channel)
                && TextUtils.isEmpty(extra)
                && "timeline".equals(pageType);
    }

    public static IFbScene getSceneByCellId(String cellId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4105, (short) 8);
        if (redirector != null) {
            return (IFbScene) redirector.redirect((short) 8, cellId);
        }

        if (TextUtils.isEmpty(cellId)) {
            return null;
        }

        // replace strips every occurrence of the prefix, e.g. "FEED_BACK_HIPPY_CELL_ID_hotDetail"
        // becomes "hotDetail". An id without the prefix is looked up unchanged.
        final String realCellID = cellId.replace("FEED_BACK_HIPPY_CELL_ID_", "");
        return getScene(realCellID);
    }

    public static String resolveSceneKey(String channel, String extra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4105, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, channel, extra);
        }

        // pageType is fixed to "timeline" here, so news-top depends only on the channel and an
        // empty extra. The two checks need different channels and cannot both match.
        if (isNewsTopTimeline(channel, extra, "timeline")) {
            return "newsTop";
        }
        if (isHotDetailSearch(channel, extra)) {
            return "hotDetail";
        }
        return null;
    }

    public static String resolveSceneKeyForItem(String channel, @NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4105, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, channel, item);
        }

        // extra is passed as null, which counts as empty, so the channel and the item's page type
        // decide news-top. Otherwise the item's own context picks hot-detail, whatever the
        // channel.
        if (isNewsTopTimeline(channel, null, item.getContextInfo().getPageType())) {
            return "newsTop";
        }
        if (isSecondTimeline(item)) {
            return "hotDetail";
        }
        return null;
    }
}
