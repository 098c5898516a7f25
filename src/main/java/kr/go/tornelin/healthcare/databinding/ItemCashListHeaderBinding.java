/*
 * Gives typed access to the item_cash_list_header layout: nineteen child views, from container
 * layouts, a ScrollView and a Material TabLayout to image and text views, all under a
 * ConstraintLayout root. inflate creates the tree with attachment deferred, optionally adds it to
 * a parent, and hands the root to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when every one is present; otherwise it throws naming the first absent id. The
 * fields are final and set once by the private constructor, so a binding always reflects the tree
 * it was bound from.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import kr.go.tornelin.healthcare.R;

public final class ItemCashListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a LinearLayoutCompat, unlike the other fields with the cl prefix, which are
   * ConstraintLayouts; code using it must treat it as a linear layout.
   */
  @NonNull
  public final LinearLayoutCompat clCashBottom;

  @NonNull
  public final ConstraintLayout clCashTop;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clManual;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivBorderLine;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayoutCompat llNowCash;

  @NonNull
  public final ScrollView svEmpty;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final TextView tvCashDescription;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDash;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvPointPolicy;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvUserCash;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * in bind, and many arguments share the TextView type, so two swapped text views would still
   * compile.
   */
  private ItemCashListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clCashBottom, @NonNull ConstraintLayout clCashTop,
      @NonNull ConstraintLayout clDate, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clManual, @NonNull View ivBorderLine,
      @NonNull AppCompatImageView ivEmpty, @NonNull LinearLayoutCompat llNowCash,
      @NonNull ScrollView svEmpty, @NonNull TabLayout tlTab, @NonNull TextView tvCashDescription,
      @NonNull TextView tvCount, @NonNull TextView tvDash, @NonNull TextView tvDate,
      @NonNull TextView tvEmpty, @NonNull TextView tvEnd, @NonNull TextView tvPointPolicy,
      @NonNull TextView tvStart, @NonNull TextView tvUserCash) {
    this.rootView = rootView;
    this.clCashBottom = clCashBottom;
    this.clCashTop = clCashTop;
    this.clDate = clDate;
    this.clEmpty = clEmpty;
    this.clManual = clManual;
    this.ivBorderLine = ivBorderLine;
    this.ivEmpty = ivEmpty;
    this.llNowCash = llNowCash;
    this.svEmpty = svEmpty;
    this.tlTab = tlTab;
    this.tvCashDescription = tvCashDescription;
    this.tvCount = tvCount;
    this.tvDash = tvDash;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvEnd = tvEnd;
    this.tvPointPolicy = tvPointPolicy;
    this.tvStart = tvStart;
    this.tvUserCash = tvUserCash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the header root comes back detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the header root itself, which bind expects; the parent
    // only supplies layout params. Attaching happens through addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cash_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups follow, each setting id first; the first one that returns null breaks out
    // with id still set, so a layout lacking both clEmpty and tvEnd is reported as missing
    // clEmpty.
    missingId: {
      id = R.id.clCashBottom;
      LinearLayoutCompat clCashBottom = ViewBindings.findChildViewById(rootView, id);
      if (clCashBottom == null) {
        break missingId;
      }

      id = R.id.clCashTop;
      ConstraintLayout clCashTop = ViewBindings.findChildViewById(rootView, id);
      if (clCashTop == null) {
        break missingId;
      }

      id = R.id.clDate;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.clManual;
      ConstraintLayout clManual = ViewBindings.findChildViewById(rootView, id);
      if (clManual == null) {
        break missingId;
      }

      id = R.id.ivBorderLine;
      // Because the target type is View, any kind of view carrying this id satisfies the lookup.
      View ivBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderLine == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llNowCash;
      LinearLayoutCompat llNowCash = ViewBindings.findChildViewById(rootView, id);
      if (llNowCash == null) {
        break missingId;
      }

      id = R.id.svEmpty;
      ScrollView svEmpty = ViewBindings.findChildViewById(rootView, id);
      if (svEmpty == null) {
        break missingId;
      }

      id = R.id.tlTab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tvCashDescription;
      TextView tvCashDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCashDescription == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDash;
      TextView tvDash = ViewBindings.findChildViewById(rootView, id);
      if (tvDash == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvPointPolicy;
      TextView tvPointPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPointPolicy == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvUserCash;
      TextView tvUserCash = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCash == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ItemCashListHeaderBinding((ConstraintLayout) rootView, clCashBottom, clCashTop,
          clDate, clEmpty, clManual, ivBorderLine, ivEmpty, llNowCash, svEmpty, tlTab,
          tvCashDescription, tvCount, tvDash, tvDate, tvEmpty, tvEnd, tvPointPolicy, tvStart,
          tvUserCash);
    }
    // id holds the failing lookup's id, which getResourceName turns into its resource name so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
