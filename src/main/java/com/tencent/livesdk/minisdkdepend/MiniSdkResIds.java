package com.tencent.livesdk.minisdkdepend;

import com.tencent.ilive.live_base.R;

/**
 * View ids of the live room page that the swift comment effect module looks up: the stub the
 * effect component inflates into, and the container the comments are laid out in.
 */
public final class MiniSdkResIds {
    public static final int commentEffectView = R.id.ilive_swift_comment_effect_view;
    public static final int commentLayout = R.id.ilive_swift_comment_layout;
}
