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
		final AppExecutor appExecutor = instance;
		if (appExecutor != null)
			return appExecutor;
		synchronized (AppExecutor.class) {
			// Rechecked under the lock so that concurrent first callers create only one instance.
			if (instance == null) {
				final AppExecutor appExecutor2 = new AppExecutor();
				final AppExecutor appExecutor3 = new AppExecutor();
				appExecutor3.lock = new Object();
				Executors.newFixedThreadPool(4, new PoolThreadFactory());
				// The published instance's lock is another AppExecutor, whose own lock is a plain
				// Object.
				appExecutor2.lock = appExecutor3;
				instance = appExecutor2;
			}
			return instance;
		}
	}
}
