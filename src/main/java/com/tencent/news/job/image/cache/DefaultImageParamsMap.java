/*
 * Remembers how each default bitmap was built, so it can be rebuilt from the same resource.
 * ImageBitmaps calls put with the resource id and either a target size or a corner radius, keyed
 * by the bitmap's hash code and generation id. restore looks up a bitmap's params and passes them
 * to createFromParams, which calls back into ImageBitmaps to get or make a bitmap.
 */
package com.tencent.news.job.image.cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.HashMap;

public class DefaultImageParamsMap {

    public static class DefaultImageParams implements Serializable {
        public int resId;
        public int width;
        public int height;
        public int roundPx;

        public static class DefaultImageParamsBuilder {
            /**
             * build copies these fields into a new object, so later setter calls do not change
             * params that were already built.
             */
            public DefaultImageParams params = new DefaultImageParams();

            public DefaultImageParams build() {
                return new DefaultImageParams(params);
            }

            public DefaultImageParamsBuilder setHeight(int height) {
                params.height = height;
                return this;
            }

            public DefaultImageParamsBuilder setResId(int resId) {
                params.resId = resId;
                return this;
            }

            public DefaultImageParamsBuilder setRoundPx(int roundPx) {
                params.roundPx = roundPx;
                return this;
            }

            public DefaultImageParamsBuilder setWidth(int width) {
                params.width = width;
                return this;
            }

        }

        public DefaultImageParams() {

        }

        /**
         * A null source leaves every field at 0.
         */
        public DefaultImageParams(DefaultImageParams params) {
            if (params != null) {
                this.resId = params.resId;
                this.width = params.width;
                this.height = params.height;
                this.roundPx = params.roundPx;
            }
        }
    }

    /**
     * Static map shared across the app; nothing in this class removes entries.
     */
    public static HashMap<String, DefaultImageParams> paramsByKey = new HashMap<String, DefaultImageParams>();

    public static void put(Bitmap bitmap, DefaultImageParams data) {
        if (bitmap != null && data != null) {
            String key = keyOf(bitmap);
            paramsByKey.put(key, data);
        }
    }

    public static String keyOf(Bitmap bitmap) {
        String key = "";
        if (bitmap != null) {
            // Concatenates the two numbers as text, e.g. hash code 12345 and generation id 6 give
            // "123456".
            key = String.valueOf(bitmap.hashCode()) + bitmap.getGenerationId();
        }
        return key;
    }

    public static Bitmap createFromParams(Context context, DefaultImageParams params) {
        Bitmap bitmap = null;
        if (params != null) {
            // A positive width and height take priority over roundPx; any nonzero roundPx,
            // including a negative one, goes to the rounded path.
            if (params.width > 0 && params.height > 0) {
                bitmap = ImageBitmaps.getOrCreateBitmap(context, params.resId, params.width, params.height);
            } else {
                if (params.roundPx != 0) {
                    bitmap = ImageBitmaps.getOrCreateRoundedBitmap(params.resId, params.roundPx);
                } else {
                    bitmap = ImageBitmaps.getResourceBitmap(params.resId);
                }
            }
        }
        return bitmap;
    }

    public static Bitmap restore(Context context, Bitmap bitmap) {
        Bitmap restored = null;
        if (bitmap != null) {
            String key = keyOf(bitmap);
            // A bitmap with no recorded params gives null params, so createFromParams returns
            // null.
            DefaultImageParams params = paramsByKey.get(key);
            restored = createFromParams(context, params);
        }
        return restored;
    }

}
