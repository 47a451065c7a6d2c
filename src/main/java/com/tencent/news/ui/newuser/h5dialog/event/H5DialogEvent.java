/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.news.ui.newuser.h5dialog.event;

public class H5DialogEvent {
}
