/*
 * Declares an empty class with no members, state or behavior.
 */
package com.tencent.news.config.api.rxevent

class RxEventHub
