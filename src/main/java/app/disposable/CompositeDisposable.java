/*
 * Tracks a group of Disposable objects so that one dispose call releases them all. When type is 0
 * they are kept in an open-addressing DisposableTable, and for any other type in a LinkedList.
 * add, remove and dispose each check the volatile isDisposed flag first and check it again inside
 * a lock on this object, so the storage is created, changed and detached only under that lock.
 * Once disposed, the container stays empty: later adds dispose their argument at once and removes
 * return false.
 */
package app.disposable;

import app.layout.DisposableTable;

import support.ContextHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import schedule.ScheduledDisposable;

import errors.ExceptionHelper;

import errors.CompositeException;

public final class CompositeDisposable implements Disposable {
    /**
     * Set once at construction and switched on by every method: 0 selects the hash table and any
     * other value selects the linked list.
     */
    public final int type;

    /**
     * Volatile so the unlocked fast-path checks see a dispose made on another thread; it only ever
     * changes from false to true.
     */
    public volatile boolean isDisposed;
    /**
     * Null, a DisposableTable or a LinkedList depending on type; created lazily by the first add
     * and set back to null by dispose.
     */
    public Object disposables;

    public CompositeDisposable(int type) {
        this.type = type;
    }

    public final boolean add(Disposable disposable) {
        switch (this.type) {
            case 0:{
                // When already disposed the lock is skipped and the item is disposed below instead
                // of stored; the second check inside the lock covers a dispose that races in
                // between.
                if (!isDisposed) {
                    synchronized (this) {
                        if (!isDisposed) {
                            DisposableTable set = (DisposableTable) disposables;
                            if (set == null) {
                                set = new DisposableTable();
                                // capacity is the next power of two above 15, filled up to 75%
                                int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
                                set.mask = capacity - 1;
                                set.maxSize = (int) (0.75F * capacity);
                                set.entries = new Object[capacity];
                                disposables = set;
                            }
                            set.insert(disposable);
                            return true;
                        }
                    }
                }
                // Reached only when the container is disposed, so the item is released
                // immediately, and false tells the caller it was not stored.
                disposable.dispose();
                return false;
            }
            default:{
                if (!isDisposed) {
                    synchronized (this) {
                        if (!isDisposed) {
                            // Duplicates can be stored here because LinkedList.add does not look
                            // for an existing entry.
                            List<Disposable> cache = (LinkedList<Disposable>) disposables;
                            if (cache == null) {
                                cache = new LinkedList<>();
                                this.disposables = cache;
                            }
                            cache.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
            }
        }
    }

    /**
     * Disposes each Disposable slot in the table's entry array, skipping empty slots, and keeps
     * going after a failure so one failing item does not stop the rest. Each error is logged and
     * collected. After the loop a single error is rethrown through ExceptionHelper.wrapOrThrow and
     * several are thrown together as a CompositeException. A null table does nothing.
     */
    public static void disposeAll(DisposableTable set) {
        if (set == null) {
            return;
        }
        List<Throwable> list = null;
        Object[] instances = (Object[]) set.entries;
        for (Object o : instances) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable e) {
                    ContextHelper.logError(e);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(e);
                }
            }
        }
        if (list != null) {
            if (list.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(list.get(0));
            }
            throw new CompositeException(list);
        }
    }

    public final boolean remove(Disposable disposable) {
        switch (this.type) {
            case 0:{
                // Unlike add, a null argument is rejected up front with a NullPointerException.
                Objects.requireNonNull(disposable, "disposable is null");
                if (!isDisposed) {
                    synchronized (this) {
                        if (!isDisposed) {
                            DisposableTable set = (DisposableTable) disposables;
                            if (set != null) {
                                Object[] entries = (Object[]) set.entries;
                                int mask = set.mask;
                                // spread the hash code before masking, then probe linearly
                                int index = disposable.hashCode();
                                int hash = index * -1640531527;
                                index = hash;

                                // Folding the high half into the low half lets bits above the mask
                                // affect the slot; with mask 15 only the low four bits of the
                                // folded hash pick the first slot.
                                index ^= index >>> 16;
                                index = index & mask;
                                Object current = entries[index];
                                if (current != null) {
                                    if (!current.equals(disposable)) {
                                        // Linear probing wraps around: from slot 15 with mask 15
                                        // the next slot is (15 + 1) & 15 = 0.
                                        index = (index + 1) & mask;
                                        while (true) {
                                            current = entries[index];
                                            // An empty slot ends the probe run, so the item is not
                                            // in the table.
                                            if (current == null) {

                                                return false;
                                            }
                                            if (current.equals(disposable)) {
                                                break;
                                            }
                                            index = (index + 1) & mask;
                                        }
                                    }
                                    // removeEntry is given the found slot together with the entry
                                    // array and mask it works on.
                                    set.removeEntry(index, entries, mask);
                                    return true;
                                }
                            }
                            // No table yet means nothing was ever added.
                            return false;
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
            default:{
                Objects.requireNonNull(disposable, "Disposable item is null");
                if (!isDisposed) {
                    synchronized (this) {
                        if (!isDisposed) {
                            LinkedList<Disposable> set = (LinkedList<Disposable>) disposables;
                            if (set != null) {
                                // LinkedList.remove drops only the first element equal to the
                                // argument, so an item added twice leaves one copy behind.
                                return set.remove(disposable);
                            }
                        } else {
                            return false;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Disposes the item only if remove actually found and removed it, so an item not in this
     * container, or any item once the container is disposed, is left untouched; both type branches
     * behave the same.
     */
    public final boolean removeAndDispose(Disposable disposable) {
        switch (this.type) {
            case 0:{
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            }
            default:{
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final void dispose() {
        switch (this.type) {
            case 0:{
                if (!isDisposed) {
                    DisposableTable set;
                    synchronized (this) {
                        if (isDisposed) {
                            return;
                        }
                        // The flag is set and the storage detached under the lock, but the items
                        // are disposed after leaving it. Their dispose code therefore runs without
                        // this object's monitor held, and a second dispose call returns early.
                        isDisposed = true;
                        set = (DisposableTable) disposables;
                        disposables = null;
                    }
                    disposeAll(set);
                }
                return;
            }
            default:{
                if (isDisposed) {
                    return;
                }
                List<Disposable> set;
                synchronized (this) {
                    if (isDisposed) {
                        return;
                    }
                    isDisposed = true;
                    // Items are disposed in insertion order, with the same log, collect and
                    // rethrow handling as disposeAll.
                    set = (LinkedList<Disposable>) disposables;
                    disposables = null;
                }
                List<Throwable> list = null;
                if (set != null) {
                    for (Disposable o : set) {
                        try {
                            o.dispose();
                        } catch (Throwable e) {
                            ContextHelper.logError(e);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(e);
                        }
                    }
                    if (list != null) {
                        if (list.size() == 1) {
                            throw ExceptionHelper.wrapOrThrow(list.get(0));
                        }
                        throw new CompositeException(list);
                    }
                } else {
                    return;
                }
            }
        }
    }
}
