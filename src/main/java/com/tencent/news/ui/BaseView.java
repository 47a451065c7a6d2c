package com.tencent.news.ui;

/**
 * The view side of a page's presenter/view split: a page's view interface (e.g. the detail
 * page's DetailView) extends it. It declares nothing itself; what a view offers is in the
 * extending interface.
 */
public interface BaseView {
}
