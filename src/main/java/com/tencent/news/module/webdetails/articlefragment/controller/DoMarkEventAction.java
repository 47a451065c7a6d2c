/*
 * Annotation type holding two int mark-event codes: add mark and add-back.
 */
package com.tencent.news.module.webdetails.articlefragment.controller;

public @interface DoMarkEventAction {
    int DO_ADD_MARK = 1;
    int ADD_MARK_BACK = 2;
}
