/*
 * Maps alias "509" to a selector whose legacy target is "/user/cp/detail".
 */
package com.tencent.news.user.page

class CpDetailRoute : UserRouteBase("509", "/user/cp/detail")
