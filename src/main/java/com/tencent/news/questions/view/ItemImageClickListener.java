package com.tencent.news.questions.view;

import android.content.Context;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Image;

import java.util.ArrayList;

/**
 * Told when an image of a NineGridLayout is clicked: the image view, its position and the images
 * the grid shows.
 */
public interface ItemImageClickListener {
    void onItemImageClick(Context context, AsyncImageView imgView, int index, ArrayList<Image> data);
}
