/*
 * Binds the shared user struct page request config to key "207".
 */
package com.tencent.news.user.page

import com.tencent.news.arch.struct.StructPageCgi

@StructPageCgi("207")
class GuestPage207Cgi : UserStructPageConfig()
