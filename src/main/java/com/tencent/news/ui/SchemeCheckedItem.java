/*
 * Contract for checking an item's scheme, where the implementation answers asynchronously through
 * a SchemeCallback with rejected, not eligible, or passed with the scheme.
 */
package com.tencent.news.ui;

import androidx.annotation.NonNull;

import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;

public interface SchemeCheckedItem extends BehaviorMarker {

    interface SchemeCallback {
        void onRejected();

        void onNotEligible();

        void onPass(String scheme);
    }

    void checkItemScheme(Item item, @NonNull SchemeCheckedItem.SchemeCallback callback);
}
