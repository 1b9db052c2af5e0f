/*
 * Fragment built on AppFragment that takes its view from createView and drives the layout through
 * delegate. Once the view exists, delegate.onCreate runs, and onRestoreState follows only when a
 * saved bundle is present. Unlike DelegatingLayoutFragment, it offers no setupLayout hook.
 */
package app.ui.base;

import core.AppFragment;

import kotlin.jvm.internal.Intrinsics;

import viewbase.ItemHolderMarker;
import viewbase.LayoutDelegate;
import viewbase.LifecycleListener;
import viewbase.ViewFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hosts a layout from createView and forwards lifecycle events to delegate.
 */
public abstract class DelegatingFragment<LAYOUT extends ItemHolderMarker & LifecycleListener>
    extends AppFragment implements ViewFactory {

  public final LayoutDelegate delegate = new LayoutDelegate();


  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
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
    delegate.requireLayout();
    delegate.onCreate(savedInstanceState);
    // Restore runs after onCreate and only for a non-null bundle, so a fresh start skips it.
    if (savedInstanceState != null) {
      delegate.onRestoreState(savedInstanceState);
    }
  }


  @Override
  public final void onStart() {
    super.onStart();
    delegate.onStart();
  }

  /**
   * Does not call super.onResume; it sets the inherited called field directly before forwarding,
   * and onPause does the same after forwarding.
   */
  @Override
  public final void onResume() {
    called = true;
    delegate.onResume();
  }

  @Override
  public final void onPause() {
    delegate.onPause();
    called = true;
  }

  @Override
  public final void onStop() {
    delegate.onStop();
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // The layout is torn down with the fragment's view, as DelegatingLayoutFragment does.
    delegate.onDestroy();
    super.onDestroyView();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // super saves first, then the delegate adds its state to the same bundle.
    super.onSaveInstanceState(outState);
    delegate.onSaveState(outState);
  }
}
