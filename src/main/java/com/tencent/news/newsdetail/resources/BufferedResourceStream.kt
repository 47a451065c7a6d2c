/*
 * Wraps any InputStream in a BufferedInputStream under its own type.
 */
package com.tencent.news.newsdetail.resources

import java.io.BufferedInputStream
import java.io.InputStream

class BufferedResourceStream(stream: InputStream) : BufferedInputStream(stream)
