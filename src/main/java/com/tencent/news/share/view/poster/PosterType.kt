package com.tencent.news.share.view.poster

/**
 * The kinds of user-comment poster that the /user/comment/poster page makes: a poster of one
 * quality comment, or a poster of the user's accumulated comments (likes).
 */
enum class PosterType {
    QualityComment,
    AccumulateLike,
}
