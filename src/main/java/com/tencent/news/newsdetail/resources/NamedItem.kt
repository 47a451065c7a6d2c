/*
 * Gives an item a name, as the per-item logger callbacks use.
 */
package com.tencent.news.newsdetail.resources

interface NamedItem {
    val name: String
}
