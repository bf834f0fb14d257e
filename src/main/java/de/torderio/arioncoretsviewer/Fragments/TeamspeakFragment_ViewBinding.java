/*
 * Fills TeamspeakFragment's four view fields by looking up their ids under the given root, with a
 * required, type-checked lookup that fails when a view is absent or of the wrong class. The unbind
 * method nulls the same fields and drops its target, so it can run only once per binding. The
 * fragment gets this through ButterKnife.bind in onCreateView.
 */
package de.torderio.arioncoretsviewer.Fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.torderio.arioncoretsviewer.R;

public class TeamspeakFragment_ViewBinding implements Unbinder {
  private TeamspeakFragment target;

  public TeamspeakFragment_ViewBinding(TeamspeakFragment target, View source) {
    this.target = target;

    target._container = Utils.findRequiredViewAsType(source, R.id.container, "field '_container'", RelativeLayout.class);
    target._refreshSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field '_refreshSwipe'", SwipeRefreshLayout.class);
    target._scrollViewRoot = Utils.findRequiredViewAsType(source, R.id.scroll_view_root, "field '_scrollViewRoot'", ScrollView.class);
    target._progressBarStartupLoading = Utils.findRequiredViewAsType(source, R.id.progressBar_start_loading, "field '_progressBarStartupLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TeamspeakFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._container = null;
    target._refreshSwipe = null;
    target._scrollViewRoot = null;
    target._progressBarStartupLoading = null;
  }
}
