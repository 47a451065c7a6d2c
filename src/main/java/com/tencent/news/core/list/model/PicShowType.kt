/*
 * Int codes for picture show types used by column intro and catalogue cells.
 */
package com.tencent.news.core.list.model

@Retention(AnnotationRetention.RUNTIME)
annotation class PicShowType {
    companion object {
        const val COLUMN_INTRO_CELL = 90093
        const val COLUMN_CATALOGUE_CELL = 481
    }
}
