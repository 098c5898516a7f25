/*
 * Binds the views of the fragment_sound_player layout, whose root is a ConstraintLayout, to final
 * fields. Both inflate overloads funnel into bind, which fetches twenty-one child views by id one
 * after another. It hands them, with the cast root, to the private constructor. Lookups stop at
 * the first absent id, and bind then throws a NullPointerException naming that id, so a caller
 * never gets a binding with a null field. The order of the lookups only decides which id is
 * reported when several are absent.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentSoundPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clController;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Declared and looked up as ConstraintLayout, so if the view with id llLike is of another type,
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llLike;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Only bind calls this, after every lookup succeeded, so the non-null annotations hold for each
   * field.
   */
  private FragmentSoundPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clController,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clSeekbar,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivLike, @NonNull ImageView ivNext,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull ImageView ivPrevious,
      @NonNull ImageView ivRepeat, @NonNull ImageView ivShuffle, @NonNull ImageView ivThumbnail,
      @NonNull ConstraintLayout llLike, @NonNull SeekBar seekbar, @NonNull TextView tvLike,
      @NonNull TextView tvNum, @NonNull TextView tvRunTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalTime, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clController = clController;
    this.clInfo = clInfo;
    this.clSeekbar = clSeekbar;
    this.clTop = clTop;
    this.ivLike = ivLike;
    this.ivNext = ivNext;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPrevious = ivPrevious;
    this.ivRepeat = ivRepeat;
    this.ivShuffle = ivShuffle;
    this.ivThumbnail = ivThumbnail;
    this.llLike = llLike;
    this.seekbar = seekbar;
    this.tvLike = tvLike;
    this.tvNum = tvNum;
    this.tvRunTime = tvRunTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller then adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sound_player, parent, false);
    // A true attachToParent requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is assigned before each search, so when a lookup returns null the break leaves id
    // pointing at that view. If clBottom through clTop are found but ivLike is not, id equals
    // R.id.ivLike at the break, and the thrown message names ivLike without checking the remaining
    // fifteen ids.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clController;
      ConstraintLayout clController = ViewBindings.findChildViewById(rootView, id);
      if (clController == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clSeekbar;
      ConstraintLayout clSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbar == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivRepeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llLike;
      ConstraintLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvRunTime;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentSoundPlayerBinding((ConstraintLayout) rootView, clBottom, clController,
          clInfo, clSeekbar, clTop, ivLike, ivNext, ivPause, ivPlay, ivPrevious, ivRepeat,
          ivShuffle, ivThumbnail, llLike, seekbar, tvLike, tvNum, tvRunTime, tvTitle, tvTotalTime,
          tvViewCount);
    }
    // Runs only after a break. It converts the recorded id into its resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
