/*
 * Describes a resource package by its id, relative paths, names and logger; count defaults to the
 * number of paths.
 */
package com.tencent.news.newsdetail.resources

interface ResSource {
    val resourceRelPath: List<String>

    val resourcePackageId: String

    fun count(): Int = resourceRelPath.size

    fun getResourceName(): List<String>

    fun getLogger(): ResLogger
}
