package com.tencent.fresco.drawee.pojo;

import java.io.Serializable;

/**
 * Where the faces are in an image, sent with an article for each image url so that cropping keeps them in view.
 * Serializable so that it can travel in a parcel's map.
 */
public class FaceDimen implements Serializable {

    private static final long serialVersionUID = 1L;
}
