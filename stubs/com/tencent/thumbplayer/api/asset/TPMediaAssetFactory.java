package com.tencent.thumbplayer.api.asset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the player SDK's media source factory: makes a URL source (keeps its URL and
 * parameters) or a play list source (keeps its entries and their durations).
 */
public class TPMediaAssetFactory {

    public static ITPMediaAsset createUrlMediaAsset(String url) {
        return new UrlMediaAsset(url);
    }

    public static ITPMultiMediaAsset createMultiMediaAsset() {
        return new MultiMediaAsset();
    }

    static class UrlMediaAsset implements ITPMediaAsset {
        final String url;
        final Map<String, String> params = new HashMap<>();

        UrlMediaAsset(String url) {
            this.url = url;
        }

        @Override
        public void setParam(String key, String value) {
            params.put(key, value);
        }
    }

    static class MultiMediaAsset implements ITPMultiMediaAsset {
        final List<ITPMediaAsset> assets = new ArrayList<>();
        final List<Long> durationsMs = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();

        @Override
        public void addAsset(ITPMediaAsset asset, long durationMs) {
            assets.add(asset);
            durationsMs.add(durationMs);
        }

        @Override
        public void setParam(String key, String value) {
            params.put(key, value);
        }
    }
}
