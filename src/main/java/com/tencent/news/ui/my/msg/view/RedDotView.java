package com.tencent.news.ui.my.msg.view;

import rx.functions.Action0;

/**
 * A view that a {@link RedDotNode} keeps up to date: each refresh of the node hands it the node's
 * shown state, its count and whether the count is hidden (a plain dot).
 */
public interface RedDotView {

    void onUiChange(boolean visible, int count, boolean hideCount, RedDotNode node);

    /**
     * Called when the dot goes from hidden to shown.
     */
    void setShowAction(Action0 action);
}
