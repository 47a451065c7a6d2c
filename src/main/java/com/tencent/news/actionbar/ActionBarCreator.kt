/*
 * Runtime marker whose class name keys the registry's creator lookup.
 */
package com.tencent.news.actionbar

@Retention(AnnotationRetention.RUNTIME)
annotation class ActionBarCreator {
}
