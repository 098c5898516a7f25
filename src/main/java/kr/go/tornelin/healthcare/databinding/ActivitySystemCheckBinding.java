/*
 * Binds the activity_system_check layout, a ConstraintLayout root with one description text. bind
 * throws a NullPointerException naming that id when the text is absent.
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

/**
 * Exposes only the root and tvSystemCheckDescription; any other views in the layout are reached
 * through getRoot.
 */
public final class ActivitySystemCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSystemCheckDescription;

  private ActivitySystemCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSystemCheckDescription) {
    this.rootView = rootView;
    this.tvSystemCheckDescription = tvSystemCheckDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_system_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemCheckBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break can only mean tvSystemCheckDescription is absent.
    missingId: {
      id = R.id.tvSystemCheckDescription;
      TextView tvSystemCheckDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemCheckDescription == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which the layout's top element must be.
      return new ActivitySystemCheckBinding((ConstraintLayout) rootView, tvSystemCheckDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
