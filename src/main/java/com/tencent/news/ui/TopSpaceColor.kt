package com.tencent.news.ui

import androidx.annotation.ColorRes

/**
 * The colour of the blank space above an immersive page's content: the page background, so the
 * space reads as part of the page.
 */
@ColorRes
fun getTopSpaceColorRes(): Int = com.tencent.news.R.color.bg_page
