/*
 * Delivers each value set on it at most once to each observer that was registered when it was set.
 * observe keeps a per-owner set of wrappers in ownerObservers. setValue arms every wrapper's
 * pending flag before LiveData dispatches, and each wrapper then lets one delivery through. A
 * wrapper created after a setValue starts unarmed, so an observer registered later, such as after
 * a rotation, does not get that value again.
 */
package app.viewmodel2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * MutableLiveData that wraps each observer in a {@link SingleShotObserver} and keeps them
 * per {@link LifecycleOwner}, so they can be removed based on their owner.
 */

public final class OwnerAwareLiveData extends MutableLiveData {

    /**
     * Maps each LifecycleOwner to a concurrent set of its SingleShotObserver wrappers; the
     * concurrent collections let removeObserver remove entries while it iterates over them.
     */
    public final ConcurrentHashMap ownerObservers;

    public OwnerAwareLiveData() {
        ownerObservers = new ConcurrentHashMap();
    }

    @Override
    public final void observe(LifecycleOwner lifecycleOwner, Observer observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        SingleShotObserver singleShotObserver = new SingleShotObserver(observer);
        Object observers = ownerObservers.get(lifecycleOwner);
        if (observers != null) {
            ((Set) observers).add(singleShotObserver);
        } else {
            observers = Collections.newSetFromMap(new ConcurrentHashMap());
            ((Set) observers).add(singleShotObserver);
            ownerObservers.put(lifecycleOwner, observers);
        }
        // LiveData only ever sees the wrapper, not the caller's observer.
        super.observe(lifecycleOwner, singleShotObserver);
    }

    @Override
    public final void removeObserver(Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // A wrapper matches itself, and the caller's own observer matches the wrapper that
        // observe registered for it; a set left empty removes its owner.
        for (Map.Entry entry : (Set<Map.Entry>) ownerObservers.entrySet()) {
            Set set = (Set) entry.getValue();
            boolean removed = set.remove(observer);
            for (Object wrapper : set) {
                if (((SingleShotObserver) wrapper).delegate == observer && set.remove(wrapper)) {
                    super.removeObserver((Observer) wrapper);
                    removed = true;
                }
            }
            // Example: an owner with one wrapper whose delegate is the observer ends with an empty
            // set, so the owner is dropped from the map.
            if (removed && set.isEmpty()) {
                ownerObservers.remove(entry.getKey());
            }
        }
        // Also unregisters the argument itself, in case it was a wrapper or was registered on
        // LiveData directly.
        super.removeObserver(observer);
    }

    @Override
    public final void removeObservers(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        ownerObservers.remove(lifecycleOwner);
        super.removeObservers(lifecycleOwner);
    }

    @Override
    public final void setValue(Object value) {
        // Example: with two owners holding one wrapper each, both flags are set, then
        // super.setValue dispatches and each wrapper forwards the value once and clears its flag.
        Iterator iterator = ownerObservers.entrySet().iterator();
        while (iterator.hasNext()) {
            Iterator wrappers = ((Set) ((Map.Entry) iterator.next()).getValue()).iterator();
            while (wrappers.hasNext()) {
                Observer next = (Observer) wrappers.next();
                if (next instanceof SingleShotObserver) {
                    ((SingleShotObserver) next).pending.set(true);
                }
            }
        }
        super.setValue(value);
    }
}
