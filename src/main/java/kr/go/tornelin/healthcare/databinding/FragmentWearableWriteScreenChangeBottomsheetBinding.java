/*
 * Binds the fragment_wearable_write_screen_change_bottomsheet layout, whose ConstraintLayout root
 * holds four TextViews. The inflate overloads build the view tree and hand it to bind. bind
 * resolves every child by id and fails fast if one is absent, so a binding returned to a caller
 * always holds all four views. getRoot returns the same root object that was bound.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableWriteScreenChangeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvWearableSettingNoticeTitle;

  /**
   * Reached only from bind after all four lookups have returned non-null views.
   */
  private FragmentWearableWriteScreenChangeBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLeft, @NonNull TextView tvOk, @NonNull TextView tvRight,
      @NonNull TextView tvWearableSettingNoticeTitle) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvOk = tvOk;
    this.tvRight = tvRight;
    this.tvWearableSettingNoticeTitle = tvWearableSettingNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearableWriteScreenChangeBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, attributes on the layout's root element that depend on a parent's layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearableWriteScreenChangeBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; otherwise the addView call fails with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wearable_write_screen_change_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearableWriteScreenChangeBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order tvLeft, tvOk, tvRight, tvWearableSettingNoticeTitle decides which name the
    // exception carries when more than one is missing. For example, with tvLeft and tvRight both
    // absent, tvLeft is named.
    missingId: {
      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvWearableSettingNoticeTitle;
      TextView tvWearableSettingNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableSettingNoticeTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout is caught only by this cast, as a
      // ClassCastException.
      return new FragmentWearableWriteScreenChangeBottomsheetBinding((ConstraintLayout) rootView,
          tvLeft, tvOk, tvRight, tvWearableSettingNoticeTitle);
    }
    // Only reached through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
