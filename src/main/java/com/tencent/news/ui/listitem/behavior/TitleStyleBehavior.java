/*
 * Contract for behaviors that style a non-null TextView.
 */
package com.tencent.news.ui.listitem.behavior;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.utils.adapt.AdaptStrategy;

public interface TitleStyleBehavior extends BehaviorMarker {
    void styleTextView(@NonNull TextView textView);

    class DimensionAdapter {
        /**
         * Despite the parameter name, the value goes through dpToScaledPxWithFactor and is
         * therefore treated as dp.
         */
        public static int adaptPixels(int pixels) {
            return AdaptStrategy.DensityUtils.dpToScaledPxWithFactor(pixels);
        }
    }
}
