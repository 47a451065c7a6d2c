package com.tencent.news.utils;

/**
 * An RxBus event that carries nothing: posting it (sticky) tells the home channel pages that the
 * news top sort mode changed, so they reload when next shown.
 */
public class NoopHolder {
}
