/*
 * Declares KkVideoApiAdapter as a VideoArticleActionProvider with no body, so it adds no members
 * of its own.
 */
package com.tencent.news.kkvideo.behavior

import com.tencent.news.video.api.VideoArticleActionProvider

class KkVideoApiAdapter : VideoArticleActionProvider
