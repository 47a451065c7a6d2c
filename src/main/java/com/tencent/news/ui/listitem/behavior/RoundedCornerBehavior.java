/*
 * Rounds the corners of image views that are RoundedAsyncImageView, using a shared radius resource
 * and a chosen set of corners.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.res.ResourceIds;

public class RoundedCornerBehavior implements CornerImageBehavior {

    /**
     * Passed as-is to setRadiusCornerWhich; setCornerWhich returns this, so it can be chained
     * after construction.
     */
    public String cornerWhich = "";

    public RoundedCornerBehavior setCornerWhich(String cornerWhich) {
        this.cornerWhich = cornerWhich;
        return this;
    }

    @Override
    public void applyCorners(AsyncImageView imageView) {
        // Any other AsyncImageView type is left unchanged.
        if (imageView instanceof RoundedAsyncImageView) {
            RoundedAsyncImageView asyncImageView = (RoundedAsyncImageView) imageView;
            asyncImageView.setCornerRadius(getCornerRadius());
            asyncImageView.setRadiusCornerWhich(cornerWhich);
        }
    }

    public int getCornerRadius() {
        return ResourceIds.imageCornerRadius;
    }
}
