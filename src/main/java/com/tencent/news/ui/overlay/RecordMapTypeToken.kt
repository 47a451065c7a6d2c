/*
 * Keeps the full generic map type, so Gson can restore stored records as OverlayRecordNode values.
 */
package com.tencent.news.ui.overlay

import com.google.gson.reflect.TypeToken

internal class RecordMapTypeToken : TypeToken<HashMap<String, OverlayRecordNode>>()
