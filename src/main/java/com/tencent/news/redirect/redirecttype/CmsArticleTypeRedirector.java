/*
 * Handles article jumps whose mapped article type is in a fixed supported set by turning the
 * component request into a news-detail jump and extending the interceptor chain. canHandle
 * requires either the remote video-detail switch or a debug "evopt=1" query, plus a non-empty id
 * and a mapped type of "4", "101" or "224". redirect checks canHandle again, then writes the id,
 * type, raw and parsed uri and channel into the request. In visitor mode it overrides the scheme;
 * otherwise it inserts an ImmersiveVideoRouter. Separate remote switches optionally add a video
 * prefetch interceptor and a scheme item interceptor.
 */
package com.tencent.news.redirect.redirecttype;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.chain.Chain;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.redirect.NewsJumpTarget;
import com.tencent.news.redirect.interceptor.IntentCallback;
import com.tencent.news.redirect.interceptor.ItemDataInterceptor;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.HashSet;

public class CmsArticleTypeRedirector implements ArticleRedirectHandler {

    public HashSet<String> supportedTypes = new HashSet<>();

    /**
     * The set holds mapped article types, not CMS codes: with the built-in table, CMS "56" passes
     * as "4" and CMS "23" passes as "101".
     */
    public CmsArticleTypeRedirector() {
        supportedTypes.add("4");
        supportedTypes.add(CmsArticleType.CMS_VIDEO_ALBUM);
        supportedTypes.add(CmsArticleType.CMS_VIDEO_ALBUM_NEW);
    }

    @Override
    public boolean redirect(Chain<Intent> chain, @NonNull ComponentRequest request, Uri uri, String id, String cmsArticleType, String channelId) {
        // This guards direct calls; when redirect is reached through ArticleTypeRouter, canHandle
        // has already passed.
        if (!canHandle(id, cmsArticleType, uri)) {
            return false;
        }
        //cmsType转articleType
        String articleType = ArticleTypeRouter.getInstance().getArticleType(cmsArticleType);
        if (request.isCancelled()) {
            StartFromManager.setStartArticleType(articleType);
        }
        // Read before the puts because it decides clearTop, the scheme override and whether the
        // immersive video router is added.
        boolean isVisitMode = request.extras.getBoolean("visitor_mode_scheme_jump");
        // 不处理deeplink
        request.putString("news_id", id)
                .putString("page_article_type", articleType)
                .putString("scheme_from", request.getRawUri())
                .putString("scheme_param", uri.toString())
                .putString("com.tencent_news_detail_chlid", channelId)
                .putBoolean("enable_deeplink", false)
                .putSerializable("news_jump_target", NewsJumpTarget.NEWS_DETAIL)
                .setClearTop(!isVisitMode);// 游客模式下设置clearTop = false
        // 预取视频数据
        if (RDConfig.getSwitch("enable_request_video_parallel_2", false)) {
            // Prefetch is queued before the immersive video router and the scheme item interceptor
            // are inserted.
            chain.interceptWith(new ItemDataInterceptor(id, articleType, channelId, request.getRawUri()), null, new IntentCallback());
        }
        if (isVisitMode) {// 游客模式
            request.setSchemeOverride("/visitor_mode/detail");
            request.setHostOverride(null);
        } else {// 非游客模式
            // Shell mode comes from a remote switch or, in debug builds only, from a "shell=1"
            // query parameter.
            boolean isShell = RemoteValueConfig.isVideoDetailOpt3TypeTwo() || isShellEnabled(uri);
            ImmersiveVideoRouter immersiveVideoRouter = new ImmersiveVideoRouter(uri, articleType, isShell);
            chain.insertNext(immersiveVideoRouter);
        }
        if (RDConfig.getSwitch("enable_reuse_wx_plugin_item", false)) {
            // insertNext runs after the immersive video router insert, so the interceptor is placed
            // relative to it by Chain's insert order.
            chain.insertNext(new SchemeItemInterceptor(uri, articleType));
        }
        LogUtils.logInfo("DefaultRedirectByArticleType", "support article type jump, cmsArticleType:" + cmsArticleType + " articleType:" + articleType + " uri:" + uri);
        return true;
    }

    /**
     * Both query checks require a debug build, so release builds ignore these parameters.
     */
    public final boolean isShellEnabled(Uri uri) {
        return AppUtil.isDebugMode() && "1".equals(uri.getQueryParameter("shell"));
    }

    public final boolean isEvoptEnabled(Uri uri) {
        return AppUtil.isDebugMode() && "1".equals(uri.getQueryParameter("evopt"));
    }

    @Override
    public boolean canHandle(String id, String cmsArticleType, Uri uri) {
        // Returns early, before any type mapping, when neither the remote switch nor the debug
        // evopt flag is on.
        boolean canHandleByUrlParam = RemoteValueConfig.isVideoDetailOpt3Enabled() || isEvoptEnabled(uri);
        if (!canHandleByUrlParam) {
            return false;
        }
        String articleType = ArticleTypeRouter.getInstance().getArticleType(cmsArticleType);
        // A null mapped type, as for an empty cmsArticleType, is never in the set, so such jumps
        // are refused.
        return !TextUtils.isEmpty(id) && supportedTypes.contains(articleType);
    }
}
