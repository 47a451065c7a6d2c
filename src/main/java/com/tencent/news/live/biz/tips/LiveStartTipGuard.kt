/*
 * An empty class that LiveStartTipService creates on construction.
 */
package com.tencent.news.live.biz.tips

class LiveStartTipGuard {
}
