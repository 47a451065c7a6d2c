/*
 * Declares an empty class with no members or behaviour.
 */
package com.tencent.news.submenu.navigation.msgtip

class MsgTipPlaceholder {

}
