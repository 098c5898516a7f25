/*
 * Holds the views of R.layout.dialog_notice_banner, a ConstraintLayout root containing a
 * TabLayout, three TextViews and a ViewPager2. inflate creates the tree and forwards to bind. bind
 * finds each child by id and throws at the first one absent; otherwise it returns a binding whose
 * getRoot is the tree root. This class only locates the views; no listener or adapter is set up
 * here.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.go.tornelin.healthcare.R;

public final class DialogNoticeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNotShowAgain;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ViewPager2 vpBanner;

  private DialogNoticeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlIndicator, @NonNull TextView tvClose, @NonNull TextView tvNotShowAgain,
      @NonNull TextView tvTip, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.tlIndicator = tlIndicator;
    this.tvClose = tvClose;
    this.tvNotShowAgain = tvNotShowAgain;
    this.tvTip = tvTip;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent true must also pass a non-null parent, since parent.addView is
   * then called on it. With false, the parent may be null.
   */
  @NonNull
  public static DialogNoticeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notice_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks go tlIndicator, tvClose, tvNotShowAgain, tvTip, then vpBanner. Reordering them
    // changes which id the exception names when more than one view is absent.
    missingId: {
      id = R.id.tlIndicator;
      TabLayout tlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlIndicator == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvNotShowAgain;
      TextView tvNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNotShowAgain == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vpBanner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what lets the fields be
      // declared @NonNull.
      return new DialogNoticeBannerBinding((ConstraintLayout) rootView, tlIndicator, tvClose,
          tvNotShowAgain, tvTip, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
