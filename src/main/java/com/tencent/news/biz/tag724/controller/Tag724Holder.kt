/*
 * Declares Tag724Holder as an empty class with no members.
 */
package com.tencent.news.biz.tag724.controller

class Tag724Holder
