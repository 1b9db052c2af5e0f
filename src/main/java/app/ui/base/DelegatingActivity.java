/*
 * Activity whose content comes from createView rather than setContentView, with a LayoutDelegate
 * receiving the lifecycle. onCreate builds the layout, stores it in delegate, installs its item
 * view, runs the setupLayout hook and then calls delegate.onCreate. Later callbacks reach the
 * delegate after super for start, resume and save, and before super for pause, stop and destroy.
 * Restore reaches it before super.
 */
package app.ui.base;

import core.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import viewbase.ItemHolderMarker;
import viewbase.LayoutDelegate;
import viewbase.ViewFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DelegatingActivity extends BaseActivity
    implements ViewFactory {

  public final LayoutDelegate delegate = new LayoutDelegate();


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LayoutInflater inflater = getLayoutInflater();
    Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
    // No parent container exists yet, so createView gets null.
    ItemHolderMarker layout = createView(inflater, null);
    delegate.layout = layout;
    View view = delegate.requireLayout().getItemView();
    // Goes through super because this class's own setContentView overloads all throw.
    super.setContentView(view);
    // setupLayout runs before delegate.onCreate, so subclass setup is applied to the layout before
    // the delegate's create step.
    setupLayout(delegate.requireLayout(), savedInstanceState);
    delegate.onCreate(savedInstanceState);
  }

  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
    delegate.onRestoreState(savedInstanceState);
    super.onRestoreInstanceState(savedInstanceState);
  }

  public void setupLayout(ItemHolderMarker layout, Bundle savedInstanceState) {

  }

  @Override
  public final void onStart() {
    super.onStart();
    delegate.onStart();
  }

  @Override
  public final void onResume() {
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
  public final void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkNotNullParameter(outState, "outState");
    super.onSaveInstanceState(outState);
    delegate.onSaveState(outState);
  }

  @Override
  public final void onDestroy() {
    destroyDelegate();
    super.onDestroy();
  }

  /**
   * Not final, so subclasses can change the teardown; onDestroy calls it before super.onDestroy.
   */
  public void destroyDelegate() {
    delegate.onDestroy();
  }

  /**
   * Every setContentView overload throws, so the content can only come from createView.
   */
  @Override
  public final void setContentView(int layoutResId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void setContentView(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    throw new UnsupportedOperationException();
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(params, "params");
    throw new UnsupportedOperationException();
  }
}
