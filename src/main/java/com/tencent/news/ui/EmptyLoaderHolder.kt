/*
 * Declares a memberless class that holds no state and runs no code.
 */
package com.tencent.news.ui

class EmptyLoaderHolder
