/*
 * Binds the fragment_vod_content layout, whose root is a NestedScrollView, to eighteen typed
 * child-view fields. These include a RoundedProgressBar from the roundedprogressbar library. Both
 * inflate overloads build the tree and pass it to bind. bind resolves every child id in the order
 * the fields are declared and builds the binding only when all eighteen are found. The first
 * missing id stops the search and is reported by resource name in a NullPointerException. The
 * private constructor only stores references, so bind is the single way to obtain an instance.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import kr.go.tornelin.healthcare.R;

public final class FragmentVodContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivHotContent;

  @NonNull
  public final ImageView ivHotContentCount;

  @NonNull
  public final ImageView ivHotContentDuration;

  @NonNull
  public final ImageView ivLastContent;

  @NonNull
  public final ConstraintLayout llHotContent;

  @NonNull
  public final ConstraintLayout llLastContent;

  @NonNull
  public final ConstraintLayout llLastContentDetail;

  /**
   * main is a child LinearLayout found by lookup like the others, not the root; the root is the
   * NestedScrollView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvContents;

  /**
   * The field's type must match the class declared at this id in the layout. The generic lookup in
   * bind is cast to RoundedProgressBar on assignment, so any other view type throws
   * ClassCastException there.
   */
  @NonNull
  public final RoundedProgressBar sbLastContent;

  @NonNull
  public final TextView tvHotContentCount;

  @NonNull
  public final TextView tvHotContentDuration;

  @NonNull
  public final TextView tvHotContentLabel;

  @NonNull
  public final TextView tvHotContentTitle;

  @NonNull
  public final TextView tvLastContentDesc;

  @NonNull
  public final TextView tvLastContentLabel;

  @NonNull
  public final TextView tvLastContentTime;

  @NonNull
  public final TextView tvLastContentTitle;

  /**
   * Takes the root and the eighteen children in declaration order; bind passes them in that same
   * order, so a new field must be added to both places in matching position.
   */
  private FragmentVodContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivHotContent, @NonNull ImageView ivHotContentCount,
      @NonNull ImageView ivHotContentDuration, @NonNull ImageView ivLastContent,
      @NonNull ConstraintLayout llHotContent, @NonNull ConstraintLayout llLastContent,
      @NonNull ConstraintLayout llLastContentDetail, @NonNull LinearLayout main,
      @NonNull RecyclerView rvContents, @NonNull RoundedProgressBar sbLastContent,
      @NonNull TextView tvHotContentCount, @NonNull TextView tvHotContentDuration,
      @NonNull TextView tvHotContentLabel, @NonNull TextView tvHotContentTitle,
      @NonNull TextView tvLastContentDesc, @NonNull TextView tvLastContentLabel,
      @NonNull TextView tvLastContentTime, @NonNull TextView tvLastContentTitle) {
    this.rootView = rootView;
    this.ivHotContent = ivHotContent;
    this.ivHotContentCount = ivHotContentCount;
    this.ivHotContentDuration = ivHotContentDuration;
    this.ivLastContent = ivLastContent;
    this.llHotContent = llHotContent;
    this.llLastContent = llLastContent;
    this.llLastContentDetail = llLastContentDetail;
    this.main = main;
    this.rvContents = rvContents;
    this.sbLastContent = sbLastContent;
    this.tvHotContentCount = tvHotContentCount;
    this.tvHotContentDuration = tvHotContentDuration;
    this.tvHotContentLabel = tvHotContentLabel;
    this.tvHotContentTitle = tvHotContentTitle;
    this.tvLastContentDesc = tvLastContentDesc;
    this.tvLastContentLabel = tvLastContentLabel;
    this.tvLastContentTime = tvLastContentTime;
    this.tvLastContentTitle = tvLastContentTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and its layout_ attributes yield no
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters from the parent while
    // leaving the attach decision to the branch below.
    View root = inflater.inflate(R.layout.fragment_vod_content, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, so the code after it
    // always sees id set to the first missing view.
    missingId: {
      id = R.id.ivHotContent;
      ImageView ivHotContent = ViewBindings.findChildViewById(rootView, id);
      if (ivHotContent == null) {
        break missingId;
      }

      id = R.id.ivHotContentCount;
      ImageView ivHotContentCount = ViewBindings.findChildViewById(rootView, id);
      if (ivHotContentCount == null) {
        break missingId;
      }

      id = R.id.ivHotContentDuration;
      ImageView ivHotContentDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivHotContentDuration == null) {
        break missingId;
      }

      id = R.id.ivLastContent;
      ImageView ivLastContent = ViewBindings.findChildViewById(rootView, id);
      if (ivLastContent == null) {
        break missingId;
      }

      id = R.id.llHotContent;
      ConstraintLayout llHotContent = ViewBindings.findChildViewById(rootView, id);
      if (llHotContent == null) {
        break missingId;
      }

      id = R.id.llLastContent;
      ConstraintLayout llLastContent = ViewBindings.findChildViewById(rootView, id);
      if (llLastContent == null) {
        break missingId;
      }

      id = R.id.llLastContentDetail;
      ConstraintLayout llLastContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLastContentDetail == null) {
        break missingId;
      }

      // Because findChildViewById searches only below the root, this finds an inner view with id
      // main even when it is nested inside another child.
      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.sbLastContent;
      RoundedProgressBar sbLastContent = ViewBindings.findChildViewById(rootView, id);
      if (sbLastContent == null) {
        break missingId;
      }

      id = R.id.tvHotContentCount;
      TextView tvHotContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotContentCount == null) {
        break missingId;
      }

      id = R.id.tvHotContentDuration;
      TextView tvHotContentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvHotContentDuration == null) {
        break missingId;
      }

      id = R.id.tvHotContentLabel;
      TextView tvHotContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHotContentLabel == null) {
        break missingId;
      }

      id = R.id.tvHotContentTitle;
      TextView tvHotContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotContentTitle == null) {
        break missingId;
      }

      id = R.id.tvLastContentDesc;
      TextView tvLastContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContentDesc == null) {
        break missingId;
      }

      id = R.id.tvLastContentLabel;
      TextView tvLastContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContentLabel == null) {
        break missingId;
      }

      id = R.id.tvLastContentTime;
      TextView tvLastContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContentTime == null) {
        break missingId;
      }

      id = R.id.tvLastContentTitle;
      TextView tvLastContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContentTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a NestedScrollView surfaces as
      // ClassCastException only after every child lookup has passed.
      return new FragmentVodContentBinding((NestedScrollView) rootView, ivHotContent,
          ivHotContentCount, ivHotContentDuration, ivLastContent, llHotContent, llLastContent,
          llLastContentDetail, main, rvContents, sbLastContent, tvHotContentCount,
          tvHotContentDuration, tvHotContentLabel, tvHotContentTitle, tvLastContentDesc,
          tvLastContentLabel, tvLastContentTime, tvLastContentTitle);
    }
    // For example, if only tvLastContentTitle is missing, all seventeen earlier lookups succeed
    // and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
