/*
 * Carries a single integer state. The empty companion object lets extensions be declared on the
 * class name.
 */
package com.tencent.news.pip

class PipStateEvent2(val value: Int) {

    companion object
 }
