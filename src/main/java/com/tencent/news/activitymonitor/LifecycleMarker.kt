/*
 * Declares an empty marker interface with no members to implement.
 */
package com.tencent.news.activitymonitor

interface LifecycleMarker {

}
