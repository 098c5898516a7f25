/*
 * Binds the activity_health_counseling_main layout's nine required children to public final
 * fields: an included app bar, a ConstraintLayout, a Group, two ImageViews, a RecyclerView and
 * three TextViews. Both inflate overloads build the tree and hand its root to bind. bind checks
 * each id in order and wraps the app bar include in its own binding. It either returns a fully
 * populated instance or throws, naming the first absent id.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityHealthCounselingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the include's binding, so the app bar's own views are accessed through it rather than
   * through this class.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  @NonNull
  public final ConstraintLayout clConsultWrite;

  /**
   * A ConstraintLayout Group, whose visibility the library applies to the views it references.
   */
  @NonNull
  public final Group gEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final RecyclerView rvHealthConsult;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvWrite;

  private ActivityHealthCounselingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
      @NonNull ConstraintLayout clConsultWrite, @NonNull Group gEmpty, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivWrite, @NonNull RecyclerView rvHealthConsult, @NonNull TextView tvEmpty,
      @NonNull TextView tvError, @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.clConsultWrite = clConsultWrite;
    this.gEmpty = gEmpty;
    this.ivEmpty = ivEmpty;
    this.ivWrite = ivWrite;
    this.rvHealthConsult = rvHealthConsult;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthCounselingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and remains detached until the
    // caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthCounselingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. When attachToParent is
    // true the parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_health_counseling_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthCounselingMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it still holds the id that came back
    // null. For example, if clAppBar through rvHealthConsult are found but tvEmpty is not, the
    // message names tvEmpty, and tvError and tvWrite are never looked up.
    missingId: {
      id = R.id.clAppBar;
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so an absent app bar is reported by this
      // method under its own id.
      LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);

      id = R.id.clConsultWrite;
      ConstraintLayout clConsultWrite = ViewBindings.findChildViewById(rootView, id);
      if (clConsultWrite == null) {
        break missingId;
      }

      id = R.id.gEmpty;
      Group gEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.rvHealthConsult;
      RecyclerView rvHealthConsult = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthConsult == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; otherwise every
      // argument is already known to be non-null.
      return new ActivityHealthCounselingMainBinding((ConstraintLayout) rootView,
          binding_clAppBar, clConsultWrite, gEmpty, ivEmpty, ivWrite, rvHealthConsult, tvEmpty,
          tvError, tvWrite);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
