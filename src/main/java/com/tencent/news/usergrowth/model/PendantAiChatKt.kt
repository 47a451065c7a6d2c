/*
 * Tells whether a config's poster jump URL starts with a fixed prefix.
 */
package com.tencent.news.usergrowth.model

import com.tencent.news.core.extension.isTrue

internal val PendantConfig?.isAiChatPoster: Boolean
    get() = (this?.posterJumpUrl?.startsWith("qqnews://article_9528?act=ai_chat")).isTrue()
