/*
 * Binds the shared user struct page request config to key "208".
 */
package com.tencent.news.user.page

import com.tencent.news.arch.struct.StructPageCgi

@StructPageCgi("208")
class GuestPage208Cgi : UserStructPageConfig()
