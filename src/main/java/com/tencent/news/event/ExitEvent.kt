/*
 * Marker event with no state; only its type carries meaning.
 */
package com.tencent.news.event

class ExitEvent
