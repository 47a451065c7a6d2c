/*
 * Reads launch and jump details (news id, channel, source, back action, start extras, audio
 * source, page and article type) out of an incoming Intent or URI, and reports external launches
 * to the analytics service. Most getters prefer an Intent string extra, fall back to a query
 * parameter of the Intent's data URI, and log any exception under the shared TAG. Channel lookups
 * chain: getChannelFromNewsId routes to getChannelWithFallback or getChannelId, and both can end
 * in getChlid and its news_news_top default. reportBindExtInfo caches extinfo at once, then
 * reports it on a background task.
 */
package com.tencent.news.redirect.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.api.AdStreamController;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.dlplugin.plugin_interface.report.IReportService;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.NewsJumpTarget;
import com.tencent.news.redirect.cache.PluginBindCache;
import com.tencent.news.redirect.cache.StringCache;
import com.tencent.news.redirect.report.ExtInfoReportBuilder;
import com.tencent.news.startup.report.LaunchTimer;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class NewsJumpParser {
    private static final String TAG = "NewsJumpTracer";

    public static void reportExternalJump(@NonNull NewsJumpTarget target,
                                          String schemeFrom, Map<String, String> map) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 2);
        if (rowPatch != null) {
            rowPatch.redirect((short) 2, target, schemeFrom, map);
            return;
        }

        // Every event carries the jump target text and a cold-launch flag of 1 or 0 taken from
        // ProcessStatus.isReportEnabled().
        Properties properties = new PropertiesSafeWrapper();
        properties.put("jump_target", target.toString());
        properties.setProperty("isColdLaunch", ProcessStatus.isReportEnabled() ? "1" : "0");
        // QQ push and WeChat sources each get their own event name and no extra fields; the
        // comparison ignores case, so Weixin also matches.
        if ("mobileQQPush".equalsIgnoreCase(schemeFrom)) {
            reportEvent("qq_app_start", properties);
        } else if ("weixin".equalsIgnoreCase(schemeFrom)) {
            reportEvent("weixin_app_start", properties);
        } else {
            // Any other source falls through to other_app_start with the raw source value
            // attached.
            properties.put("scheme_from", schemeFrom);
            // uaParam and news_id are added only when the map is non-empty and holds a non-empty
            // uaParam; the exact value VIVO is renamed vivobox, while vivo or Vivo pass through
            // unchanged.
            if (!CollectionUtils.isEmptyMap(map) && !StringUtil.isEmpty(map.get("uaParam"))) {
                String uaParam = map.get("uaParam");
                uaParam = "VIVO".equals(uaParam) ? "vivobox" : uaParam;
                properties.put("uaParam", uaParam);
                properties.put("news_id", map.get("news_id"));
            }
            reportEvent("other_app_start", properties);
        }
        // The toast and log run for every source, after the event has been handed to reportEvent.
        LaunchTimer.showToastForScheme(schemeFrom, true);
        LogUtils.logInfo(TAG, "jump from external: " + target.toString() + " | from: " + schemeFrom);
    }

    public static void reportEvent(String eventName, Properties properties) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 3);
        if (rowPatch != null) {
            rowPatch.redirect((short) 3, eventName, properties);
            return;
        }

        Services.instance();
        // Reporting is skipped without error when no IReportService is available from Services.
        IReportService reportService = Services.get(IReportService.class);
        if (reportService != null) {
            reportService.report(eventName, properties);
        }
    }

    public static void reportBindExtInfo(final Intent intent) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 4);
        if (rowPatch != null) {
            rowPatch.redirect((short) 4, intent);
            return;
        }
        // The extinfo value is cached on the calling thread before the task is posted, so
        // StringCache holds the new value, or is cleared when extinfo is missing or empty, as soon
        // as this method returns.
        if (intent != null) {
            try {
                // If the intent has no data URI, getData() returns null, the exception lands in
                // the outer catch and is only logged, so neither cache is touched and no task is
                // posted.
                String extInfo = intent.getData().getQueryParameter("extinfo");
                if (extInfo != null && extInfo.length() > 0) {
                    PluginBindCache.saveExtInfo(extInfo);
                    StringCache.set(extInfo);
                } else {
                    StringCache.clear();
                }

                // The network report and the ad page id update run on the UI task pool rather than
                // on the caller's thread; the anonymous task captures extInfo.
                TaskDispatcher.postToUiPool(new NamedPriorityTask("reportBindExtInfo") {
                    {
                        // This instance initializer lets a patch redirector observe the task's
                        // construction along with its name and the captured extInfo.
                        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19806, (short) 1);
                        if (rowPatch != null) {
                            rowPatch.redirect((short) 1, this, "reportBindExtInfo", extInfo);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19806, (short) 2);
                        if (rowPatch != null) {
                            rowPatch.redirect((short) 2, this);
                            return;
                        }
                        try {
                            // The task repeats the empty check, so with no extinfo it does
                            // nothing; any exception inside it is dropped without logging.
                            if (extInfo != null && extInfo.length() > 0) {
                                // The request runs only when the builder returns one, but the ad
                                // controller receives extInfo as its page id whether or not a
                                // request was built.
                                CacheHttpRequest request = ExtInfoReportBuilder.buildLaunchCommand(extInfo);
                                if (request != null) {
                                    NetworkCommandHelper.executeCommand(request, null);
                                }

                                Services.instance();
                                AdStreamController controller = Services.get(AdStreamController.class);
                                if (controller != null) {
                                    controller.setPageId(extInfo);
                                }
                            }
                        } catch (Throwable t) {
                            // ignore
                        }
                    }
                });
            } catch (Throwable throwable) {
                LogUtils.logError(TAG, "report extinfo Exception intent is: " + intent, throwable);
            }
        }
    }

    public static String getNewsIdFromIntentOrUri(Intent intent, Uri uri) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 15);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 15, intent, uri);
        }

        // A non-null intent wins entirely: the uri argument is used only when intent is null;
        // otherwise the id comes from the intent's extra or its own data URI.
        if (intent == null) {
            return parseNewsId(uri);
        }
        return getNewsIdFromIntent(intent);
    }

    @Nullable
    public static String getNewsIdFromIntent(Intent intent) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 13);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 13, intent);
        }

        if (intent == null) {
            return "";
        }
        String newsId = "";
        try {
            // The news_id extra takes precedence, and the data URI is parsed only when that extra
            // is empty; a null intent gives an empty string.
            newsId = intent.getStringExtra("news_id");
            if (StringUtil.isEmpty(newsId)) {
                newsId = parseNewsId(intent.getData());
            }
        } catch (Throwable e) {
            LogUtils.logError(TAG, "parse from Exception intent is: " + intent, e);
        }
        return newsId;
    }

    @Nullable
    public static String parseNewsId(Uri uri) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 14);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 14, uri);
        }
        if (uri == null) {
            return "";
        }
        String newsId = "";
        try {
            // Links on this host carry the id in the path, so /a/ABC123 returns ABC123; other
            // paths on this host return empty without reading the query.
            if ("view.inews.qq.com".equals(uri.getHost())) {
                // the news id is the path segment after "a"
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments != null && !pathSegments.isEmpty()) {
                    String prefix = pathSegments.get(0);
                    if ("a".equalsIgnoreCase(prefix)) {
                        return pathSegments.get(1);
                    }
                }
                return "";
            }
            // For other hosts nm is preferred and id is read only when nm is empty, so ?nm=X&id=Y
            // gives X and ?id=Y gives Y; a null uri gives empty.
            newsId = uri.getQueryParameter("nm");
            if (StringUtil.isEmpty(newsId)) {
                newsId = uri.getQueryParameter("id");
            }
        } catch (Throwable e) {
            LogUtils.logError(TAG, "parseNewsId with an Exception: " + uri, e);
        }
        return newsId;
    }

    public static String getDetailSchemeFromV2(Intent intent) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 18);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 18, intent);
        }
        // A null intent gives empty; otherwise the raw extra is returned, which is null when it is
        // absent, since there is no URI fallback here.
        String detailScheme = "";
        if (intent != null) {
            try {
                detailScheme = intent.getStringExtra("detail_scheme_from_full_news_v2");
            } catch (Throwable e) {
                LogUtils.logError(TAG, "parse from detailSchemeV2 intent is: " + intent, e);
            }
        }
        return detailScheme;
    }

    public static String getDetailSchemeFrom(Intent intent) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 17);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 17, intent);
        }
        // Same shape as getDetailSchemeFromV2, reading the non-V2 extra key, with no URI fallback
        // and no default.
        String detailScheme = "";
        if (intent != null) {
            try {
                detailScheme = intent.getStringExtra("detail_scheme_from_full_news");
            } catch (Throwable e) {
                LogUtils.logError(TAG, "parse from detailScheme intent is: " + intent, e);
            }
        }
        return detailScheme;
    }

    public static String getBackAction(Intent intent) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 19);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 19, intent);
        }

        // A null intent yields empty, and unlike getJumpFrom there is no substitute default for a
        // missing value.
        String backAction = "";
        if (intent != null) {
            try {
                // Reads the extra first and takes the query value only when the extra is empty and
                // a data URI exists.
                backAction = intent.getStringExtra("back_action");
                if (StringUtil.isEmpty(backAction) && intent.getData() != null) {
                    backAction = intent.getData().getQueryParameter("back_action");
                }
            } catch (Throwable e) {
                LogUtils.logError(TAG, "parse backAction Exception intent is: " + intent, e);
            }
        }
        return backAction;
    }

    public static String getStartExtras(Intent intent) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 16);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 16, intent);
        }
        // Same extra-first, then data-URI-query order as getBackAction, for the startextras key.
        String startextras = "";
        if (intent != null) {
            try {
                startextras = intent.getStringExtra("startextras");
                if (StringUtil.isEmpty(startextras) && intent.getData() != null) {
                    startextras = intent.getData().getQueryParameter("startextras");
                }
            } catch (Throwable e) {
                LogUtils.logError(TAG, "parse from startextras intent is: " + intent, e);
            }
        }
        return startextras;
    }

    public static String getJumpFrom(Intent intent) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 5);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 5, intent);
        }
        String from = "";
        if (intent != null) {
            try {
                // A share intent is labelled send before any extra or query value is read.
                if (Intent.ACTION_SEND.equals(intent.getAction())) {
                    from = "send";
                } else {
                    from = intent.getStringExtra("jump_from");
                    if (StringUtil.isEmpty(from) && intent.getData() != null) {
                        from = intent.getData().getQueryParameter("from");
                        if (StringUtil.isEmpty(from) && "view.inews.qq.com".equals(intent.getData().getHost())) {
                            from = "app_link";
                        }
                    }
                }
            } catch (Throwable e) {
                LogUtils.logError(TAG, "parse from Exception intent is: " + intent, e);
            }
        }
        // Empty results and the literal text null, in any case, become other, so this method never
        // returns null or empty.
        if (StringUtil.isEmpty(from) || "null".equalsIgnoreCase(from)) {
            from = "other";
        }
        return from;
    }

    public static String getAudioFrom(Uri uri) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 6);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 6, uri);
        }
        // A null uri gives empty; otherwise the raw audiofrom value is returned, null when the
        // parameter is absent.
        if (uri == null) {
            return "";
        }
        String audioFrom = "";
        try {
            audioFrom = uri.getQueryParameter("audiofrom");
        } catch (Throwable e) {
            LogUtils.logError(TAG, "parse audiofrom Exception intent is: " + uri, e);
        }
        return audioFrom;
    }

    public static String getChannelId(Bundle extras, Intent intent, Uri uri) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 7);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 7, extras, intent, uri);
        }

        // Bundle extras are checked first, the detail chlid key ahead of plain chlid; only when
        // both are empty does the lookup fall to getChlid, which can return its news_news_top
        // default.
        if (extras != null) {
            String chlId = extras.getString("com.tencent_news_detail_chlid");
            String lungeChlid = extras.getString("chlid");
            chlId = StringUtil.firstNotEmpty(chlId, lungeChlid);
            if (!TextUtils.isEmpty(chlId)) {
                return chlId;
            }
        }

        return getChlid(intent, uri);
    }

    public static String getChannelFromNewsId(String newsId, Bundle extras, Intent intent, Uri uri) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 9);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 9, newsId, extras, intent, uri);
        }

        String channelId = "";
        try {
            // Only ids of exactly two underscore-separated parts whose first part is newsjump,
            // ignoring case, yield a channel: newsjump_525 gives 525, newsjump_525_x gives none. A
            // null newsId throws here, is logged, and leaves the channel empty.
            String[] splitId = newsId.split("_");
            if (splitId.length == 2) {
                if ("newsjump".equals(splitId[0].toLowerCase(Locale.getDefault()))) {
                    channelId = splitId[1];
                }
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "parseChannelId Exception newsId is: " + newsId, e);
        }

        // The parsed value only chooses the route and is never returned: 525 uses the
        // intent-and-URI-first lookup while the parse_hotspot_scheme_channel switch is on (default
        // true), and every other case uses the extras-first getChannelId.
        if ("525".equals(channelId) && RDConfig.getSwitch("parse_hotspot_scheme_channel", true)) {
            return getChannelWithFallback(extras, intent, uri);
        }
        return getChannelId(extras, intent, uri);
    }

    public static String getChannelWithFallback(Bundle extras, Intent intent, Uri uri) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 8);
        if (rowPatch != null) {
            return (String) rowPatch.redirect((short) 8, extras, intent, uri);
        }

        // getChlid never returns empty, since it substitutes a default, so that default is treated
        // as not found and the extras below are consulted before it is kept.
        String channel = getChlid(intent, uri);
        if (!TextUtils.isEmpty(channel) && !"news_news_top".equals(channel)) {
            return channel;
        }
        if (extras != null) {
            String chlId = extras.getString("com.tencent_news_detail_chlid");
            String forChanel = extras.getString("chlid");
            // The order is the detail chlid extra, then plain chlid, then the getChlid result, so
            // with empty extras news_news_top is still returned.
            channel = StringUtil.firstNotEmpty(chlId, forChanel, channel);
        }
        return StringUtil.nullToEmpty(channel);
    }

    public static String getChlid(Intent intent, Uri uri) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 10);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 10, intent, uri);
        }
        String chlid = "";
        try {
            // When an intent is present it is the only source; the uri argument is read only for a
            // null intent, and then only its chlid parameter, not channel.
            if (intent != null) {
                chlid = intent.getStringExtra("com.tencent_news_detail_chlid");
                if (StringUtil.isEmpty(chlid)) {
                    if (intent.getData() != null) {
                        String queryChlid = intent.getData().getQueryParameter("chlid");
                        // The query chlid is tested with isBlank, so a whitespace-only chlid falls
                        // to the channel parameter: ?chlid=%20&channel=news_x gives news_x.
                        if (StringUtil.isBlank(queryChlid)) {
                            queryChlid = intent.getData().getQueryParameter("channel");
                        }
                        chlid = queryChlid;
                    }
                }
            } else if (uri != null) {
                chlid = uri.getQueryParameter("chlid");
            }
        } catch (Throwable e) {
            LogUtils.logError(TAG, "parse chlid Exception intent is: " + intent, e);
        }
        // Any empty result, including one left by a logged exception, becomes news_news_top, so
        // callers of this method never see null or empty.
        if (StringUtil.isEmpty(chlid)) {
            chlid = "news_news_top";
        }
        return chlid;
    }

    public static String getArticleType(Uri uri) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 12);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 12, uri);
        }

        if (uri == null) {
            return "";
        }
        String articleType = "";
        try {
            // A null uri gives empty; otherwise the raw article_type value is returned, null when
            // absent.
            articleType = uri.getQueryParameter("article_type");
        } catch (Throwable e) {
            LogUtils.logError(TAG, "parse article type Exception uri is: " + uri, e);
        }
        return articleType;
    }


    public static String getPageType(Uri uri) {
        IPatchRedirector rowPatch = PatchRedirectCenter.getRedirector(19807, (short) 11);
        if (rowPatch != null) {
            return (String)rowPatch.redirect((short) 11, uri);
        }

        if (uri == null) {
            return "";
        }
        String pageType = "";
        try {
            // The raw pagetype value is returned unchanged, null when absent;
            // EpidemicSchemeHandler compares it against h5epidemic ignoring case.
            pageType = uri.getQueryParameter("pagetype");
        } catch (Throwable e) {
            LogUtils.logError(TAG, "parse pagetype Exception uri is: " + uri, e);
        }
        return pageType;
    }
}
