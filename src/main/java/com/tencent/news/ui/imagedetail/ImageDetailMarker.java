/*
 * Declares no members, so implementing it adds only a type.
 */
package com.tencent.news.ui.imagedetail;

public interface ImageDetailMarker {
}
