/*
 * Declares an empty class with no fields, methods or state.
 */
package com.tencent.news.tad.business.data.event

class AdEventBase
