/*
 * Color-blindness effect. It stores the chosen mode, reports each mode change to an event listener
 * as JSON, and pushes the mode to the Monet module once a module exists. ensureModule applies the
 * stored mode and the tritan LUT path to the module it obtains, so a mode set before the module
 * existed still takes effect.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.monet.api.ExecutionContext;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.singleinput.IMonetColorBlindnessModule;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKColorBlindnessFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TVKColorBlindnessFx extends BaseMonetFx implements ITVKColorBlindnessFx {
    /**
     * Used as the mode until setColorBlindMode is called, and applied by ensureModule.
     */
    public String colorBlindMode = "PROTANOPIA";
    public Logger log = new LogImpl(null, "TVKColorBlindnessFx");
    /**
     * When this is null, the JSON is built but no event is sent.
     */
    public FxEventListener eventListener;

    @Override
    public void setColorBlindMode(String mode) {
        colorBlindMode = mode;
        switch (colorBlindMode) {
            case "PROTANOPIA":
            case "DEUTERANOPIA":
            case "TRITANOPIA":
                break;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("color_blindness_mode", colorBlindMode);
            // Only TRITANOPIA adds a LUT path, built as the asset cache directory plus the
            // separator plus dichromat_lut_tritan.png.
            if (colorBlindMode.equals("TRITANOPIA")) {
                jsonObject.put("color_blindness_path", TVKCommParams.getAssetCacheFilePath() + File.separator + "dichromat_lut_tritan.png");
            }
            if (eventListener != null) {
                eventListener.onFxEvent(TVKVideoFxType.EFFECT_COLOR_BLINDNESS, "", jsonObject.toString());
            }
        } catch (JSONException e) {
            log.info("generate json error" + e.toString());
        }

        // With no module yet, only the field changes, and ensureModule applies it later.
        if (module != null && (module instanceof IMonetColorBlindnessModule)) {
            ((IMonetColorBlindnessModule) module).setColorBlindnessMode(modeMap.get(colorBlindMode));
        }
    }

    @Override
    public TVKVideoFxType getEffectType() {
        return TVKVideoFxType.EFFECT_COLOR_BLINDNESS;
    }

    @Override
    public String getModuleName() {
        return "MonetColorBlindnessModule";
    }

    @Override
    public IMonetModule ensureModule(ExecutionContext ctx) {
        IMonetModule module = super.ensureModule(ctx);
        if (module instanceof IMonetColorBlindnessModule) {
            ((IMonetColorBlindnessModule) module).setColorBlindnessMode(modeMap.get(colorBlindMode));
            // The LUT path is set on the module for every mode, while the JSON event carries it
            // only for TRITANOPIA.
            String lutPath = TVKCommParams.getAssetCacheFilePath() + File.separator + "dichromat_lut_tritan.png";
            ((IMonetColorBlindnessModule) module).setLutPath(lutPath);
        }
        return module;
    }

    /**
     * Maps the public mode strings to the module's mode names; each of the four keys maps to the
     * same string.
     */
    public HashMap<String, String> modeMap = new HashMap<String, String>() {{
        put("DEFAULT", "DEFAULT");
        put("DEUTERANOPIA", "DEUTERANOPIA");
        put("PROTANOPIA", "PROTANOPIA");
        put("TRITANOPIA", "TRITANOPIA");
    }};

}
