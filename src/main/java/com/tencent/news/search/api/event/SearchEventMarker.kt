/*
 * An interface with no members, annotated with @Api, that serves only as a type marker.
 */
package com.tencent.news.search.api.event

import com.tencent.news.qnrouter.annotation.Api

@Api
interface SearchEventMarker
