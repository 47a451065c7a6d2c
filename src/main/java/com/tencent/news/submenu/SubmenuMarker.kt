/*
 * An empty marker interface; implementing it adds no behavior.
 */
package com.tencent.news.submenu

interface SubmenuMarker
