package com.tencent.news.ui.poster.model

/**
 * The accumulated-comment poster styles, by the "showtype" of [TotalComment]: each has the
 * background picture of its poster.
 */
enum class TotalCommentEnum(val showType: Int, val picUrl: String) {
    First(1, "https://assets.example/poster/accumulate-like-1.png"),
    Second(2, "https://assets.example/poster/accumulate-like-2.png"),
    Third(3, "https://assets.example/poster/accumulate-like-3.png");

    companion object {
        /**
         * The style of the show type, or null for an unknown one.
         */
        @JvmStatic
        fun fromShowType(showType: Int): TotalCommentEnum? = values().firstOrNull { it.showType == showType }
    }
}
