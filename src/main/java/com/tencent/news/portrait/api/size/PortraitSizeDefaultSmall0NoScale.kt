/*
 * Square size whose sides both come from getD24NoScale, built once on first access.
 */
package com.tencent.news.portrait.api.size

internal val DEFAULT_SMALL0_NO_SCALE by lazy { Size(getD24NoScale(), getD24NoScale()) }
