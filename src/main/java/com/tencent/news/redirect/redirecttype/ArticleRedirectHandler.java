package com.tencent.news.redirect.redirecttype;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.tencent.news.chain.Chain;
import com.tencent.news.qnrouter.component.request.ComponentRequest;

/**
 * Article 重定向实现接口
 */

public interface ArticleRedirectHandler {

    /**
     * @return true 说明处理成功
     */
    boolean redirect(Chain<Intent> chain, @NonNull ComponentRequest request, Uri uri, String id, String cmsArticleType, String channelId);

    /**
     * @return 是否可以执行redirect，为true时，才会执行redirect
     */
    boolean canHandle(String id, String cmsArticleType, Uri uri);

}
