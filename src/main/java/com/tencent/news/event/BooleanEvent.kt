/*
 * Event object that carries a single immutable boolean value.
 */
package com.tencent.news.event

class BooleanEvent(val value: Boolean)
