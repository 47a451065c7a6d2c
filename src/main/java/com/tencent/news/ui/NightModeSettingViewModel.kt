/*
 * A Mavericks view model for the night-mode setting, where DetailStateA turns night mode off,
 * DetailStateB follows the system, and DetailStateC turns night mode on. Each branch posts its
 * theme work and a SettingObservable notification through SchedulerDispatch.postAsync. It then
 * sets followSys and isNightMode right away. As a result, the state can change before the posted
 * work runs.
 */
package com.tencent.news.ui

import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.utilshelper.AutoNightModeHelper
import com.tencent.news.utilshelper.ThemeSettingUtils
import com.tencent.news.utils.theme.ThemeSettingsHelper

class NightModeSettingViewModel(state: NightModeState): MavericksViewModel<NightModeState>(state) {
    private val themeSettingsHelper: ThemeSettingsHelper = ThemeSettingsHelper.getInstance()

    /**
     * withState supplies a snapshot of the current state, and branch B checks followSys on that
     * snapshot.
     */
    fun handleIntentInternal(intent: DetailViewState) = withState { currentState ->
        when (intent) {
            is DetailViewState.DetailStateA -> {
                // Theme work and observer notification are posted to the main thread, while
                // setState updates the UI state at once.
                SchedulerDispatch.postAsync {
                    AutoNightModeHelper.disableAutoTheme()
                    // changeThemeNoRefresh to mode 0 runs only while themeMode is 1; any other
                    // mode is left as it is, but observers are still notified.
                    if (themeSettingsHelper.themeMode == 1) {
                        ThemeSettingUtils.changeThemeNoRefresh(themeSettingsHelper, 0)
                    }
                    SettingObservable.getInstance().notifyObservers()
                }
                setState { copy(followSys = false, isNightMode = false) }
            }
            is DetailViewState.DetailStateB -> {
                // A repeated B intent while followSys is already true does nothing: no work is
                // posted and there is no setState.
                if (!currentState.followSys) {
                    SchedulerDispatch.postAsync {
                        AutoNightModeHelper.toggleAutoTheme()
                        SettingObservable.getInstance().notifyObservers()
                    }
                    setState { copy(followSys = true, isNightMode = false) }
                }
            }
            is DetailViewState.DetailStateC -> {
                SchedulerDispatch.postAsync {
                    AutoNightModeHelper.disableAutoTheme()
                    // This mirrors branch A: the switch to mode 1 happens only from mode 0.
                    if (themeSettingsHelper.themeMode == 0) {
                        ThemeSettingUtils.changeThemeNoRefresh(themeSettingsHelper, 1)
                    }
                    SettingObservable.getInstance().notifyObservers()
                }
                setState { copy(followSys = false, isNightMode = true) }
            }
        }
    }

}
