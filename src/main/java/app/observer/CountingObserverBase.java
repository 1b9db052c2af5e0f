package app.observer;

import java.util.concurrent.atomic.AtomicInteger;

import queue.SimpleQueue;

/**
 * Integer-state base class whose queue offer operation is not supported.
 */
public abstract class CountingObserverBase extends AtomicInteger implements SimpleQueue {
/**
 * Instances are never used as a queue for input, so any offer call fails at once.
 */
@Override
public final boolean offer(Object obj) {
    throw new UnsupportedOperationException("Should not be called");
}
}
