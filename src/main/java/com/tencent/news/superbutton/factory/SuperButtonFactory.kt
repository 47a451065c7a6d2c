/*
 * Marker annotation carried by the classes that map a ButtonScene to a creator.
 */
package com.tencent.news.superbutton.factory

annotation class SuperButtonFactory
