/*
 * Binds the fragment_sound_tab_content layout, whose root is a NestedScrollView, to typed final
 * fields so callers reach each child view without repeated lookups. Both inflate methods end in
 * bind, and bind can also be given a root that was inflated elsewhere. bind looks up all
 * twenty-three child views by ID in a fixed order and calls the private constructor only when
 * every one is found. Otherwise it throws an exception naming the first absent ID. A built
 * instance holds only these final references, so they stay fixed for its lifetime.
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

/**
 * Implements ViewBinding so that generic code can get the root through getRoot without knowing the
 * layout. Instances come only from bind, because the constructor is private.
 */
public final class FragmentSoundTabContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. getRoot narrows
   * its return type to NestedScrollView, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivHotContent;

  @NonNull
  public final ImageView ivLastContent;

  @NonNull
  public final ConstraintLayout llHotContent;

  @NonNull
  public final ConstraintLayout llLastContent;

  @NonNull
  public final ConstraintLayout llLastContentDetail;

  @NonNull
  public final ConstraintLayout llTimeAndFavorite;

  /**
   * Found by its own ID among the root's descendants, so this LinearLayout is a different view
   * from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvContents;

  /**
   * Typed as the RoundedProgressBar widget from the com.mackhartley library. If a view of another
   * type carries this ID, bind fails with ClassCastException rather than with the missing-view
   * message.
   */
  @NonNull
  public final RoundedProgressBar sbLastContent;

  @NonNull
  public final TextView tvCategoryDesc;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvHotContentLabel;

  @NonNull
  public final TextView tvHotContentLabelTop;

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

  private FragmentSoundTabContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivDuration, @NonNull ImageView ivFavorite, @NonNull ImageView ivHotContent,
      @NonNull ImageView ivLastContent, @NonNull ConstraintLayout llHotContent,
      @NonNull ConstraintLayout llLastContent, @NonNull ConstraintLayout llLastContentDetail,
      @NonNull ConstraintLayout llTimeAndFavorite, @NonNull LinearLayout main,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvContents,
      @NonNull RoundedProgressBar sbLastContent, @NonNull TextView tvCategoryDesc,
      @NonNull TextView tvCategoryTitle, @NonNull TextView tvDuration, @NonNull TextView tvFavorite,
      @NonNull TextView tvHotContentLabel, @NonNull TextView tvHotContentLabelTop,
      @NonNull TextView tvHotContentTitle, @NonNull TextView tvLastContentDesc,
      @NonNull TextView tvLastContentLabel, @NonNull TextView tvLastContentTime,
      @NonNull TextView tvLastContentTitle) {
    this.rootView = rootView;
    this.ivDuration = ivDuration;
    this.ivFavorite = ivFavorite;
    this.ivHotContent = ivHotContent;
    this.ivLastContent = ivLastContent;
    this.llHotContent = llHotContent;
    this.llLastContent = llLastContent;
    this.llLastContentDetail = llLastContentDetail;
    this.llTimeAndFavorite = llTimeAndFavorite;
    this.main = main;
    this.rvCategory = rvCategory;
    this.rvContents = rvContents;
    this.sbLastContent = sbLastContent;
    this.tvCategoryDesc = tvCategoryDesc;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvDuration = tvDuration;
    this.tvFavorite = tvFavorite;
    this.tvHotContentLabel = tvHotContentLabel;
    this.tvHotContentLabelTop = tvHotContentLabelTop;
    this.tvHotContentTitle = tvHotContentTitle;
    this.tvLastContentDesc = tvLastContentDesc;
    this.tvLastContentLabel = tvLastContentLabel;
    this.tvLastContentTime = tvLastContentTime;
    this.tvLastContentTitle = tvLastContentTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root reference that was handed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentSoundTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build layout params for the
    // root from. Use the three-argument form when the view will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root while still using parent to
    // build its layout params. With true it would return parent instead, and the cast to
    // NestedScrollView in bind would fail.
    View root = inflater.inflate(R.layout.fragment_sound_tab_content, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose type is NestedScrollView. Lookups search the root's
   * descendants, and each found view waits in a local until all of them are found.
   */
  @NonNull
  public static FragmentSoundTabContentBinding bind(@NonNull View rootView) {
    // On a missing view, "id" holds the ID that could not be found.
    int id;
    // The labeled block lets every failed lookup jump to the error path with a single break.
    // Control cannot fall off the block's end, because the block ends in a return.
    missingId: {
      // Lookups follow field order and stop at the first null. If both ivFavorite and tvDuration
      // were absent, the message would name ivFavorite, checked second, and tvDuration would never
      // be searched.
      id = R.id.ivDuration;
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivHotContent;
      ImageView ivHotContent = ViewBindings.findChildViewById(rootView, id);
      if (ivHotContent == null) {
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

      id = R.id.llTimeAndFavorite;
      ConstraintLayout llTimeAndFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llTimeAndFavorite == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      // The type check happens when the found view is assigned here, so a wrong widget type stops
      // bind at this step before any later ID is searched.
      id = R.id.sbLastContent;
      RoundedProgressBar sbLastContent = ViewBindings.findChildViewById(rootView, id);
      if (sbLastContent == null) {
        break missingId;
      }

      id = R.id.tvCategoryDesc;
      TextView tvCategoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryDesc == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvHotContentLabel;
      TextView tvHotContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHotContentLabel == null) {
        break missingId;
      }

      id = R.id.tvHotContentLabelTop;
      TextView tvHotContentLabelTop = ViewBindings.findChildViewById(rootView, id);
      if (tvHotContentLabelTop == null) {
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

      // The root is cast only after all lookups pass. A root of the wrong type therefore raises
      // ClassCastException, not the missing-view error.
      return new FragmentSoundTabContentBinding((NestedScrollView) rootView, ivDuration, ivFavorite,
          ivHotContent, ivLastContent, llHotContent, llLastContent, llLastContentDetail,
          llTimeAndFavorite, main, rvCategory, rvContents, sbLastContent, tvCategoryDesc,
          tvCategoryTitle, tvDuration, tvFavorite, tvHotContentLabel, tvHotContentLabelTop,
          tvHotContentTitle, tvLastContentDesc, tvLastContentLabel, tvLastContentTime,
          tvLastContentTitle);
    }
    // Reached only through a break. getResourceName gives the full resource name, for example
    // "kr.go.tornelin.healthcare:id/ivFavorite" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. The caller gets either a fully filled instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
