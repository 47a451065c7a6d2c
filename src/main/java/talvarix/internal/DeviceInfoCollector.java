package talvarix.internal;

import java.util.ArrayList;

/**
 * Stand-in for the SDK's dual-SIM adapter engine (vendor-specific SIM slot access chosen from a
 * downloaded solution); that engine is device code this build does not rebuild. Without it the
 * device reads as having no dual-SIM adapter and one SIM in slot 0, slot details are unknown
 * (null), no solution is fetched and no permission warning is raised.
 */
public final class DeviceInfoCollector implements DeviceEventSource {
    @Override
    public Object request(int id, Object... args) {
        switch (id) {
            case 1003:
                return Boolean.TRUE;
            case 1001:
            case 1002:
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1017:
            case 1018:
                return Boolean.FALSE;
            case 1010:
                return Integer.valueOf(0);
            case 1011: {
                ArrayList<Integer> slots = new ArrayList<>();
                slots.add(0);
                return slots;
            }
            case 1016:
                return Integer.valueOf(-1);
            default:
                return null;
        }
    }

    @Override
    public void refresh() {
    }
}
