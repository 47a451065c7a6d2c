/*
 * An empty type taken by LiveScoreBackground.setShadow; it holds no data.
 */
package com.tencent.news.live.ui.view

class ShadowConfig
