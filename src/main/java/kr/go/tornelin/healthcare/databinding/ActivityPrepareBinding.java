/*
 * Binds the activity_prepare layout: a ConstraintLayout root with a bottom container, two plain
 * views, a RelativeLayout box, two text views and an included top bar. inflate builds the tree and
 * hands its root to bind. bind finds each child in order, wraps the top bar in its own
 * TopBarBinding and builds the holder. The first missing child stops bind, which throws
 * NullPointerException with that id's resource name.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityPrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnBottom;

  /**
   * Typed only as View, so callers get only the base View API; the layout ids are ellipse_1 and
   * ellipse_2, while the field names drop the underscore.
   */
  @NonNull
  public final View ellipse1;

  @NonNull
  public final View ellipse2;

  @NonNull
  public final RelativeLayout rlBox;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private ActivityPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnBottom, @NonNull View ellipse1, @NonNull View ellipse2,
      @NonNull RelativeLayout rlBox, @NonNull TopBarBinding topBar, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.ellipse1 = ellipse1;
    this.ellipse2 = ellipse2;
    this.rlBox = rlBox;
    this.topBar = topBar;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned and bound view is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_prepare, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrepareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnBottom;
      ConstraintLayout btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.ellipse_1;
      View ellipse1 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse1 == null) {
        break missingId;
      }

      id = R.id.ellipse_2;
      View ellipse2 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse2 == null) {
        break missingId;
      }

      id = R.id.rlBox;
      RelativeLayout rlBox = ViewBindings.findChildViewById(rootView, id);
      if (rlBox == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Kept as a plain View so it can be passed to TopBarBinding.bind; an exception thrown there
      // propagates out of this bind directly.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      id = R.id.tvInfo1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityPrepareBinding((ConstraintLayout) rootView, btnBottom, ellipse1, ellipse2,
          rlBox, binding_topBar, tvInfo1, tvInfo2);
    }
    // For example, if tvInfo2 is absent, the six lookups before it succeed, including the nested
    // top bar bind, and the message names tvInfo2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
