/*
 * Binds the activity_prepare3 layout: a ConstraintLayout root with a bottom container, a
 * LinearLayout, eight RelativeLayouts in two groups of four, two text views and an included top
 * bar. inflate inflates the layout and passes the root to bind. bind resolves every child in field
 * order, wraps the top bar in a TopBarBinding and builds the holder. A child that is not found
 * ends bind with a NullPointerException naming its id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityPrepare3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnBottom;

  @NonNull
  public final LinearLayout llSub;

  /**
   * rl01 to rl04 and rlBox1 to rlBox4 are separate required views, each checked on its own, so all
   * eight must exist in the layout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout rl01;

  @NonNull
  public final RelativeLayout rl02;

  @NonNull
  public final RelativeLayout rl03;

  @NonNull
  public final RelativeLayout rl04;

  @NonNull
  public final RelativeLayout rlBox1;

  @NonNull
  public final RelativeLayout rlBox2;

  @NonNull
  public final RelativeLayout rlBox3;

  @NonNull
  public final RelativeLayout rlBox4;

  /**
   * A nested binding built from the view found under R.id.topBar, not the view itself.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  /**
   * Private; only bind calls it, after all thirteen child lookups have succeeded.
   */
  private ActivityPrepare3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnBottom, @NonNull LinearLayout llSub, @NonNull RelativeLayout rl01,
      @NonNull RelativeLayout rl02, @NonNull RelativeLayout rl03, @NonNull RelativeLayout rl04,
      @NonNull RelativeLayout rlBox1, @NonNull RelativeLayout rlBox2,
      @NonNull RelativeLayout rlBox3, @NonNull RelativeLayout rlBox4, @NonNull TopBarBinding topBar,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.llSub = llSub;
    this.rl01 = rl01;
    this.rl02 = rl02;
    this.rl03 = rl03;
    this.rl04 = rl04;
    this.rlBox1 = rlBox1;
    this.rlBox2 = rlBox2;
    this.rlBox3 = rlBox3;
    this.rlBox4 = rlBox4;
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
  public static ActivityPrepare3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepare3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view, not parent, is what bind receives; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_prepare3, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrepare3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order; a null at any step breaks out and skips the remaining lookups
    // and the constructor.
    missingId: {
      id = R.id.btnBottom;
      ConstraintLayout btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.llSub;
      LinearLayout llSub = ViewBindings.findChildViewById(rootView, id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.rl01;
      RelativeLayout rl01 = ViewBindings.findChildViewById(rootView, id);
      if (rl01 == null) {
        break missingId;
      }

      id = R.id.rl02;
      RelativeLayout rl02 = ViewBindings.findChildViewById(rootView, id);
      if (rl02 == null) {
        break missingId;
      }

      id = R.id.rl03;
      RelativeLayout rl03 = ViewBindings.findChildViewById(rootView, id);
      if (rl03 == null) {
        break missingId;
      }

      id = R.id.rl04;
      RelativeLayout rl04 = ViewBindings.findChildViewById(rootView, id);
      if (rl04 == null) {
        break missingId;
      }

      id = R.id.rlBox1;
      RelativeLayout rlBox1 = ViewBindings.findChildViewById(rootView, id);
      if (rlBox1 == null) {
        break missingId;
      }

      id = R.id.rlBox2;
      RelativeLayout rlBox2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBox2 == null) {
        break missingId;
      }

      id = R.id.rlBox3;
      RelativeLayout rlBox3 = ViewBindings.findChildViewById(rootView, id);
      if (rlBox3 == null) {
        break missingId;
      }

      id = R.id.rlBox4;
      RelativeLayout rlBox4 = ViewBindings.findChildViewById(rootView, id);
      if (rlBox4 == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Kept as a plain View so it can be passed to TopBarBinding.bind; any exception from that
      // call propagates out of this bind as is.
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
      return new ActivityPrepare3Binding((ConstraintLayout) rootView, btnBottom, llSub, rl01, rl02,
          rl03, rl04, rlBox1, rlBox2, rlBox3, rlBox4, binding_topBar, tvInfo1, tvInfo2);
    }
    // For example, with rlBox3 absent, the eight lookups before it succeed, the break happens with
    // id = R.id.rlBox3, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
