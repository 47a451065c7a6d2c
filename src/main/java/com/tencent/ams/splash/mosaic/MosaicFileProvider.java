/*
 * Adds no behaviour to androidx FileProvider; being its own class lets it be registered as a
 * separate provider component.
 */
package com.tencent.ams.splash.mosaic;

import androidx.core.content.FileProvider;

public class MosaicFileProvider extends FileProvider {
}
