/*
 * Declares an annotation whose single value parameter holds a class reference.
 */
package com.tencent.news.page.framework

import kotlin.reflect.KClass

annotation class PageService(val value: KClass<*>)
