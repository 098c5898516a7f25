/*
 * Binds the activity_recommender layout to typed references for its button, input field, image and
 * text views. Both inflate overloads load the layout and then call bind. Bind finds eight required
 * child views by id and passes them, with the root, to the private constructor. It throws on the
 * first id it cannot find, so a returned binding always has every field set.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * and cannot change afterwards.
 */
public final class ActivityRecommenderBinding implements ViewBinding {
  /**
   * Bind casts the root to ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btComplete;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final EditText etRecommend;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRecommendError;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the argument order in bind's constructor call, since several
   * parameters share the TextView type and the compiler cannot catch a swap between them.
   */
  private ActivityRecommenderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btComplete,
      @NonNull ConstraintLayout clButton, @NonNull EditText etRecommend,
      @NonNull ImageView ivRecommend, @NonNull TextView tvContent,
      @NonNull TextView tvRecommendError, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btComplete = btComplete;
    this.clButton = clButton;
    this.etRecommend = etRecommend;
    this.ivRecommend = ivRecommend;
    this.tvContent = tvContent;
    this.tvRecommendError = tvRecommendError;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommenderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view. Attaching happens below only
    // on request, so parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_recommender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommenderBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing id is reported.
    int id;
    // Any null lookup breaks here with id set to the failing id. For example, an absent
    // etRecommend stops the checks after btComplete and clButton, and tvContent through tvTitle
    // are never searched.
    missingId: {
      id = R.id.btComplete;
      Button btComplete = ViewBindings.findChildViewById(rootView, id);
      if (btComplete == null) {
        break missingId;
      }

      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.etRecommend;
      EditText etRecommend = ViewBindings.findChildViewById(rootView, id);
      if (etRecommend == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvRecommendError;
      TextView tvRecommendError = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendError == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reachable when all eight lookups succeeded.
      return new ActivityRecommenderBinding((ConstraintLayout) rootView, btComplete, clButton,
          etRecommend, ivRecommend, tvContent, tvRecommendError, tvSkip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception carrying the resource name of the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
