/*
 * Marks a page that receives page data callbacks; it declares no members of its own.
 */
package com.tencent.news.page.framework;

public interface PageHost extends PageDataListener {
}
