/*
 * Declares two string keys for extra values in an add-focus event; the annotation is kept only in
 * source.
 */
package com.tencent.news.ui.topic.controller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AddFocusEventExtraKey {
    String CANCEL_GUIDE = "cancel_guide";
    String NO_FOCUS_PUSH_GUIDE_TOAST = "no_focus_push_guide_toast";
}
