/*
 * Gives subclasses an androidx Lifecycle backed by one LifecycleRegistry. getLifecycle always
 * returns it, so observers see the CREATED and DESTROYED states set by the two mark methods.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BaseLifecycleOwner implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void markCreated(Event event) {
        LifecycleRegistry registry = lifecycleRegistry;
        try {
            // setCurrentState moves the registry to the target state and dispatches the events in
            // between to registered observers. The guard skips the call when the registry is
            // already in that state.
            if (registry.getCurrentState() != Lifecycle.State.CREATED) {
                registry.setCurrentState(Lifecycle.State.CREATED);
            }
        } catch (Exception ignore) {
            // 状态切换失败时忽略
        }
    }

    public void markDestroyed(Event event) {
        LifecycleRegistry registry = lifecycleRegistry;
        try {
            if (registry.getCurrentState() != Lifecycle.State.DESTROYED) {
                registry.setCurrentState(Lifecycle.State.DESTROYED);
            }
        } catch (Exception ignore) {
            // 状态切换失败时忽略
        }
    }
}
