/*
 * An empty @Api interface with no members, carrying only a type.
 */
package com.tencent.news.tad.services

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdServiceMarker
