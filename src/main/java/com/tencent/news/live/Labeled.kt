/*
 * Lets an object expose an optional text label, possibly null.
 */
package com.tencent.news.live

interface Labeled {
    val label: String?
}
