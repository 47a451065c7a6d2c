/*
 * Marker type bounding the data a presenter, view and listener share.
 */
package com.tencent.news.actionbutton

interface ButtonData
