/*
 * Binds the item_bowel_movement layout, whose root is a CardView, to two text views, three image
 * views and one Lottie animation view. inflate creates the tree without attaching it, optionally
 * adds it to the parent, and passes the root to bind. bind resolves all six children by id and
 * builds the binding through the private constructor, or throws if any child is absent. The public
 * fields are final, so a binding keeps pointing at the views it was created with.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import kr.go.tornelin.healthcare.R;

public final class ItemBowelMovementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bowelCountSubText;

  @NonNull
  public final TextView bowelCountText;

  @NonNull
  public final ImageView bowelMiusImg;

  @NonNull
  public final ImageView bowelPlusImg;

  @NonNull
  public final ImageView bowelQuestionMarkImg;

  @NonNull
  public final LottieAnimationView tissueImg;

  private ItemBowelMovementBinding(@NonNull CardView rootView,
      @NonNull TextView bowelCountSubText, @NonNull TextView bowelCountText,
      @NonNull ImageView bowelMiusImg, @NonNull ImageView bowelPlusImg,
      @NonNull ImageView bowelQuestionMarkImg, @NonNull LottieAnimationView tissueImg) {
    this.rootView = rootView;
    this.bowelCountSubText = bowelCountSubText;
    this.bowelCountText = bowelCountText;
    this.bowelMiusImg = bowelMiusImg;
    this.bowelPlusImg = bowelPlusImg;
    this.bowelQuestionMarkImg = bowelQuestionMarkImg;
    this.tissueImg = tissueImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBowelMovementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination where the null
    // parent is never used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBowelMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than the parent, so bind
    // always receives the CardView; the parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.item_bowel_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBowelMovementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first failure ends the block; a layout lacking both
    // bowel_plus_img and tissue_img therefore fails on bowel_plus_img.
    missingId: {
      id = R.id.bowel_count_sub_text;
      TextView bowelCountSubText = ViewBindings.findChildViewById(rootView, id);
      if (bowelCountSubText == null) {
        break missingId;
      }

      id = R.id.bowel_count_text;
      TextView bowelCountText = ViewBindings.findChildViewById(rootView, id);
      if (bowelCountText == null) {
        break missingId;
      }

      id = R.id.bowel_mius_img;
      ImageView bowelMiusImg = ViewBindings.findChildViewById(rootView, id);
      if (bowelMiusImg == null) {
        break missingId;
      }

      id = R.id.bowel_plus_img;
      ImageView bowelPlusImg = ViewBindings.findChildViewById(rootView, id);
      if (bowelPlusImg == null) {
        break missingId;
      }

      id = R.id.bowel_question_mark_img;
      ImageView bowelQuestionMarkImg = ViewBindings.findChildViewById(rootView, id);
      if (bowelQuestionMarkImg == null) {
        break missingId;
      }

      id = R.id.tissue_img;
      LottieAnimationView tissueImg = ViewBindings.findChildViewById(rootView, id);
      if (tissueImg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ItemBowelMovementBinding((CardView) rootView, bowelCountSubText, bowelCountText,
          bowelMiusImg, bowelPlusImg, bowelQuestionMarkImg, tissueImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
