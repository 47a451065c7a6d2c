/*
 * A singleton entry point that passes an article jump to the first registered handler whose
 * canHandle accepts the id, CMS type and uri, and that maps CMS article types to internal article
 * types. The handler list holds only a CmsArticleTypeRedirector, which calls back into
 * getArticleType on this shared instance. Both redirect and canHandle return false while
 * picture-in-picture is showing. Type mapping uses the remote CmsArticleMapConfig when it is
 * present and falls back to the built-in table only when that config is null.
 */
package com.tencent.news.redirect.redirecttype;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.chain.Chain;
import com.tencent.news.pip.PipManager;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.utils.AppEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入口能力封装，负责转发
 */

public class ArticleTypeRouter implements ArticleRedirectHandler {

    public List<ArticleRedirectHandler> handlers = new ArrayList<>();

    public Map<String, String> typeMap = new HashMap<>();

    public ArticleTypeRouter() {
        handlers.add(new CmsArticleTypeRedirector());
        initTypeMap();
    }

    public static final ArticleTypeRouter INSTANCE = new ArticleTypeRouter();
    public static ArticleTypeRouter getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean redirect(Chain<Intent> chain, @NonNull ComponentRequest request, Uri uri, String id, String cmsArticleType, String channelId) {
        // 画中画不处理
        if (PipManager.isPipShowing()) {
            return false;
        }
        boolean result = false;
        for (ArticleRedirectHandler handler : handlers) {
            // Only the first matching handler runs, and its result is returned even when false, so
            // later handlers are never tried.
            if (handler.canHandle(id, cmsArticleType, uri)) {
                // 执行命中的handler
                result = handler.redirect(chain, request, uri, id, cmsArticleType, channelId);
                break;
            }
        }
        return result;
    }

    @Override
    public boolean canHandle(String id, String cmsArticleType, Uri uri) {
        if (PipManager.isPipShowing()) {
            return false;
        }
        boolean canHandleResult = false;
        for (ArticleRedirectHandler handler : handlers) {
            if (handler.canHandle(id, cmsArticleType, uri)) {
                canHandleResult = true;
                break;
            }
        }
        return canHandleResult;
    }

    public String getArticleType(String cmsArticleType) {
        if (TextUtils.isEmpty(cmsArticleType)) {
            return null;
        }
        CmsArticleMapConfig config = AppEnv.getConfig().getConfigManager().getConfig(CmsArticleMapConfig.class);
        // The fallback table is consulted only when the config is null; without it, "56" maps to
        // "4", "101" and "23" map to "101", and "224" maps to "224".
        return config != null ? config.getData(cmsArticleType) : typeMap.get(cmsArticleType);
    }

    public final void initTypeMap() {
        typeMap.put(CmsArticleType.CMS_VIDEO_DETAIL, "4");
        typeMap.put(CmsArticleType.CMS_VIDEO_ALBUM, "101");
        typeMap.put(CmsArticleType.CMS_VIDEO_ALBUM_ORIGIN, "101");
        typeMap.put(CmsArticleType.CMS_VIDEO_ALBUM_NEW, "224");
    }
}
