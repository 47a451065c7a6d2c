/*
 * A runtime exception that carries a message together with the underlying cause.
 */
package com.tencent.news.kkvideo.shortvideo

class ResumeCoroutineException(msg: String, throwable: Throwable) : RuntimeException(msg, throwable)
