/*
 * Singleton TextStyle that overrides none of the interface's members.
 */
package com.tencent.news.usergrowth.view

object DefaultRetainStyle : TextStyle
