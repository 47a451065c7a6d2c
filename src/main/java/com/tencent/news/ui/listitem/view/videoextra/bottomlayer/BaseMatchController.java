/*
 * Loads a feed item's match information into a MatchInfoDisplay and opens its target when asked.
 * setData pulls a VideoMatchInfo from the item, pushes icon, label, content and trailing text to
 * the display, fires an exposure report on the display view and then calls the subclass report
 * hook. The static openMatchInfo, openScheme and openUrl navigate through RouterFacade. The
 * matchInfo and channelId stored by setData are the shared state that isEmpty and subclasses'
 * openDetail read later. Every method first asks PatchRedirectCenter for a redirector under this
 * class's id and its own index; if one is returned, the call is handed over and the body below is
 * skipped.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.R;
import com.tencent.news.video.list.cell.VideoPlayCell;

/**
 * Description: 视频底部赛事信息
 */
public abstract class BaseMatchController implements MatchController {


    //当前信息
    public VideoMatchInfo matchInfo;
    /**
     * Video cell handed in through bindVideoItemView; it stays null until that call, and
     * getVideoItemView returns it as is.
     */
    public VideoPlayCell videoItemView;
    //对应上层item
    public Item item;
    //该布局对应的展示信息
    public MatchInfoDisplay view;

    /**
     * Channel id from the last setData that found info; subclasses pass it to openMatchInfo, where
     * only the scheme route uses it.
     */
    public String channelId;

    /**
     * The display is needed from construction on, because setData writes to it without a null
     * check.
     */
    public BaseMatchController(MatchInfoDisplay display) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, display);
            return;
        }
        this.view = display;
    }

    @Override
    public MatchPlayback setData(Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 2);
        if (redirector != null) {
            return (MatchPlayback) redirector.redirect((short) 2, this, item, channelId);
        }
        // With no match info the method returns before touching any field, so values from an
        // earlier call, and isEmpty's answer, stay as they were.
        if (getMatchInfo(item) == null) {
            return null;
        }
        this.item = item;
        matchInfo = getMatchInfo(item);
        view.updateIcon(matchInfo.getIconUrl(), matchInfo.getIconUrlNight(), VideoMatchInfo.getDefaultIcon(matchInfo));
        // Label, content and trailing text come from VideoMatchInfo's static helpers; getColorRes
        // lets subclasses recolor the label.
        view.updateMessage(VideoMatchInfo.getLabel(matchInfo), VideoMatchInfo.getContent(matchInfo),
                VideoMatchInfo.getDescEmpty(matchInfo), getColorRes());
        this.channelId = channelId;
        // Registers the display as the em_scheme element with exposure enabled, tagged with the
        // scheme and content type, before the subclass report hook runs.
        new ElementReporter.ElementReporterBuilder().setElementWithId(view, "em_scheme").setEnableExposure(true)
                .addParam("scheme_url", matchInfo.getScheme()).addParam("scheme_type", matchInfo.getContentType())
                .report();
        report(item);
        // This path yields no playback, so callers must accept null.
        return null;
    }

    @Override
    public void bindVideoItemView(VideoPlayCell view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, view);
            return;
        }
        videoItemView = view;
    }

    @Override
    public boolean isEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // True until some setData call has found match info.
        return matchInfo == null;
    }

    @ColorRes
    public int getColorRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return R.color.match_info_label;
    }

    public VideoPlayCell getVideoItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 11);
        if (redirector != null) {
            return (VideoPlayCell) redirector.redirect((short) 11, this);
        }
        return videoItemView;
    }

    /**
     * 数据解析
     * @param item
     * @return
     */
    public VideoMatchInfo getMatchInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 4);
        if (redirector != null) {
            return (VideoMatchInfo) redirector.redirect((short) 4, this, item);
        }
        if (item == null) {
            return null;
        }
        // Prefers the item's match info and falls back to its related timeline video info, so an
        // item carrying only the latter still has data.
        return item.getMatchInfo() != null ? item.getMatchInfo() : item.getTlVideoRelate();
    }

    /**
     * 获取赛事type
     * @param item
     * @return
     */
    public static int getMatchType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, item);
        }
        // Reads only getMatchInfo, not the fallback used by getMatchInfo(Item), so an item with
        // only related timeline video info gets type 0. The item must not be null.
        final VideoMatchInfo matchInfo = item.getMatchInfo();
        return matchInfo == null ? 0 : matchInfo.getType();
    }

    /**
     * 打开赛事信息
     * @param context
     * @param matchInfo
     * @param channelId
     */
    public static void openMatchInfo(Context context, @NonNull VideoMatchInfo matchInfo, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context, matchInfo, channelId);
            return;
        }
        final String scheme = matchInfo.getScheme();
        //优先跳转scheme，如果scheme不可用则跳转url
        if (!TextUtils.isEmpty(scheme)) {
            openScheme(context, scheme, channelId);
        } else {
            openUrl(context, matchInfo);
        }
    }

    public static void openScheme(Context context, String scheme, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, context, scheme, channelId);
            return;
        }
        Bundle bundle = new Bundle();
        // The channel id reaches the opened page through the bundle under this key.
        bundle.putString("com.tencent_news_detail_chlid", channelId);
        RouterFacade.requestFromString(context, scheme)
                .setBundle(bundle).navigate();
    }

    public static void openUrl(Context context, VideoMatchInfo matchInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27562, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context, matchInfo);
            return;
        }
        // The URL route carries the info title as an extra but no channel id.
        RouterFacade.requestFromString(context, matchInfo.getOpenUrl())
                .putString("com.tencent.news.newsdetail", matchInfo.getTitle()).navigate();
    }
}
