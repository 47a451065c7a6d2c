/*
 * Implemented by the button's owner: supplies reporting data and receives clicks.
 */
package com.tencent.ilive.magicbuttoncomponentinterface;

import com.tencent.falco.base.libapi.datareport.DataReporter;

public interface MagicButtonHost {

    void onClicked();

    String getProgramId();

    DataReporter getDataReporter();
}
