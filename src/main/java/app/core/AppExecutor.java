package app.core;

import helper.ContextHelper;

import java.util.concurrent.Executors;

public final class AppExecutor
		extends ContextHelper {

	/** Global singleton reference. Uses double-checked locking with synchronized block. */
	public static volatile AppExecutor instance;

	/** Holds either a lock object or the delegate instance. */
	public Object lock;

	/**
	 * Lazily retrieves or creates the singleton instance using double-checked
	 * locking.
	 */
	public static AppExecutor getInstance() {
		// Fast path: reads the volatile field once, without locking.
		final AppExecutor current = instance;
		if (current != null)
			return current;
		synchronized (AppExecutor.class) {
			// Rechecked under the lock so that concurrent first callers create only one instance.
			if (instance == null) {
				final AppExecutor created = new AppExecutor();
				final AppExecutor delegate = new AppExecutor();
				delegate.lock = new Object();
				Executors.newFixedThreadPool(4, new PoolThreadFactory());
				// The published instance's lock is another AppExecutor, whose own lock is a plain
				// Object.
				created.lock = delegate;
				instance = created;
			}
			return instance;
		}
	}
}
