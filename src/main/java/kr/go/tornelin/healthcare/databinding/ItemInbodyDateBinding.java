/*
 * Binds the item_inbody_date layout, a LinearLayout with two ImageViews and a TextView, to final
 * fields. Either inflate overload inflates the layout and hands its root to bind, which resolves
 * the three children by ID and throws if any is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemInbodyDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView selectDateText;

  private ItemInbodyDateBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImg,
      @NonNull ImageView rightImg, @NonNull TextView selectDateText) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.rightImg = rightImg;
    this.selectDateText = selectDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInbodyDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInbodyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not parent, is returned; an attach request with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_inbody_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInbodyDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run left_img, right_img, select_date_text; id always holds the one being checked,
      // so a break reports exactly that ID.
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.select_date_text;
      TextView selectDateText = ViewBindings.findChildViewById(rootView, id);
      if (selectDateText == null) {
        break missingId;
      }

      // Only reached when all three views are found; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ItemInbodyDateBinding((LinearLayout) rootView, leftImg, rightImg, selectDateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
