/*
 * Notified when the comment list slides in or out.
 */
package com.tencent.ads.provider.Interf;

public interface IPlayerStatusListener {

    /**
     * 评论区滑出状态的改变回调
     */
    void onCommentListStatusChange(boolean isShow);

}
