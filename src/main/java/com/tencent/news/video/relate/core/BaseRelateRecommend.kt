/*
 * Base filter whose type is fixed once, at construction time.
 */
package com.tencent.news.video.relate.core

abstract class BaseRelateRecommend(override val type: Int) : RelateItemFilter
