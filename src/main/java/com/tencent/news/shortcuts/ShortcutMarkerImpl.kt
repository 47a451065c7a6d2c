/*
 * Registers ShortcutMarkerImpl as the ShortcutMarker service through the router's @Service
 * annotation; the class adds no behavior.
 */
package com.tencent.news.shortcuts

import com.tencent.news.qnrouter.annotation.Service

@Service(service = ShortcutMarker::class)
class ShortcutMarkerImpl : ShortcutMarker
