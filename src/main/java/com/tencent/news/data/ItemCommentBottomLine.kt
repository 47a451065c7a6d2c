package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * Whether a comment cell of the list draws its bottom divider: every comment item but the last one
 * taken out of a module, whose module closes with its own divider.
 */
fun Item.isCommentBottomLine(): Boolean = !ItemClassifier.isModuleLastArticle(this)
