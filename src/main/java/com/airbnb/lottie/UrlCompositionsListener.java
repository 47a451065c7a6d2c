package com.airbnb.lottie;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The lottie fork's listener for a url animation's compositions (by name); null when loading failed.
 */
public interface UrlCompositionsListener {

    void onCompositionsLoaded(@Nullable Map<String, ZipComposition> result);
}
