/*
 * Gives direct references to the start button, the nickname field and the state text of the
 * activity_nickname_input layout, under a LinearLayout root. inflate builds the layout unattached
 * and passes its root to bind. bind fetches each id in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityNicknameInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStart;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final TextView tvNickState;

  private ActivityNicknameInputBinding(@NonNull LinearLayout rootView, @NonNull Button btStart,
      @NonNull EditText etNickname, @NonNull TextView tvNickState) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.etNickname = etNickname;
    this.tvNickState = tvNickState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNicknameInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicknameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root, not the parent, comes back for bind. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_nickname_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicknameInputBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor call and lands on the throw.
    missingId: {
      id = R.id.btStart;
      Button btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.tvNickState;
      TextView tvNickState = ViewBindings.findChildViewById(rootView, id);
      if (tvNickState == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityNicknameInputBinding((LinearLayout) rootView, btStart, etNickname,
          tvNickState);
    }
    // Names the id from the failed lookup, since id is reassigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
