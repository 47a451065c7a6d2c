// Stand-in for Mavericks-Hilt (outside code) under the shrunk name the app's generated component code uses:
// the application component's way to start a view model component, joined to the served entry point, so
// that the served HiltMavericksViewModelFactory reaches the factories of the generated view model component.
package com.airbnb.mvrx.hilt;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

public interface b extends CreateMavericksViewModelComponent {

    f createMavericksBuilder();

    @Override
    default MavericksViewModelComponentBuilder mavericksViewModelComponentBuilder() {
        f builder = createMavericksBuilder();
        return () -> new Built((d) builder.build());
    }

    /** A built view model component as the served factory asks for it: its view model factories by class. */
    final class Built implements MavericksViewModelComponent, HiltMavericksEntryPoint, GeneratedComponent {

        private final d component;

        Built(d component) {
            this.component = component;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories() {
            return (Map) component.getViewModelFactories();
        }
    }
}
