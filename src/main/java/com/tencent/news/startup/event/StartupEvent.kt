/*
 * Declares an empty startup event type built from an integer index.
 */
package com.tencent.news.startup.event

class StartupEvent(index : Int) {
}
