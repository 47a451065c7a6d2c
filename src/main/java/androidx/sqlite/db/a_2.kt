/*
 * Two nullable-receiver extensions on SupportSQLiteDatabase, exposed to Java under class a_2: ʼ
 * always returns false and ʻ always throws UnsupportedOperationException.
 */
@file:JvmName("a_2")

package androidx.sqlite.db

fun SupportSQLiteDatabase?.ʼ(): Boolean = false


fun SupportSQLiteDatabase?.ʻ(
    sql: String,
    bindArgs: Array<Any?>?
) {
    throw UnsupportedOperationException()
}
