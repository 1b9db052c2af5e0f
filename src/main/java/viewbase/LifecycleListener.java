/*
 * Lifecycle callbacks plus bundle save and restore, relayed by LifecycleDispatcher and
 * LayoutDelegate.
 */
package viewbase;

import android.os.Bundle;

public interface LifecycleListener {
    void onCreate(Bundle savedState);

    void onDestroy();

    void onPause();

    void onResume();

    void onSaveState(Bundle outState);

    void onRestoreState(Bundle savedState);

    void onStart();

    void onStop();
}
