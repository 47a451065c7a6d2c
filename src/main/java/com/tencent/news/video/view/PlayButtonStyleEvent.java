package com.tencent.news.video.view;

/**
 * Published on RxBus when the play button style changes; every PlayButtonView shown then picks
 * its button again.
 */
public class PlayButtonStyleEvent {
}
