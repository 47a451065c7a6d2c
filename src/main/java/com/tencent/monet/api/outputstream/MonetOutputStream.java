package com.tencent.monet.api.outputstream;

import android.view.Surface;

/**
 * Where Monet draws its frames: a surface of the given size.
 */
public interface MonetOutputStream extends OutputStreamSink {

    void setSurface(Surface surface);

    void setSize(int width, int height);
}
