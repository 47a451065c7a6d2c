/*
 * Gives the image pipeline a new FrescoHttpInterfaceImpl on every obtainHttpInterface call, so
 * each fetch gets its own callback, fetch state and request.
 */
package com.tencent.news.managers.fresconet;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.imagepipeline.producers.CustomizeNetworkFetcher;

public class HttpInterfaceFactory implements Fresco.FrescoInterface {

    @Override
    public CustomizeNetworkFetcher.HttpEngineInterface obtainHttpInterface() {
        return newHttpInterface();
    }

    public FrescoHttpInterfaceImpl newHttpInterface() {
        return new FrescoHttpInterfaceImpl();
    }
}
