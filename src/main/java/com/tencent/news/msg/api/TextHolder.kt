/*
 * Immutable single-field wrapper holding one string of text.
 */
package com.tencent.news.msg.api

class TextHolder(val text: String)
