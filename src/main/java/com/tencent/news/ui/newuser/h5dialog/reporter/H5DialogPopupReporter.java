/*
 * Builds property sets for popup analytics and sends each one under the event name
 * "boss_h5_popup_action". createParams fills activityId, from and extend. The exposure, close and
 * click methods then add a subType built from the popup type plus a suffix. reportAction sends the
 * same properties through both ReportBuilder and BeaconEventBuilder.
 */
package com.tencent.news.ui.newuser.h5dialog.reporter;

import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.ui.newuser.h5dialog.H5DialogType;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.Properties;

public class H5DialogPopupReporter {
    public static boolean initialized = false;

    public static void reportAction(final Properties p) {
        // The same properties object goes to both reporting channels, so both receive identical
        // fields.
        new ReportBuilder("boss_h5_popup_action").withProperties(p).report();
        new BeaconEventBuilder("boss_h5_popup_action").withProperties(p).report();
    }

    public static PropertiesSafeWrapper createParams(final String activityId, final String from, final String extend) {
        PropertiesSafeWrapper params = new PropertiesSafeWrapper();
        params.put("activityId", activityId);
        params.put("from", from);
        params.put("extend", extend);
        return params;
    }

    public static void reportExposure(@H5DialogType final String type, final String activityId, final String from, final String extend) {
        PropertiesSafeWrapper params = createParams(activityId, from, extend);
        // For example, type "t" gives subType "t_exposure"; reportClose gives "t_close" in the
        // same way.
        params.put("subType", type + "_exposure");
        reportAction(params);
    }

    public static void reportClose(@H5DialogType final String type, final String activityId, final String from, final String extend) {
        PropertiesSafeWrapper params = createParams(activityId, from, extend);
        params.put("subType", type + "_close");
        reportAction(params);
    }

    public static void reportClick(@H5DialogType final String type, final String subType, final String activityId, final String from, final String extend) {
        PropertiesSafeWrapper params = createParams(activityId, from, extend);
        // The caller's subType is joined with an underscore, so type "t" and subType "confirm"
        // give "t_confirm".
        params.put("subType", type + "_" + subType);
        reportAction(params);
    }
}
