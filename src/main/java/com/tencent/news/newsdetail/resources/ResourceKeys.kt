/*
 * Builds a key from the package id, an underscore and the relative path at the index.
 */
package com.tencent.news.newsdetail.resources

fun buildResourceKey(source: ResSource, index: Int): String =
        source.resourcePackageId + "_" + source.resourceRelPath.elementAt(index)
