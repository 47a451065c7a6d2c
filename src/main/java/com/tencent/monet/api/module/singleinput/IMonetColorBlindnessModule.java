package com.tencent.monet.api.module.singleinput;

import com.tencent.monet.api.module.IMonetModule;

/**
 * The colour-blindness module: recolours the picture for a kind of colour blindness, using the
 * colour table (LUT) file of the given path.
 */
public interface IMonetColorBlindnessModule extends IMonetModule {

    /** The kind: "DEFAULT" (none), "PROTANOPIA", "DEUTERANOPIA" or "TRITANOPIA". */
    void setColorBlindnessMode(String mode);

    void setLutPath(String lutPath);
}
