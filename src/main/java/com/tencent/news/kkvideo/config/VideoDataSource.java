/*
 * Serializable bundle describing one video for playback: an Item plus its video params, view
 * config and report info. It is assembled through the nested Builder, whose setters write straight
 * into a single instance that build then hands back. Each method with a body first asks
 * PatchRedirectCenter for a redirector under its class id and method index. When one is returned,
 * that redirect's result replaces the method body. Equality is by item id only.
 */
package com.tencent.news.kkvideo.config;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

import java.io.Serializable;

/**
 * The nested Builder writes these private fields directly, which being nested in this class
 * permits.
 */
public class VideoDataSource implements Serializable {
    private Item mItem;
    private VideoParams videoParams;
    private VideoViewConfig videoViewConfig;
    private VideoReportInfo videoReportInfo;
    private String mChannel;
    private int scene;
    private Callback2 callback;

    /**
     * Nothing follows the redirect, so construction completes with every field at its default
     * either way.
     */
    public VideoDataSource() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Unless redirected, each call yields a fresh Builder holding its own empty data source.
     */
    public static Builder getBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 2);
        if (redirector != null) {
            return (Builder) redirector.redirect((short) 2);
        }

        return new Builder();
    }

    /**
     * Setters assign the given value as is, so passing null clears that field, and each returns
     * this builder for chaining.
     */
    public static class Builder {
        public VideoDataSource dataSource;
        public Builder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29787, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // Created up front, so build does not return null when no redirect is active.
            dataSource = new VideoDataSource();
        }
        public Builder setItem(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29787, (short) 2);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 2, this, item);
            }

            dataSource.mItem = item;
            return this;
        }
        public Builder setVideoParams(VideoParams videoParams) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29787, (short) 5);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 5, this, videoParams);
            }

            dataSource.videoParams = videoParams;
            return this;
        }
        public Builder setVideoViewConfig(VideoViewConfig videoViewConfig) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29787, (short) 6);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 6, this, videoViewConfig);
            }

            dataSource.videoViewConfig = videoViewConfig;
            return this;
        }
        public Builder setVideoReportInfo(VideoReportInfo videoReportInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29787, (short) 7);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 7, this, videoReportInfo);
            }

            dataSource.videoReportInfo = videoReportInfo;
            return this;
        }
        /**
         * Returns the very instance the setters write into, so a setter called after build still
         * changes the returned source.
         */
        public VideoDataSource build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29787, (short) 9);
            if (redirector != null) {
                return (VideoDataSource) redirector.redirect((short) 9, this);
            }

            return dataSource;
        }
    }

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 5);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 5, this);
        }

        return mItem;
    }

    /**
     * A redirected result is unboxed from Integer here, so the redirector must return a non-null
     * Integer or a NullPointerException follows.
     */
    public int getScene() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }

        return scene;
    }

    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }

        return mChannel;
    }

    public VideoParams getVideoParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 6);
        if (redirector != null) {
            return (VideoParams) redirector.redirect((short) 6, this);
        }

        return videoParams;
    }

    public VideoViewConfig getVideoViewConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 7);
        if (redirector != null) {
            return (VideoViewConfig) redirector.redirect((short) 7, this);
        }

        return videoViewConfig;
    }

    public VideoReportInfo getVideoReportInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 8);
        if (redirector != null) {
            return (VideoReportInfo) redirector.redirect((short) 8, this);
        }

        return videoReportInfo;
    }

    public Callback2 getCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 9);
        if (redirector != null) {
            return (Callback2) redirector.redirect((short) 9, this);
        }

        return callback;
    }

    /**
     * Equal only when both sources hold an item and the ids match by equals. For example, two
     * sources wrapping different Item objects with the same id compare equal. A source whose item
     * is null is unequal to everything, itself included.
     */
    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29789, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, o);
        }

        if (o instanceof VideoDataSource) {
            if (((VideoDataSource) o).mItem != null && mItem != null) {
                return ((VideoDataSource) o).mItem.getId().equals(mItem.getId());
            }
        }
        return false;
    }

    /**
     * Receives a data source that the annotation marks as non-null for implementers.
     */
    public interface Callback2 {
        void onDataSource(@NonNull VideoDataSource dataSource);
    }
}
