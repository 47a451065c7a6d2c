/*
 * Declares an empty class with no members, state or behavior.
 */
package com.tencent.news.biz.tagselect.page

class Tag724SelectStub
