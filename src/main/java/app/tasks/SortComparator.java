/*
 * Comparator whose ordering depends on kind. Kind 0 orders byte arrays, kind 1 orders LayoutItems,
 * kind 2 orders PriorityItems by ascending order, and any other kind orders Views by descending Z.
 * Each kind casts both arguments, so the sorted collection must hold only the type its kind
 * expects.
 */
package app.tasks;

import app.layout.LayoutItem;
import app.priority.PriorityItem;

import android.view.View;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                byte[] arr1 = (byte[]) obj;
                byte[] arr2 = (byte[]) obj2;

                // Shorter arrays sort first regardless of content. Arrays of equal length compare
                // bytes as signed values, so {-1} comes before {1} because -1 - 1 = -2.
                if (arr1.length == arr2.length) {
                    for (int i = 0; i < arr1.length; i++) {
                        byte b = arr1[i];
                        byte b2 = arr2[i];
                        if (b != b2) {
                            return b - b2;
                        }
                    }
                    return 0;
                }
                return arr1.length - arr2.length;
            }

            case 1: {
                LayoutItem layoutTask = (LayoutItem) obj;
                LayoutItem layoutTask2 = (LayoutItem) obj2;
                int i = -1;

                // Items with a view come first, then immediate items before non-immediate ones,
                // then higher velocity, then smaller distance. For example, velocities 5 and 3
                // give 3 - 5 = -2, which puts the velocity-5 item first.
                if ((layoutTask.view == null) != (layoutTask2.view == null)) {
                    if (layoutTask.view == null) {
                        i = 1;
                    }
                    return i;
                } else if (layoutTask.immediate != layoutTask2.immediate) {
                    return !layoutTask.immediate ? 1 : -1;
                } else {
                    int byVelocity = layoutTask2.velocity - layoutTask.velocity;
                    if (byVelocity != 0) {
                        return byVelocity;
                    }
                    int byDistance = layoutTask.distance - layoutTask2.distance;
                    if (byDistance != 0) {
                        return byDistance;
                    }
                    return 0;
                }
            }

            case 2: {
                PriorityItem item = (PriorityItem) obj;
                PriorityItem item2 = (PriorityItem) obj2;

                // Ascending by order: 2 sorts before 7 because 2 - 7 = -5.
                return item.order - item2.order;
            }

            default: {
                View b = (View) obj;
                View b2 = (View) obj2;
                float z = b.getZ();
                float z2 = b2.getZ();
                // Higher Z sorts first, so a view at Z 8 comes before one at Z 2; equal Z returns
                // 0.
                if (z > z2) {
                    return -1;
                }
                return z < z2 ? 1 : 0;
            }
        }
    }
}
