package com.tencent.news.video;

/**
 * Tag object that marks a view placed in TNVideoView as an empty-state placeholder (like the
 * "emptyView" string tag), so it is never taken for the player view.
 */
public class EmptyViewTag {
}
