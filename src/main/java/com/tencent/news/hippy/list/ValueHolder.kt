/*
 * Immutable wrapper around one nullable value of any type, with an empty companion.
 */
package com.tencent.news.hippy.list

class ValueHolder(val value: Any?) {

    companion object {}
}
