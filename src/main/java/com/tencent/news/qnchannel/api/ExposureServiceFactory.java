package com.tencent.news.qnchannel.api;

/**
 * Service that makes a new, unbound {@link GreyModeBinder} for each caller.
 */
public interface ExposureServiceFactory {

    GreyModeBinder create();
}
