/*
 * Checks bottom navigation menu items to match a destination while holding the view only weakly.
 * For each menu item it walks the chain from the given destination through each node's c field,
 * and it checks the item whose id equals some node's d field. Once the view has been collected, it
 * removes itself from the controller's l collection instead.
 */
package app.nav.bottom;

import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.l_2;
import androidx.navigation.o_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

public final class BottomNavSelectionSync {

  public final o_2 controller;
  public final WeakReference<BottomNavigationView> viewRef;

  public BottomNavSelectionSync(
      WeakReference<BottomNavigationView> viewRef,
      o_2 controller) {
    this.viewRef = viewRef;
    this.controller = controller;
  }

  public final void syncMenuSelection(l_2 destination) {
    BottomNavigationView view = viewRef.get();
    if (view == null) {
      controller.l.remove(this);
      return;
    }
    Menu menu = view.getMenu();
    int size = menu.size();
    for (int index = 0; index < size; index++) {
      MenuItem item = menu.getItem(index);
      l_2 current = destination;
      int id = item.getItemId();
      int menuId;
      do {
        menuId = current.d;
        if (menuId == id) {
          break;
        }
        current = current.c;
      } while (current != null);
      // After the loop, menuId equals id only on a break, since a full walk ends holding the last
      // node's d, which did not match.
      if (menuId == id) {
        item.setChecked(true);
      }
    }
  }
}
