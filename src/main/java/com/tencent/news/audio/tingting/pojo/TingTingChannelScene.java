/*
 * Integer constants, kept only in source, that name the scene a listening channel belongs to; the
 * value is stored on a channel through TingTingChannel.setScene, and 0 is used when the data has
 * no scene. SceneChecks groups static tests that each return false for a null channel. Most tests
 * compare the stored scene, but the news-audio test looks at the channel id and isAudioChannel
 * instead.
 */
package com.tencent.news.audio.tingting.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 听听频道的场景值
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TingTingChannelScene {

    /**
     * 默认，解析的数据没有scene字段的情况
     */
    int DEFAULT = 0;

    /**
     * 早报
     */
    int MORNING_POST = 1;

    /**
     * 详情页
     */
    int DETAIL_PAGE = 2;

    /**
     * 媒体中心更多
     */
    int MEDIA_CENTER = 3;

    /**
     * 全网724更多
     */
    int CHANNEL_724_LIST = 4;

    /**
     * 喜欢听听
     */
    int CHANNEL_LIKE_RADIO = 5;

    /**
     * 车音频
     */
    int CAR_AUDIO = 6;


    /**
     * No checks exist here for DETAIL_PAGE or MEDIA_CENTER; callers compare getScene directly for
     * those.
     */
    class SceneChecks {
        /**
         * 是否是早报
         */
        public static boolean isMorningPostChannel(TingTingChannel channel) {
            return channel != null && channel.getScene() == TingTingChannelScene.MORNING_POST;
        }

        /**
         * 是否是新闻音频
         */
        public static boolean isNewsAudioChannel(TingTingChannel channel) {
            // Ignores the scene: matches when chlid is "news_news_audio" or when isAudioChannel
            // returns true.
            return channel != null && StringUtil.isSameOrBothEmpty(channel.chlid, "news_news_audio") || (channel != null && channel.isAudioChannel());
        }

        /**
         * 全网724列表
         */
        public static boolean is724ListChannel(TingTingChannel channel) {
            return channel != null && channel.getScene() == TingTingChannelScene.CHANNEL_724_LIST;
        }

        /**
         * 喜欢听听
         */
        public static boolean isLikeRadioChannel(TingTingChannel channel) {
            return channel != null && channel.getScene() == TingTingChannelScene.CHANNEL_LIKE_RADIO;
        }

        /**
         * 车音频
         */
        public static boolean isCarAudioChannel(TingTingChannel channel) {
            return channel != null && channel.getScene() == TingTingChannelScene.CAR_AUDIO;
        }
    }
}
