/*
 * Message-carrying exception; the suspend submit helpers catch it and return null.
 */
package com.tencent.renews.network.base.command.ex

class OnErrorException(msg: String?) : Exception(msg)
