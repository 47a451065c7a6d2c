/*
 * Names the type of a no-argument function that returns a log message.
 */
package com.tencent.news.log

import kotlin.jvm.functions.Function0

interface LogMessageSupplier : Function0<String>
