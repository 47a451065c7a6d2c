/*
 * Mutable icon URL and background image strings for a tag's resources.
 */
package com.tencent.news.core.list.model

interface ResDto {
    var iconUrl: String
    var bgImage: String
}
