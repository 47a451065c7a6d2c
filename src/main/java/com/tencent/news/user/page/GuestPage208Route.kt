/*
 * Maps alias "208" to a selector whose legacy target is "/user/guest/detail".
 */
package com.tencent.news.user.page

class GuestPage208Route : UserRouteBase("208", "/user/guest/detail")
