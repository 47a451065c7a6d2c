/*
 * Empty marker type that serves as the key for registering the top-tags view.
 */
package com.tencent.news.biz.tagselect.top

interface TagSelectTopListener
