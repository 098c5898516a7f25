/*
 * Wraps the views of the activity_administrative_term_agree layout so callers read them through
 * final fields instead of repeated lookups. Either inflate overload creates the layout and passes
 * its root to bind. bind finds thirteen required descendants by id, wraps the app bar view in its
 * own binding, and builds the instance through the private constructor. bind can also be called
 * directly on a tree inflated elsewhere, as long as its root is a ConstraintLayout. An instance
 * holds nothing but these references, all set once at construction.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityAdministrativeTermAgreeBinding implements ViewBinding {
  /**
   * Root of the layout and the only view not found by id; bind casts the view it was given and
   * getRoot hands this back, for example to setContentView or to add it to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included app bar rather than a raw view, so the app bar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * Held as the Guideline type, so its position setters can be called without a cast even though a
   * guideline draws nothing.
   */
  @NonNull
  public final Guideline gEnd;

  @NonNull
  public final Guideline gStart;

  @NonNull
  public final TextView tvBody1;

  @NonNull
  public final TextView tvBody2;

  @NonNull
  public final TextView tvBody3;

  @NonNull
  public final TextView tvBody4;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final TextView tvHeader4;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityAdministrativeTermAgreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar, @NonNull Guideline gEnd,
      @NonNull Guideline gStart, @NonNull TextView tvBody1, @NonNull TextView tvBody2,
      @NonNull TextView tvBody3, @NonNull TextView tvBody4, @NonNull TextView tvFooter,
      @NonNull TextView tvHeader1, @NonNull TextView tvHeader2, @NonNull TextView tvHeader3,
      @NonNull TextView tvHeader4, @NonNull View vDivider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.gEnd = gEnd;
    this.gStart = gStart;
    this.tvBody1 = tvBody1;
    this.tvBody2 = tvBody2;
    this.tvBody3 = tvBody3;
    this.tvBody4 = tvBody4;
    this.tvFooter = tvFooter;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHeader4 = tvHeader4;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the inflated root has no
   * layout params until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAdministrativeTermAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdministrativeTermAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the root itself, which
    // bind needs; a non-null parent still supplies layout params. When attachToParent is true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_administrative_term_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdministrativeTermAgreeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Reached only once the app bar view exists; its own children are checked by the nested
      // binding's bind, not here.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.gEnd;
      Guideline gEnd = ViewBindings.findChildViewById(rootView, id);
      if (gEnd == null) {
        break missingId;
      }

      id = R.id.gStart;
      Guideline gStart = ViewBindings.findChildViewById(rootView, id);
      if (gStart == null) {
        break missingId;
      }

      id = R.id.tvBody1;
      TextView tvBody1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBody1 == null) {
        break missingId;
      }

      id = R.id.tvBody2;
      TextView tvBody2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBody2 == null) {
        break missingId;
      }

      id = R.id.tvBody3;
      TextView tvBody3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBody3 == null) {
        break missingId;
      }

      id = R.id.tvBody4;
      TextView tvBody4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBody4 == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvHeader1;
      TextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvHeader3;
      TextView tvHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tvHeader4;
      TextView tvHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader4 == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // thirteen ids were found beneath it.
      return new ActivityAdministrativeTermAgreeBinding((ConstraintLayout) rootView, binding_appbar,
          gEnd, gStart, tvBody1, tvBody2, tvBody3, tvBody4, tvFooter, tvHeader1, tvHeader2,
          tvHeader3, tvHeader4, vDivider);
    }
    // Reached only through a break. The id becomes its resource name for a readable message, such
    // as "kr.go.tornelin.healthcare:id/tvFooter".
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups after the missing one are never made, so only the first absent view is named:
    // with gStart and tvFooter both missing, the message names gStart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
