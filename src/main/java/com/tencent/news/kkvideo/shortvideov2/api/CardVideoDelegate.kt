package com.tencent.news.kkvideo.shortvideov2.api

/**
 * 卡片接口的空实现，其余行为沿用接口默认实现
 */
class CardVideoDelegate : ShortVideoCardView {
    override fun setIsStartItem(isStart: Boolean) {
    }

    override fun setResumeLast(resume: Boolean) {
    }

    /**
     * Always reports the comment list as hidden, so callers never take the comment-list branch for
     * this delegate.
     */
    override fun isCommentListShow(): Boolean {
        return false
    }
    
    override fun autoClickLike() {
    }
    
    override fun replay() {
    }
}
