/*
 * Declares an empty class with no members or behavior.
 */
package com.tencent.news.event

class EventRedirectStub
