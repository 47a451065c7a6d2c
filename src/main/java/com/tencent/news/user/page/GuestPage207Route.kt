/*
 * Maps alias "207" to a selector whose legacy target is "/user/guest/detail".
 */
package com.tencent.news.user.page

class GuestPage207Route : UserRouteBase("207", "/user/guest/detail")
