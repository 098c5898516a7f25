/*
 * Binds the views of the fragment_sound_album layout to typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up thirteen child views by id in a fixed order and passes
 * them, with the root cast to LinearLayout, to the private constructor. If any child id is absent,
 * bind throws instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import kr.go.tornelin.healthcare.R;

public final class FragmentSoundAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFavorite;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvAlarmDesc;

  @NonNull
  public final TextView tvAlarmTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPlay;

  /**
   * Private so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private FragmentSoundAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFavorite, @NonNull ConstraintLayout clInfo,
      @NonNull MaterialDivider divider, @NonNull ImageView ivDuration, @NonNull ImageView ivFavorite,
      @NonNull RecyclerView rvContents, @NonNull TextView tvAlarmDesc,
      @NonNull TextView tvAlarmTitle, @NonNull TextView tvCount, @NonNull TextView tvDuration,
      @NonNull TextView tvFavorite, @NonNull TextView tvLabel, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.clFavorite = clFavorite;
    this.clInfo = clInfo;
    this.divider = divider;
    this.ivDuration = ivDuration;
    this.ivFavorite = ivFavorite;
    this.rvContents = rvContents;
    this.tvAlarmDesc = tvAlarmDesc;
    this.tvAlarmTitle = tvAlarmTitle;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvFavorite = tvFavorite;
    this.tvLabel = tvLabel;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view. Attaching is done by hand below so bind always receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_sound_album, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundAlbumBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this labeled
    // block, so the code after the block runs only on failure. For example, if clFavorite is found
    // but clInfo is not, id still holds R.id.clInfo at the break, and the message names clInfo
    // even when later views are missing too.
    missingId: {
      id = R.id.clFavorite;
      ConstraintLayout clFavorite = ViewBindings.findChildViewById(rootView, id);
      if (clFavorite == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tvAlarmDesc;
      TextView tvAlarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDesc == null) {
        break missingId;
      }

      id = R.id.tvAlarmTitle;
      TextView tvAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the layout root to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new FragmentSoundAlbumBinding((LinearLayout) rootView, clFavorite, clInfo, divider,
          ivDuration, ivFavorite, rvContents, tvAlarmDesc, tvAlarmTitle, tvCount, tvDuration,
          tvFavorite, tvLabel, tvPlay);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
