package com.tencent.news.chupin.page

import com.tencent.news.list.framework.FixedFragmentCreator
import com.tencent.news.list.framework.RegFragmentCreator

/**
 * 说明：
 *
 * What: chupin 频道的 video 专用分页 fragment
 */
@RegFragmentCreator(priority = 1400)
class ChupinPageChildFragmentCreator : FixedFragmentCreator(170, { ChupinPageVideoChildFragment() })
