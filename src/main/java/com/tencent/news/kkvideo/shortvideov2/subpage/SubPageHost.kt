package com.tencent.news.kkvideo.shortvideov2.subpage

import com.tencent.news.subpage.ItemHost

/**
 * 同时作为ItemHost的subPage
 */
interface SubPageHost : SubPage, ItemHost
