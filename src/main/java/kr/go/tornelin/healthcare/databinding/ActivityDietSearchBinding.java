/*
 * Holds typed references to the views of the activity_diet_search layout, so callers need no id
 * lookups of their own. inflate creates the layout without attaching it and hands its root to
 * bind. bind looks up each id in turn and wraps the appbar include in its own
 * LayoutCommonSeoulhealthAppbarBinding. It builds the object only when every lookup succeeds, so
 * no field of a built binding is null. The first id that cannot be found ends the lookup with a
 * NullPointerException naming that id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import kr.go.tornelin.healthcare.R;

public final class ActivityDietSearchBinding implements ViewBinding {
  /**
   * The inflated layout's own root. bind casts it to CoordinatorLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablAppBarLayout;

  /**
   * A nested binding for an included layout rather than a plain view, so the include's children
   * are reached through that binding.
   */
  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once.
   */
  @NonNull
  public final Group gEmpty;

  @NonNull
  public final Group gSearchCount;

  @NonNull
  public final Guideline glAppBarLayout;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RecyclerView rvDiet;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvAddDiet;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchResultCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDietSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablAppBarLayout, @NonNull LayoutCommonSeoulhealthAppbarBinding appbar,
      @NonNull EditText etSearch, @NonNull Group gEmpty, @NonNull Group gSearchCount,
      @NonNull Guideline glAppBarLayout, @NonNull LottieAnimationView lavLoading,
      @NonNull LinearLayout llButton, @NonNull RecyclerView rvDiet,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvAddDiet, @NonNull TextView tvError,
      @NonNull TextView tvSave, @NonNull TextView tvSearch, @NonNull TextView tvSearchResultCount) {
    this.rootView = rootView;
    this.ablAppBarLayout = ablAppBarLayout;
    this.appbar = appbar;
    this.etSearch = etSearch;
    this.gEmpty = gEmpty;
    this.gSearchCount = gSearchCount;
    this.glAppBarLayout = glAppBarLayout;
    this.lavLoading = lavLoading;
    this.llButton = llButton;
    this.rvDiet = rvDiet;
    this.rvSearchResult = rvSearchResult;
    this.tvAddDiet = tvAddDiet;
    this.tvError = tvError;
    this.tvSave = tvSave;
    this.tvSearch = tvSearch;
    this.tvSearchResultCount = tvSearchResultCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This is the same view that was passed to bind, typed by the cast made there.
    return rootView;
  }

  @NonNull
  public static ActivityDietSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have nothing to be resolved
    // against until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because attaching through inflate would return the parent
    // instead of the layout's root, which bind needs. Attaching is done by hand afterwards, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diet_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Every break leaves this labeled block and falls through to the throw below; only a run in
    // which all lookups succeed reaches the return.
    missingId: {
      id = R.id.ablAppBarLayout;
      AppBarLayout ablAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ablAppBarLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The view found under the include's id is wrapped at once in its own binding, before the
      // remaining ids are checked.
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gEmpty;
      Group gEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gEmpty == null) {
        break missingId;
      }

      id = R.id.gSearchCount;
      Group gSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (gSearchCount == null) {
        break missingId;
      }

      id = R.id.glAppBarLayout;
      Guideline glAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (glAppBarLayout == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rvDiet;
      RecyclerView rvDiet = ViewBindings.findChildViewById(rootView, id);
      if (rvDiet == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tvAddDiet;
      TextView tvAddDiet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDiet == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchResultCount;
      TextView tvSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is anything other than a
      // CoordinatorLayout.
      return new ActivityDietSearchBinding((CoordinatorLayout) rootView, ablAppBarLayout,
          binding_appbar, etSearch, gEmpty, gSearchCount, glAppBarLayout, lavLoading, llButton,
          rvDiet, rvSearchResult, tvAddDiet, tvError, tvSave, tvSearch, tvSearchResultCount);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
