package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

/**
 * A play definition (clarity) of a LAN cast video, as the TV sends it: its name and value, like
 * ClarityInfo of the common entities.
 */
@Keep
public class LanPlayDef {
    public String name;
    public String value;
}
