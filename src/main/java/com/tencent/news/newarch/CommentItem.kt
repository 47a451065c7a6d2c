/*
 * Declares CommentItem as a marker interface with no members.
 */
package com.tencent.news.newarch

interface CommentItem
