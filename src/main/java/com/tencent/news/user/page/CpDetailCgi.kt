/*
 * Binds the shared user struct page request config to key "509".
 */
package com.tencent.news.user.page

import com.tencent.news.arch.struct.StructPageCgi

@StructPageCgi("509")
class CpDetailCgi : UserStructPageConfig()
