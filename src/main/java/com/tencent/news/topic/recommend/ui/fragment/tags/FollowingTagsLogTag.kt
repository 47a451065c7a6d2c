/*
 * Holds the log tag string that FollowingTagsPresenter passes with its logged subscription errors.
 */
package com.tencent.news.topic.recommend.ui.fragment.tags

object FollowingTagsLogTag {
    val TAG = "FollowingTagsPresenter"
}
