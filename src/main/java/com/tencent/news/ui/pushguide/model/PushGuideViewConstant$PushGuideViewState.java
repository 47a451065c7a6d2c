/*
 * Empty annotation type; without @Retention it defaults to class retention.
 */
package com.tencent.news.ui.pushguide.model;

public @interface PushGuideViewConstant$PushGuideViewState {
}
