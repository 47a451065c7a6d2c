package com.tencent.ilive.base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room's event bus: modules and components register observers for an event class and post
 * events; a posted event goes to the observers registered for its class, then each event chained
 * after it (see {@link EventChain}) is delivered the same way. Delivery happens on the posting thread.
 * The several verbs the modules use (observe/subscribe/register/addObserver, post/publish/send/
 * dispatch, removeObserver/unsubscribe/unregister) are the same operations.
 */
public class EventBus {

    private final LifecycleOwner owner;

    private final Map<Class<?>, List<Observer<?>>> observers = new HashMap<>();

    public EventBus(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** The page (fragment or activity) whose modules share this bus. */
    public LifecycleOwner getOwner() {
        return owner;
    }

    public <T extends ModuleEventInterface> void observe(Class<T> eventClass, Observer<T> observer) {
        if (eventClass == null || observer == null) {
            return;
        }
        List<Observer<?>> list;
        synchronized (observers) {
            list = observers.get(eventClass);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                observers.put(eventClass, list);
            }
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public <T extends ModuleEventInterface> void subscribe(Class<T> eventClass, Observer<T> observer) {
        observe(eventClass, observer);
    }

    public <T extends ModuleEventInterface> void register(Class<T> eventClass, Observer<T> observer) {
        observe(eventClass, observer);
    }

    public <T extends ModuleEventInterface> void addObserver(Class<T> eventClass, Observer<T> observer) {
        observe(eventClass, observer);
    }

    public <T extends ModuleEventInterface> void removeObserver(Class<T> eventClass, Observer<T> observer) {
        List<Observer<?>> list;
        synchronized (observers) {
            list = observers.get(eventClass);
        }
        if (list != null) {
            list.remove(observer);
        }
    }

    public <T extends ModuleEventInterface> void unsubscribe(Class<T> eventClass, Observer<T> observer) {
        removeObserver(eventClass, observer);
    }

    public <T extends ModuleEventInterface> void unregister(Class<T> eventClass, Observer<T> observer) {
        removeObserver(eventClass, observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends ModuleEventInterface> void post(T event) {
        Set<ModuleEventInterface> delivered = new HashSet<>();
        for (ModuleEventInterface e = event; e != null && delivered.add(e); e = e.getNext()) {
            List<Observer<?>> list;
            synchronized (observers) {
                list = observers.get(e.getClass());
            }
            if (list == null) {
                continue;
            }
            for (Observer observer : list) {
                observer.onChanged(e);
            }
        }
    }

    public <T extends ModuleEventInterface> void publish(T event) {
        post(event);
    }

    public <T extends ModuleEventInterface> void send(T event) {
        post(event);
    }

    public <T extends ModuleEventInterface> void dispatch(T event) {
        post(event);
    }
}
