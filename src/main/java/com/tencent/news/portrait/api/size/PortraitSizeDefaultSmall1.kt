/*
 * Square size whose sides both come from getD28, built once on first access.
 */
package com.tencent.news.portrait.api.size

internal val DEFAULT_SMALL1 by lazy { Size(getD28(), getD28()) }
