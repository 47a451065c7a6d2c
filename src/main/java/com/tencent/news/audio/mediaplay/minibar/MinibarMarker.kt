/*
 * Empty marker interface with no members; implementing it only adds a type.
 */
package com.tencent.news.audio.mediaplay.minibar

interface MinibarMarker
