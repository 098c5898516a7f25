/*
 * Binds the activity_health_counselings_write layout's ten required children to public final
 * fields: an included app bar, two EditTexts, two RecyclerViews, a ScrollView and four TextViews.
 * inflate produces the view tree and hands it to bind. bind looks each child up by id in a fixed
 * order, wraps the include in LayoutCommonSeoulhealthAppbarBinding, and builds the instance only
 * once all are present. An absent child ends the lookups at once with a NullPointerException
 * naming its id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ActivityHealthCounselingsWriteBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed ConstraintLayout because bind casts the root view to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

  /**
   * The binding stores only view references; any text entered lives in the EditText views
   * themselves.
   */
  @NonNull
  public final EditText etCounselingContent;

  @NonNull
  public final EditText etCounselingTitle;

  @NonNull
  public final RecyclerView rvCounselingCategory;

  @NonNull
  public final RecyclerView rvCounselingPhoto;

  /**
   * findChildViewById searches the root's descendants, so this lookup succeeds whether the
   * ScrollView is a direct child or nested deeper.
   */
  @NonNull
  public final ScrollView svBody;

  @NonNull
  public final TextView tvCounseling;

  @NonNull
  public final TextView tvCounselingCategory;

  @NonNull
  public final TextView tvCounselingContent;

  @NonNull
  public final TextView tvCounselingPhoto;

  /**
   * Private; bind is the only caller, and only after all ten lookups have succeeded.
   */
  private ActivityHealthCounselingsWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
      @NonNull EditText etCounselingContent, @NonNull EditText etCounselingTitle,
      @NonNull RecyclerView rvCounselingCategory, @NonNull RecyclerView rvCounselingPhoto,
      @NonNull ScrollView svBody, @NonNull TextView tvCounseling,
      @NonNull TextView tvCounselingCategory, @NonNull TextView tvCounselingContent,
      @NonNull TextView tvCounselingPhoto) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.etCounselingContent = etCounselingContent;
    this.etCounselingTitle = etCounselingTitle;
    this.rvCounselingCategory = rvCounselingCategory;
    this.rvCounselingPhoto = rvCounselingPhoto;
    this.svBody = svBody;
    this.tvCounseling = tvCounseling;
    this.tvCounselingCategory = tvCounselingCategory;
    this.tvCounselingContent = tvCounselingContent;
    this.tvCounselingPhoto = tvCounselingPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthCounselingsWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthCounselingsWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so attaching happens only below. When attachToParent is
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_health_counselings_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthCounselingsWriteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the absent view. For example, if
    // etCounselingContent is absent, the clAppBar check has passed and the message names
    // etCounselingContent.
    missingId: {
      id = R.id.clAppBar;
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      // Wrapping follows the null check, so an absent include is reported here under clAppBar
      // rather than failing inside the include's binding.
      LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);

      id = R.id.etCounselingContent;
      EditText etCounselingContent = ViewBindings.findChildViewById(rootView, id);
      if (etCounselingContent == null) {
        break missingId;
      }

      id = R.id.etCounselingTitle;
      EditText etCounselingTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCounselingTitle == null) {
        break missingId;
      }

      id = R.id.rvCounselingCategory;
      RecyclerView rvCounselingCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCounselingCategory == null) {
        break missingId;
      }

      id = R.id.rvCounselingPhoto;
      RecyclerView rvCounselingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvCounselingPhoto == null) {
        break missingId;
      }

      id = R.id.svBody;
      ScrollView svBody = ViewBindings.findChildViewById(rootView, id);
      if (svBody == null) {
        break missingId;
      }

      id = R.id.tvCounseling;
      TextView tvCounseling = ViewBindings.findChildViewById(rootView, id);
      if (tvCounseling == null) {
        break missingId;
      }

      id = R.id.tvCounselingCategory;
      TextView tvCounselingCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCounselingCategory == null) {
        break missingId;
      }

      id = R.id.tvCounselingContent;
      TextView tvCounselingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCounselingContent == null) {
        break missingId;
      }

      id = R.id.tvCounselingPhoto;
      TextView tvCounselingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCounselingPhoto == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityHealthCounselingsWriteBinding((ConstraintLayout) rootView,
          binding_clAppBar, etCounselingContent, etCounselingTitle, rvCounselingCategory,
          rvCounselingPhoto, svBody, tvCounseling, tvCounselingCategory, tvCounselingContent,
          tvCounselingPhoto);
    }
    // getResourceName converts the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
