/*
 * Binds the fragment_health_info_start layout, whose root must be a ConstraintLayout, to an object
 * exposing its single required TextView, tvHealthInfoStart. The path is the same as in the other
 * bindings: inflate without attaching, add to the parent if asked, then look up the view and throw
 * a NullPointerException naming it if it is absent.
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

public final class FragmentHealthInfoStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHealthInfoStart;

  private FragmentHealthInfoStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHealthInfoStart) {
    this.rootView = rootView;
    this.tvHealthInfoStart = tvHealthInfoStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthInfoStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthInfoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as this layout's root; attachToParent true needs
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_health_info_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthInfoStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHealthInfoStart;
      TextView tvHealthInfoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthInfoStart == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind receives a root of another
      // type.
      return new FragmentHealthInfoStartBinding((ConstraintLayout) rootView, tvHealthInfoStart);
    }
    // With one lookup, id can only be R.id.tvHealthInfoStart when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
