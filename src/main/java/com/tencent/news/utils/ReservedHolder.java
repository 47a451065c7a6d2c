package com.tencent.news.utils;

/**
 * An RxBus event that carries nothing: posting it tells the uninstall retention page that the user
 * went on to the news channel from the news top mode page, so it finishes.
 */
public class ReservedHolder {
}
