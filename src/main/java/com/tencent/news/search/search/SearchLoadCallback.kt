/*
 * Declares SearchLoadCallback as a class with no members; RegisterLoadMethodLambda keeps one.
 */
package com.tencent.news.search.search

class SearchLoadCallback
