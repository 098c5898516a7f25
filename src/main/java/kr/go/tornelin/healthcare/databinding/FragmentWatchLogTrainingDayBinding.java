/*
 * Gives typed access to the twelve required child views of the fragment_watch_log_training_day
 * layout, all held in final fields. An instance comes either from inflate, which builds the view
 * tree and then hands it to bind, or from bind directly with a tree that already exists. bind
 * looks up each ID under the root in a fixed order and stops at the first one it cannot find. So
 * an instance exists only when every view was found, and its references never change after
 * construction.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogTrainingDayBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the exact view bind received, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCalorie;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final TextView tvBaseTime;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvRunTimeUnit;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so every instance passes through bind, which has already rejected any null view before
   * calling this.
   */
  private FragmentWatchLogTrainingDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCalorie, @NonNull LinearLayout llCount, @NonNull LinearLayout llTime,
      @NonNull RecyclerView rvContents, @NonNull TextView tvBaseTime, @NonNull TextView tvCalorie,
      @NonNull TextView tvCount, @NonNull TextView tvEmpty, @NonNull TextView tvLabel,
      @NonNull TextView tvRunTime, @NonNull TextView tvRunTimeUnit, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llCalorie = llCalorie;
    this.llCount = llCount;
    this.llTime = llTime;
    this.rvContents = rvContents;
    this.tvBaseTime = tvBaseTime;
    this.tvCalorie = tvCalorie;
    this.tvCount = tvCount;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
    this.tvRunTime = tvRunTime;
    this.tvRunTimeUnit = tvRunTimeUnit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout_* attributes, so whoever adds
   * the returned root must supply layout params.
   */
  @NonNull
  public static FragmentWatchLogTrainingDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLogTrainingDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching stays false so that inflate returns the layout root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_watch_log_training_day, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView,
    // after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLogTrainingDayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block while id still holds that view's ID.
    // Lookups run in alphabetical field order, so if tvCount and tvTime are both absent, only
    // tvCount is reported.
    missingId: {
      id = R.id.llCalorie;
      // The generic return is cast to the local's declared type, so a view with this ID but
      // another class fails with ClassCastException, not a null result.
      LinearLayout llCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llCalorie == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rvContents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.tvBaseTime;
      TextView tvBaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseTime == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvRunTime;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      id = R.id.tvRunTimeUnit;
      TextView tvRunTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTimeUnit == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout,
      // even when every child was found.
      return new FragmentWatchLogTrainingDayBinding((LinearLayout) rootView, llCalorie, llCount,
          llTime, rvContents, tvBaseTime, tvCalorie, tvCount, tvEmpty, tvLabel, tvRunTime,
          tvRunTimeUnit, tvTime);
    }
    // Reached only by break. getResourceName turns the recorded int into a name such as
    // package:id/tvEmpty, which keeps crash reports readable; the local may share the label's name
    // because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
