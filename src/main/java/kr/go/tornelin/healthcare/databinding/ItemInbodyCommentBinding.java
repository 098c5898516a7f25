/*
 * Wraps the item_inbody_comment layout, whose root is a RelativeLayout, exposing an ImageView, two
 * TextViews and a LinearLayout as final fields. inflate builds the tree and passes its root to
 * bind. bind finds each child by ID in a fixed order and either returns a complete binding or
 * throws naming the first missing ID.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemInbodyCommentBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coachImg;

  @NonNull
  public final TextView commentNameText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final LinearLayout ptLinear;

  private ItemInbodyCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coachImg,
      @NonNull TextView commentNameText, @NonNull TextView commentText,
      @NonNull LinearLayout ptLinear) {
    this.rootView = rootView;
    this.coachImg = coachImg;
    this.commentNameText = commentNameText;
    this.commentText = commentText;
    this.ptLinear = ptLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInbodyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with default layout params, since no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInbodyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; adding it to parent happens
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_inbody_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInbodyCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the shared error path after the block can name whichever
      // view was not found.
      id = R.id.coach_img;
      ImageView coachImg = ViewBindings.findChildViewById(rootView, id);
      if (coachImg == null) {
        break missingId;
      }

      id = R.id.comment_name_text;
      TextView commentNameText = ViewBindings.findChildViewById(rootView, id);
      if (commentNameText == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.pt_linear;
      LinearLayout ptLinear = ViewBindings.findChildViewById(rootView, id);
      if (ptLinear == null) {
        break missingId;
      }

      return new ItemInbodyCommentBinding((RelativeLayout) rootView, coachImg, commentNameText,
          commentText, ptLinear);
    }
    // Example: with coach_img present but comment_name_text absent, the second lookup breaks and
    // the message ends in "id/comment_name_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
