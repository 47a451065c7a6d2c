package com.tencent.livesdk.servicefactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilive.minicore.UserServiceAccessor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live SDK's service provider: a builder is registered for a service interface with a scope;
 * the accessor of that scope builds the service on the first get and hands out the same instance
 * afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {

    public interface CounterService extends Component2 {
        Context createdWith();
    }

    public static class CounterServiceImpl implements CounterService {
        Context context;
        int destroyed;

        @Override
        public void onCreate(Context context) {
            this.context = context;
        }

        @Override
        public void clearEventOutput() {
        }

        @Override
        public void onDestroy() {
            destroyed++;
        }

        @Override
        public Context createdWith() {
            return context;
        }
    }

    private int builds;

    @After
    public void tearDown() {
        ServiceFactory.install(new ServiceRegistry());
    }

    private UserServiceAccessor accessorWithCounterService() {
        ServiceRegistry registry = new ServiceRegistry();
        registry.register(CounterService.class, provider -> {
            builds++;
            return new CounterServiceImpl();
        }, ServiceScope.User);
        ServiceFactory.install(registry);
        Context context = RuntimeEnvironment.getApplication();
        return new UserServiceAccessor(context, null);
    }

    @Test
    public void firstGetBuildsTheServiceAndTheSecondGetReturnsTheSameInstance() {
        UserServiceAccessor accessor = accessorWithCounterService();

        CounterService first = accessor.getService(CounterService.class);
        CounterService second = accessor.getService(CounterService.class);

        assertNotNull(first);
        assertSame(first, second);
        assertEquals(1, builds);
        assertSame(RuntimeEnvironment.getApplication(), first.createdWith());
    }

    @Test
    public void registryKeepsBuilderAndScopeForEachInterface() {
        ServiceRegistry registry = new ServiceRegistry();
        registry.register(CounterService.class, provider -> new CounterServiceImpl(), ServiceScope.Room);

        assertNotNull(registry.getBuilder(CounterService.class));
        assertEquals(ServiceScope.Room, registry.getScopes().get(CounterService.class));
        ServiceFactory.install(registry);
        assertEquals(1, ServiceFactory.getServicesByScope(ServiceScope.Room).size());
        assertEquals(0, ServiceFactory.getServicesByScope(ServiceScope.User).size());
    }

    @Test
    public void destroyedServicesAreBuiltAgainOnTheNextGet() {
        UserServiceAccessor accessor = accessorWithCounterService();
        CounterServiceImpl first = (CounterServiceImpl) accessor.getService(CounterService.class);

        accessor.destroyServices();
        CounterService again = accessor.getService(CounterService.class);

        assertEquals(1, first.destroyed);
        assertNotNull(again);
        assertEquals(2, builds);
    }

    @Test
    public void wrapperGetsServicesFromItsProvider() {
        UserServiceAccessor parent = accessorWithCounterService();
        ServiceWrapper child = new ServiceWrapper(parent);

        assertSame(parent.getService(CounterService.class), child.getService(CounterService.class));
        assertNull(new ServiceWrapper(null).getService(CounterService.class));
    }
}
