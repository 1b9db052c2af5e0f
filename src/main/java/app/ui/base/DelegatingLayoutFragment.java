/*
 * Fragment that builds its view from createView, stores the layout in delegate and forwards
 * lifecycle events to it. onViewCreated runs the setupLayout hook, then delegate.onCreate, then
 * onRestoreState when a saved bundle exists. Start and resume reach the delegate after super,
 * while pause, stop and view destruction reach it before super.
 */
package app.ui.base;

import kotlin.jvm.internal.Intrinsics;

import viewbase.ItemHolderMarker;
import viewbase.LayoutDelegate;
import viewbase.LifecycleListener;
import viewbase.ViewFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class DelegatingLayoutFragment<LAYOUT extends ItemHolderMarker & LifecycleListener>
    extends Fragment implements ViewFactory {

  public final LayoutDelegate delegate = new LayoutDelegate();

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ItemHolderMarker layout = createView(inflater, container);
    delegate.layout = layout;
    ItemHolderMarker item = delegate.requireLayout();
    View view = item.getItemView();
    return view;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    ItemHolderMarker layout = delegate.requireLayout();
    // Setup comes before delegate.onCreate, the same order DelegatingActivity uses.
    setupLayout(layout, savedInstanceState);
    delegate.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      delegate.onRestoreState(savedInstanceState);
    }
  }

  public void setupLayout(ItemHolderMarker layout, Bundle savedInstanceState) {

  }

  @Override
  public final void onStart() {
    super.onStart();
    delegate.onStart();
  }

  /**
   * Left non-final, unlike the other lifecycle overrides, so subclasses may extend it.
   */
  @Override
  public void onResume() {
    super.onResume();
    delegate.onResume();
  }

  @Override
  public final void onPause() {
    delegate.onPause();
    super.onPause();
  }

  @Override
  public final void onStop() {
    delegate.onStop();
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // The screen is torn down with the fragment's view, as DelegatingActivity does in onDestroy.
    delegate.onDestroy();
    super.onDestroyView();
  }

  /**
   * Writes only the delegate's state into outState; super.onSaveInstanceState is not called.
   */
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    delegate.onSaveState(outState);
  }
}
