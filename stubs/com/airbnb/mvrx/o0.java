package com.airbnb.mvrx;

/**
 * Stand-in for the marker type of one-off view effects in the Mavericks fork the app was built
 * with (its obfuscated name is o0; the published mavericks has no such type). Effect classes
 * emitted through AbsMavericksViewModel.emitEffect implement it.
 */
public interface o0 {
}
