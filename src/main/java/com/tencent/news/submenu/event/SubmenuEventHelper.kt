/*
 * Declares an empty class with no members or behavior.
 */
package com.tencent.news.submenu.event

class SubmenuEventHelper
