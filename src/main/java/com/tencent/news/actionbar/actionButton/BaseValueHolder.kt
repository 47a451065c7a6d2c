/*
 * Adds an abstract layer over ValueHolder that passes the value straight through.
 */
package com.tencent.news.actionbar.actionButton

abstract class BaseValueHolder<B>(value: B) : ValueHolder<B>(value)
