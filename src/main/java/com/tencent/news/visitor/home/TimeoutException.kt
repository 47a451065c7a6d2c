/*
 * Module-internal throwable that extends Throwable directly and carries no message or cause.
 */
package com.tencent.news.visitor.home

internal class TimeoutException : Throwable()
