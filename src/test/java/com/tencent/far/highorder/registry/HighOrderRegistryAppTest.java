package com.tencent.far.highorder.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.far.highorder.internal.HighOrderRegistryManager;
import com.tencent.far.highorder.internal.RegistryEntry;
import com.tencent.news.framework.list.ListItemCreator;
import com.tencent.news.hippy.ui.cell.HippyCellPreloadRegister;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListProviderHelper;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's generated registry table, which HighOrderRegistryManager loads by name: the news list asks it for its
 * list item factories, ordered by their "priority".
 */
@RunWith(RobolectricTestRunner.class)
public class HighOrderRegistryAppTest {

    @Test
    public void newsListGetsEveryItemFactoryOrderedByPriorityWithListItemCreatorLast() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        // As the list adapter asks for them.
        List<ListItemFactory> providers = ListProviderHelper.getProviders();

        // Every registered factory class comes back as an instance (a lookup failure would give an empty list).
        List<RegistryEntry<Class<?>>> classes =
                HighOrderRegistryManager.INSTANCE.getClassInfos(RegListItemRegister.class.getName());
        assertFalse(classes.isEmpty());
        assertEquals(classes.size(), providers.size());
        List<Class<?>> registered = new ArrayList<>();
        for (RegistryEntry<Class<?>> entry : classes) {
            registered.add(entry.value);
        }
        for (ListItemFactory provider : providers) {
            assertTrue(provider.getClass().getName(), registered.remove(provider.getClass()));
        }

        // Ascending priority: the hippy preload register (100) is asked first, the catch-all ListItemCreator
        // (9999, it always yields a holder for an Item) last.
        assertTrue(providers.get(0) instanceof HippyCellPreloadRegister);
        assertTrue(providers.get(providers.size() - 1) instanceof ListItemCreator);
    }
}
