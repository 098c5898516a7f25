/*
 * Binds the item_message_not_recived_footer layout, a LinearLayout footer with two TextViews,
 * tvRetryInputData and tvRetrySendMessage. The inflate overloads inflate the footer and pass it to
 * bind. bind finds both TextViews, checking tvRetryInputData first, and builds the binding only if
 * both exist. Callers attach handlers or text through the public final fields and show the footer
 * through getRoot.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemMessageNotRecivedFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRetryInputData;

  @NonNull
  public final TextView tvRetrySendMessage;

  private ItemMessageNotRecivedFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRetryInputData, @NonNull TextView tvRetrySendMessage) {
    this.rootView = rootView;
    this.tvRetryInputData = tvRetryInputData;
    this.tvRetrySendMessage = tvRetrySendMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNotRecivedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNotRecivedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params because attach is false here. The footer is added by
    // hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_not_recived_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNotRecivedFooterBinding bind(@NonNull View rootView) {
    int id;
    // If both TextViews are missing, only tvRetryInputData is reported, since its check runs first
    // and breaks out immediately.
    missingId: {
      id = R.id.tvRetryInputData;
      TextView tvRetryInputData = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryInputData == null) {
        break missingId;
      }

      id = R.id.tvRetrySendMessage;
      TextView tvRetrySendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrySendMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemMessageNotRecivedFooterBinding((LinearLayout) rootView, tvRetryInputData,
          tvRetrySendMessage);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
