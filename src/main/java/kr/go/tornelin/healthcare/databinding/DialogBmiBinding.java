/*
 * Turns the dialog_bmi layout into typed fields: a Button, two EditTexts and four TextViews under
 * a LinearLayout root. inflate creates the tree and passes it to bind. bind returns a binding only
 * when all seven ids are found, and otherwise throws, naming the first one missing.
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

/**
 * Created only through bind, so every public field refers to a view that was present.
 */
public final class DialogBmiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btWeight;

  @NonNull
  public final EditText etBmiHeightInput;

  @NonNull
  public final EditText etBmiWeightInput;

  @NonNull
  public final TextView tvBmiDateDetail;

  @NonNull
  public final TextView tvBmiMainTitle;

  @NonNull
  public final TextView tvHeightError;

  @NonNull
  public final TextView tvWeightError;

  private DialogBmiBinding(@NonNull LinearLayout rootView, @NonNull Button btWeight,
      @NonNull EditText etBmiHeightInput, @NonNull EditText etBmiWeightInput,
      @NonNull TextView tvBmiDateDetail, @NonNull TextView tvBmiMainTitle,
      @NonNull TextView tvHeightError, @NonNull TextView tvWeightError) {
    this.rootView = rootView;
    this.btWeight = btWeight;
    this.etBmiHeightInput = etBmiHeightInput;
    this.etBmiWeightInput = etBmiWeightInput;
    this.tvBmiDateDetail = tvBmiDateDetail;
    this.tvBmiMainTitle = tvBmiMainTitle;
    this.tvHeightError = tvHeightError;
    this.tvWeightError = tvWeightError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because of the false flag, the returned view is the layout root that bind expects. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_bmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBmiBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past construction, with id naming that view.
    missingId: {
      id = R.id.btWeight;
      // The generic lookup casts to Button here, so a non-Button view with this id throws
      // ClassCastException.
      Button btWeight = ViewBindings.findChildViewById(rootView, id);
      if (btWeight == null) {
        break missingId;
      }

      id = R.id.etBmiHeightInput;
      EditText etBmiHeightInput = ViewBindings.findChildViewById(rootView, id);
      if (etBmiHeightInput == null) {
        break missingId;
      }

      id = R.id.etBmiWeightInput;
      EditText etBmiWeightInput = ViewBindings.findChildViewById(rootView, id);
      if (etBmiWeightInput == null) {
        break missingId;
      }

      id = R.id.tvBmiDateDetail;
      TextView tvBmiDateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiDateDetail == null) {
        break missingId;
      }

      id = R.id.tvBmiMainTitle;
      TextView tvBmiMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiMainTitle == null) {
        break missingId;
      }

      id = R.id.tvHeightError;
      TextView tvHeightError = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightError == null) {
        break missingId;
      }

      id = R.id.tvWeightError;
      TextView tvWeightError = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightError == null) {
        break missingId;
      }

      return new DialogBmiBinding((LinearLayout) rootView, btWeight, etBmiHeightInput,
          etBmiWeightInput, tvBmiDateDetail, tvBmiMainTitle, tvHeightError, tvWeightError);
    }
    // Builds a readable message from the id's resource name, such as package:id/tvWeightError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
