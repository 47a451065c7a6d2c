/*
 * Event carrying optional text, which defaults to an empty string and may be null.
 */
package com.tencent.news.tag.biz.column.event

class ColumnTextEvent(val text:String? = ""){

    }
