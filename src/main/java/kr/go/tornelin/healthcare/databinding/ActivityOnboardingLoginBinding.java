/*
 * Holds the views of the activity_onboarding_login layout, whose root is a ConstraintLayout, in
 * typed, non-null fields. Either inflate overload inflates the layout and passes its root to bind,
 * or a caller can bind an existing tree directly. bind looks up seven child IDs in order and
 * throws NullPointerException at the first one it cannot find. The public rootView field and the
 * private rootView_ returned by getRoot are the same root object. This class only holds references
 * and sets up no pager adapter or indicator link.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.go.tornelin.healthcare.R;

import me.relex.circleindicator.CircleIndicator3;

public final class ActivityOnboardingLoginBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as the public rootView field below.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btAuditLogin;

  @NonNull
  public final Button btLoginStart;

  @NonNull
  public final CircleIndicator3 idProfile;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Taken from the root view by a cast, not by an ID lookup, so bind has no lookup that can fail
   * for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpProfile;

  private ActivityOnboardingLoginBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btAuditLogin, @NonNull Button btLoginStart,
      @NonNull CircleIndicator3 idProfile, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpProfile) {
    this.rootView_ = rootView_;
    this.btAuditLogin = btAuditLogin;
    this.btLoginStart = btLoginStart;
    this.idProfile = idProfile;
    this.ivLogo = ivLogo;
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vpProfile = vpProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. false stops the inflater from attaching the root,
    // which the next step does by hand if asked.
    View root = inflater.inflate(R.layout.activity_onboarding_login, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break the code past this block can name the
    // view that was not found.
    missingId: {
      id = R.id.btAuditLogin;
      Button btAuditLogin = ViewBindings.findChildViewById(rootView, id);
      if (btAuditLogin == null) {
        break missingId;
      }

      id = R.id.btLoginStart;
      Button btLoginStart = ViewBindings.findChildViewById(rootView, id);
      if (btLoginStart == null) {
        break missingId;
      }

      id = R.id.idProfile;
      CircleIndicator3 idProfile = ViewBindings.findChildViewById(rootView, id);
      if (idProfile == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast runs after four lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before tvDescription, tvTitle and vpProfile are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpProfile;
      ViewPager2 vpProfile = ViewBindings.findChildViewById(rootView, id);
      if (vpProfile == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root is passed twice, as rootView_ and
      // as the cast first argument.
      return new ActivityOnboardingLoginBinding((ConstraintLayout) rootView, btAuditLogin,
          btLoginStart, idProfile, ivLogo, rootView_, tvDescription, tvTitle, vpProfile);
    }
    // For example, if tvTitle is absent, the lookups up to tvDescription succeed, id is left as
    // R.id.tvTitle, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
