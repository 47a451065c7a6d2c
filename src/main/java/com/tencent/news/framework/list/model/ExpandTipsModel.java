package com.tencent.news.framework.list.model;

/**
 * The row of the "expand" tip in a channel list: tapping it refreshes the channel and expands the
 * list at once (the list's click handler tells the row by its type).
 */
public class ExpandTipsModel {
}
