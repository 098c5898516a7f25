/*
 * Binds the layout whose root is a NestedScrollView and exposes a fragment container, a
 * LinearLayout and three text views. inflate inflates the layout and hands the root to bind. bind
 * checks the five children in order and either builds the binding or throws with the resource name
 * of the first one missing.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogSp02Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bind only checks that this container exists. Any fragment placed in it is added by the caller.
   */
  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeek;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view.
   */
  private FragmentWatchLogSp02Binding(@NonNull NestedScrollView rootView,
      @NonNull FragmentContainerView fcv, @NonNull LinearLayout main, @NonNull TextView tvDay,
      @NonNull TextView tvMonth, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.fcv = fcv;
    this.main = main;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView itself, the same instance for the binding's whole life.
    return rootView;
  }

  @NonNull
  public static FragmentWatchLogSp02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogSp02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The root is then added once,
    // below, and bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_watch_log_sp02, parent, false);
    // parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLogSp02Binding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, leaves the block with its id.
    int id;
    // On a break, id is the one just tried. For example, it is R.id.main if fcv was found but main
    // was not.
    missingId: {
      id = R.id.fcv;
      FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a NestedScrollView.
      return new FragmentWatchLogSp02Binding((NestedScrollView) rootView, fcv, main, tvDay, tvMonth,
          tvWeek);
    }
    // Resolves the failing id to its resource name so the exception message names the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
