/*
 * Binds the activity_secession layout, whose root is a ScrollView, to typed references. Both
 * inflate overloads load the layout and end in bind. Bind checks ten required child views in a
 * fixed order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id. The resulting fields are final, so one binding
 * stays tied to one inflated view tree.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * Created only through bind, because the constructor is private.
 */
public final class ActivitySecessionBinding implements ViewBinding {
  /**
   * Root typed as ScrollView rather than a layout class. Bind casts to it, so a layout whose root
   * is any other view class fails that cast with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as CheckBox, so the element with this id must be a CheckBox or a subclass; any other
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ImageView ivSecession;

  @NonNull
  public final LinearLayout llCash;

  /**
   * The Toolbar type comes from androidx.appcompat, so the layout must use that class and not the
   * platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvSecessionContent;

  @NonNull
  public final TextView tvSecessionContent2;

  @NonNull
  public final TextView tvSecessionTitle;

  @NonNull
  public final TextView tvSecessionTitle2;

  /**
   * Three of the ten parameters come in pairs of the same type with similar names, such as
   * tvSecessionContent and tvSecessionContent2. Keeping this order identical to bind's call is
   * what prevents them being swapped.
   */
  private ActivitySecessionBinding(@NonNull ScrollView rootView, @NonNull Button btnConfirm,
      @NonNull CheckBox cbAgreement, @NonNull ImageView ivSecession, @NonNull LinearLayout llCash,
      @NonNull Toolbar toolbar, @NonNull TextView tvCash, @NonNull TextView tvSecessionContent,
      @NonNull TextView tvSecessionContent2, @NonNull TextView tvSecessionTitle,
      @NonNull TextView tvSecessionTitle2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAgreement = cbAgreement;
    this.ivSecession = ivSecession;
    this.llCash = llCash;
    this.toolbar = toolbar;
    this.tvCash = tvCash;
    this.tvSecessionContent = tvSecessionContent;
    this.tvSecessionContent2 = tvSecessionContent2;
    this.tvSecessionTitle = tvSecessionTitle;
    this.tvSecessionTitle2 = tvSecessionTitle2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only creates layout params from parent; addView attaches afterwards when
   * requested. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivitySecessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_secession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecessionBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing id is reported.
    int id;
    // A break leaves id set to the view that was not found; reaching the return means all ten
    // lookups succeeded.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ivSecession;
      ImageView ivSecession = ViewBindings.findChildViewById(rootView, id);
      if (ivSecession == null) {
        break missingId;
      }

      id = R.id.llCash;
      LinearLayout llCash = ViewBindings.findChildViewById(rootView, id);
      if (llCash == null) {
        break missingId;
      }

      // Searches by R.id.toolbar, an id name the profile binding also looks up; each binding
      // searches only inside the rootView it receives.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tvSecessionContent;
      TextView tvSecessionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSecessionContent == null) {
        break missingId;
      }

      id = R.id.tvSecessionContent2;
      TextView tvSecessionContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecessionContent2 == null) {
        break missingId;
      }

      id = R.id.tvSecessionTitle;
      TextView tvSecessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecessionTitle == null) {
        break missingId;
      }

      id = R.id.tvSecessionTitle2;
      TextView tvSecessionTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecessionTitle2 == null) {
        break missingId;
      }

      // Passes the arguments in the same order as the constructor parameters; the root cast
      // requires a ScrollView.
      return new ActivitySecessionBinding((ScrollView) rootView, btnConfirm, cbAgreement,
          ivSecession, llCash, toolbar, tvCash, tvSecessionContent, tvSecessionContent2,
          tvSecessionTitle, tvSecessionTitle2);
    }
    // The resource name, for example kr.go.tornelin.healthcare:id/tvSecessionTitle2, identifies the
    // first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure travels out through inflate as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
