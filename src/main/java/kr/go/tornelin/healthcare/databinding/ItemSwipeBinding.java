/*
 * Binds the item_swipe layout, whose root is a LinearLayout, to typed fields. inflate builds the
 * tree and delegates to bind, which checks the two required children by id and returns an instance
 * holding them. The root itself serves as headContainer, so that field and getRoot return the same
 * view.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the cast root here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final ProgressBar lottieSplash;

  @NonNull
  public final TextView textView;

  private ItemSwipeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headContainer,
      @NonNull ProgressBar lottieSplash, @NonNull TextView textView) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.lottieSplash = lottieSplash;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attaching happens below; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails with
      // ClassCastException before any child lookup runs.
      LinearLayout headContainer = (LinearLayout) rootView;

      id = R.id.lottie_splash;
      ProgressBar lottieSplash = ViewBindings.findChildViewById(rootView, id);
      if (lottieSplash == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemSwipeBinding((LinearLayout) rootView, headContainer, lottieSplash, textView);
    }
    // id still holds the last id tried, lottie_splash or text_view, so the message names whichever
    // child was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
