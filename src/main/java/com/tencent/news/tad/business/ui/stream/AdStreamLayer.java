package com.tencent.news.tad.business.ui.stream;

import com.tencent.news.list.framework.lifecycle.ListAttachListener;

/**
 * A layer inside an ad stream row that follows its list's show and hide (the comment rows pass
 * those on to the one they hold).
 */
public interface AdStreamLayer extends ListAttachListener {
}
