/*
 * Declares no members, so implementing it adds no behavior.
 */
package com.tencent.news.album.album.preview

interface PreviewMarker {
}
