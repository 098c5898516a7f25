/*
 * Binds the activity_prepare2 layout: a ConstraintLayout root holding a bottom container, three
 * images, two text views and an included top bar. inflate builds the view tree and passes its root
 * to bind. bind finds each required child in turn and wraps the top bar view in its own
 * TopBarBinding before building the holder. The first lookup that finds nothing stops bind, which
 * then throws a NullPointerException naming that id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityPrepare2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnBottom;

  @NonNull
  public final ImageView ivPhone1;

  @NonNull
  public final ImageView ivPhone2;

  @NonNull
  public final ImageView ivWifi;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.topBar.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private ActivityPrepare2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnBottom, @NonNull ImageView ivPhone1, @NonNull ImageView ivPhone2,
      @NonNull ImageView ivWifi, @NonNull TopBarBinding topBar, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.ivPhone1 = ivPhone1;
    this.ivPhone2 = ivPhone2;
    this.ivWifi = ivWifi;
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
  public static ActivityPrepare2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepare2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind always receives the layout's own root; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_prepare2, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrepare2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnBottom;
      ConstraintLayout btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.ivPhone1;
      ImageView ivPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone1 == null) {
        break missingId;
      }

      id = R.id.ivPhone2;
      ImageView ivPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone2 == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Kept as a plain View because it is handed to TopBarBinding.bind; any exception from that
      // call propagates out of this bind unchanged instead of going through the missingId path.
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
      return new ActivityPrepare2Binding((ConstraintLayout) rootView, btnBottom, ivPhone1, ivPhone2,
          ivWifi, binding_topBar, tvInfo1, tvInfo2);
    }
    // Reports the first absent view in lookup order. For example, with ivWifi missing, btnBottom,
    // ivPhone1 and ivPhone2 were already found, and the message names ivWifi's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
