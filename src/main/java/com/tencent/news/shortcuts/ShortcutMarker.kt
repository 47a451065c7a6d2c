/*
 * Declares an empty marker interface with no members.
 */
package com.tencent.news.shortcuts

interface ShortcutMarker
