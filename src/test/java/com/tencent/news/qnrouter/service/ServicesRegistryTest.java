package com.tencent.news.qnrouter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The service registry: modules register an implementation for a service interface (as the
 * generated ServiceMapGen classes do), and callers look it up by the interface.
 */
public class ServicesRegistryTest {

    public interface Greeter {
        String greet();
    }

    public static class HelloGreeter implements Greeter {
        @Override
        public String greet() {
            return "hello";
        }
    }

    public static class LoudGreeter implements Greeter {
        @Override
        public String greet() {
            return "HELLO";
        }
    }

    public interface Counter {
        int next();
    }

    public static class SimpleCounter implements Counter {
        private int value;

        @Override
        public int next() {
            return ++value;
        }
    }

    public interface Manual {
        String name();
    }

    public static class ManualImpl implements Manual {
        @Override
        public String name() {
            return "manual";
        }
    }

    public interface Unknown {
    }

    public interface InOtherModule {
    }

    @Test
    public void registeredSingletonIsFoundAndKept() {
        ServiceMap.autoRegister(Greeter.class, "_default_impl_", new APIMeta(Greeter.class, HelloGreeter.class, true));

        Greeter greeter = Services.get(Greeter.class);
        assertNotNull(greeter);
        assertEquals("hello", greeter.greet());
        assertSame(greeter, Services.get(Greeter.class));
        assertSame(greeter, Services.call(Greeter.class));
        assertSame(greeter, Services.get(Greeter.class.getName()));
    }

    @Test
    public void namedImplIsFoundByItsName() {
        ServiceMap.autoRegister(Greeter.class, "loud", new APIMeta(Greeter.class, LoudGreeter.class, true));

        Greeter loud = Services.get(Greeter.class, "loud");
        assertNotNull(loud);
        assertEquals("HELLO", loud.greet());
        assertNull(Services.get(Greeter.class, "whisper"));
    }

    @Test
    public void nonSingletonMakesANewInstanceEachTime() {
        ServiceMap.autoRegister(Counter.class, "_default_impl_", new APIMeta(Counter.class, SimpleCounter.class, false));

        Counter first = Services.get(Counter.class);
        Counter second = Services.get(Counter.class);
        assertNotNull(first);
        assertNotSame(first, second);
        assertEquals(1, first.next());
        assertEquals(2, first.next());
        assertEquals(1, second.next());
    }

    @Test
    public void registerWithoutImplNameRegistersTheDefault() {
        Services.register(Manual.class.getName(), Manual.class, null, new APIMeta(Manual.class, ManualImpl.class, true));

        Manual manual = Services.get(Manual.class);
        assertNotNull(manual);
        assertEquals("manual", manual.name());

        Services.unregister(Manual.class.getName());
        assertNull(Services.get(Manual.class));
    }

    @Test
    public void creatorGivenOnLookupMakesTheInstance() {
        ServiceMap.autoRegister(Greeter.class, "made", new APIMeta(Greeter.class, HelloGreeter.class, false));

        Greeter made = Services.get(Greeter.class, "made", new APICreator() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T create(Class<T> clazz) {
                return (T) new LoudGreeter();
            }
        });
        assertNotNull(made);
        assertEquals("HELLO", made.greet());
    }

    @Test
    public void missingServiceIsReportedToTheListener() {
        final List<String> missing = new ArrayList<>();
        IServiceListener listener = new IServiceListener() {
            @Override
            public void onServiceNotFound(String serviceName, String implName) {
                missing.add(serviceName);
            }
        };
        Services.setServiceListener(listener);

        assertNull(Services.get(Unknown.class));
        assertTrue(missing.contains(Unknown.class.getName()));
    }

    @Test
    public void serviceOfAModuleNotLoadedAsksForTheModule() {
        final List<String> modules = new ArrayList<>();
        IServicePageFaultListener listener = new IServicePageFaultListener() {
            @Override
            public void onNeedDynamicModule(String moduleName, String serviceName, String implName, IModuleLoadCallback callback) {
                modules.add(moduleName + ":" + serviceName);
            }
        };
        Services.setPageFaultListener(listener);
        ServiceMap.autoRegisterModule(InOtherModule.class, "L9_other_module");

        assertNull(Services.get(InOtherModule.class));
        assertEquals(1, modules.size());
        assertEquals("L9_other_module:" + InOtherModule.class.getName(), modules.get(0));
    }
}
