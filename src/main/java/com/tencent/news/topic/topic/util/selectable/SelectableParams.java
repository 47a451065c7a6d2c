package com.tencent.news.topic.topic.util.selectable;

/**
 * The host of a selectable weibo text: the text binder hands it on and asks it to drop the
 * current text selection when the text is bound again or tapped.
 */
public interface SelectableParams {

    /**
     * Clears whatever part of the text is selected, so no selection outlives the text it was made
     * on.
     */
    void clearSelection();
}
