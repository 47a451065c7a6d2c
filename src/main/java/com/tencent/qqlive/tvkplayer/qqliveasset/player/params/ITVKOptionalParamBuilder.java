package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.List;

/**
 * Builds the engine options of one kind for a play from its context; isAsync is true when the play
 * switches (definition or mode) rather than opens.
 */
public interface ITVKOptionalParamBuilder {

    @NonNull
    List<TPOptionalParam<?>> buildOptionalParamList(@NonNull TVKQQLiveAssetPlayerContext context, boolean isAsync);
}
