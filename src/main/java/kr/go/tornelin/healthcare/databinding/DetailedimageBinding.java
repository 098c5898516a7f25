/*
 * Binds the detailed image layout, a RelativeLayout root holding the bigimage image view, and
 * exposes the root twice: as the root view and as the full field. The inflate overloads inflate
 * the layout and pass the result to bind, which requires bigimage and throws with its resource
 * name when it is absent.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class DetailedimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigimage;

  @NonNull
  public final RelativeLayout full;

  private DetailedimageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigimage,
      @NonNull RelativeLayout full) {
    this.rootView = rootView;
    this.bigimage = bigimage;
    this.full = full;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachToParent true needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.detailedimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedimageBinding bind(@NonNull View rootView) {
    // The root view itself is the full layout.
    int id;
    missingId: {
      id = R.id.bigimage;
      ImageView bigimage = ViewBindings.findChildViewById(rootView, id);
      if (bigimage == null) {
        break missingId;
      }

      // The cast comes after the bigimage lookup, so a missing bigimage is reported before a wrong
      // root type is detected.
      RelativeLayout full = (RelativeLayout) rootView;

      // full is passed as both rootView and full, so getRoot() and the full field are the same
      // object.
      return new DetailedimageBinding(full, bigimage, full);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
