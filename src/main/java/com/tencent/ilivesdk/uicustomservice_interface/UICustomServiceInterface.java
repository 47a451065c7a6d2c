/*
 * Component contract that returns the list of custom abilities registered for a given UI class
 * type.
 */
package com.tencent.ilivesdk.uicustomservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.custom.ability.CustomAbility;

import java.util.List;

public interface UICustomServiceInterface extends Component2 {

    List<CustomAbility> getAbilities(Class<? extends UIOuter> className);

}
