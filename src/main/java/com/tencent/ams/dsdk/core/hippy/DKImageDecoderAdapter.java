/*
 * Wraps an optional image decoder adapter, forwarding every decode and destroy call to it, and
 * after decoding may replace the decoded bitmap with a blurred copy. The blur radius comes from a
 * "props" map nested inside the image properties.
 */
package com.tencent.ams.dsdk.core.hippy;

import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.ams.dsdk.utils.BitmapUtils;
import com.tencent.ams.dsdk.utils.DLog;
import com.tencent.renderer.component.image.ImageDataHolder;
import com.tencent.renderer.component.image.ImageDecoderAdapter;
import com.tencent.renderer.utils.MapUtils;

import java.util.Map;

public class DKImageDecoderAdapter implements ImageDecoderAdapter {

    private static final String TAG = "DKImageDecoderAdapter";

    /**
     * May be null, in which case preDecode returns false and afterDecode only applies the blur.
     */
    private ImageDecoderAdapter mAdapter;

    public DKImageDecoderAdapter(ImageDecoderAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean preDecode(@NonNull byte[] data, @Nullable Map<String, Object> imageProps, @NonNull ImageDataHolder holder,
                             @NonNull BitmapFactory.Options options) {
        if (mAdapter != null) {
            return mAdapter.preDecode(data, imageProps, holder, options);
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void afterDecode(@Nullable Map<String, Object> imageProps, @NonNull ImageDataHolder holder,
                            @NonNull BitmapFactory.Options options) {
        if (mAdapter != null) {
            mAdapter.afterDecode(imageProps, holder, options);
        }
        // The wrapped adapter runs first, so the blur acts on whatever bitmap it left in the
        // holder.
        if (imageProps != null) {
            Object props = imageProps.get("props");
            if (props instanceof Map) {
                float radius = MapUtils.getFloatValue((Map<String, Object>) props, "blurRadius", -1);
                DLog.i(TAG, "blurRadius: " + radius);
                // A missing "blurRadius" yields the default -1, which skips blurring; a value such
                // as 8 replaces the holder's bitmap with the blurred result.
                if (radius != -1 && holder.getBitmap() != null) {
                    holder.setBitmap(BitmapUtils.blur(holder.getBitmap(), radius));
                }
            }
        }
    }

    @Override
    public void destroyIfNeeded() {
        if (mAdapter != null) {
            mAdapter.destroyIfNeeded();
        }
    }
}
