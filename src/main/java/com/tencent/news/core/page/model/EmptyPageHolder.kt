/*
 * Declares a stateless singleton object with no members.
 */
package com.tencent.news.core.page.model

object EmptyPageHolder
