package com.tencent.news.kkvideo.shareprefrence;

/**
 * Video state kept for the app session; the main page lowers sessionActive when the app exits.
 */
public class VideoPrefs {
    public static boolean sessionActive;
}
