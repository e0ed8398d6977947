// Stand-in for Forge's EventBus: calls the @SubscribeEvent instance methods of
// registered objects whose parameter accepts the posted event, by
// priority; once an event is cancelled only handlers with receiveCanceled still get it.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps a listener list, sorted by priority, that register and unregister replace with a new copy,
 * so post can read it without locking. Unlike Forge, which registers the static handlers of a
 * Class passed to register, this stub registers only instance methods, so passing a Class adds
 * nothing.
 */
public class EventBus {
    private volatile List<Listener> listeners = new ArrayList<>();

    public synchronized void register(Object target) {
        for (Listener listener : listeners) if (listener.target == target) return;
        List<Listener> updated = new ArrayList<>(listeners);
        Set<String> seen = new HashSet<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                if (subscribe == null || Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0]) || !seen.add(method.getName() + method.getParameterTypes()[0])) continue;
                method.setAccessible(true);
                updated.add(new Listener(target, method, subscribe));
            }
        }
        updated.sort(Comparator.comparing(listener -> listener.subscribe.priority()));
        listeners = updated;
    }

    public synchronized void unregister(Object target) {
        List<Listener> updated = new ArrayList<>(listeners);
        updated.removeIf(listener -> listener.target == target);
        listeners = updated;
    }

    /** Returns whether the event ended up cancelled. */
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (!listener.method.getParameterTypes()[0].isInstance(event) || (event.isCanceled() && !listener.subscribe.receiveCanceled())) continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                if (e.getCause() instanceof Error) throw (Error) e.getCause();
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static final class Listener {
        final Object target;
        final Method method;
        final SubscribeEvent subscribe;

        Listener(Object target, Method method, SubscribeEvent subscribe) {
            this.target = target;
            this.method = method;
            this.subscribe = subscribe;
        }
    }
}
