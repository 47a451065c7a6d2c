/*
 * Adds pull-up behavior to the footer: shrinking, resetting, cancelling its timer, setting its
 * height and reporting load-more updates.
 */
package com.tencent.news.pullrefreshrecyclerview.interfaces;

public interface IPullFooter extends IFooter {

    /**
     * Footer
     * shrink height
     */
    void shrink(boolean b);

    boolean isUpdateLoadMore();

    /**
     * Footer
     * reset
     */
    void reset(boolean b);

    void cancelTimer();

    void setFooterHeight(int primaryHeight);

}
