/*
 * Contract for a paged data source that reports each result to callbacks, which are keyed by a
 * "native" or "web" type.
 */
package com.tencent.news.hippy.data;

import com.tencent.mtt.hippy.common.HippyMap;

import javax.annotation.Nonnull;

public interface IDataLoader {
    void loadFromUrl(@Nonnull String url);  // load from url

    void loadFirstPage();

    void loadMore();        // pull up

    void refresh();         // pull down

    void registerCallback(IDataLoader.Callback callback);

    void clearCallbacks();

    void load(HippyMap param, Callback callback);

    interface Callback {
        /**
         * BaseDataLoader keys its callback map by this value.
         */
        @TYPE
        String type();
        void onResult(@Nonnull ResponseData response);

        @interface TYPE {
            String NATIVE = "native";
            String WEB = "web";
        }
    }
}
