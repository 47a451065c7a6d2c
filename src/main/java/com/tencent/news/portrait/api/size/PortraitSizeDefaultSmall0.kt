/*
 * Square size whose sides both come from getD24, built once on first access.
 */
package com.tencent.news.portrait.api.size

internal val DEFAULT_SMALL0 by lazy { Size(getD24(), getD24()) }
