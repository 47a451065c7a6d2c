/*
 * Declares no members; PreviewSelectPresenter implements it only as a type.
 */
package com.tencent.news.album.album.preview

interface PreviewContract {
}
