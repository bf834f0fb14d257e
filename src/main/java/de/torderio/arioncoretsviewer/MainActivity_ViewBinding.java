/*
 * Fills MainActivity's _navigation field with a required, type-checked lookup; the one-argument
 * constructor uses the window's decor view as the root. A second unbind call throws.
 */
package de.torderio.arioncoretsviewer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target._navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field '_navigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._navigation = null;
  }
}
