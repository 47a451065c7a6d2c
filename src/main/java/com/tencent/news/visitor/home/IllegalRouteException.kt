/*
 * Module-internal throwable that carries the route string as both message and property.
 */
package com.tencent.news.visitor.home

internal class IllegalRouteException(route: String) : Throwable(route) {
    val route = route
}
