/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.tencent.news.ui

class DetailPlaceholder
