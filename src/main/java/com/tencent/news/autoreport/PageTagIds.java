/*
 * Holds the view tag key under which markPageBody stores a page's scroll reader.
 */
package com.tencent.news.autoreport;

import androidx.annotation.IdRes;

public final class PageTagIds {
  public static final @IdRes int pageReaderTagId = R.id.multi_bottom_logo_image_btn;
}
