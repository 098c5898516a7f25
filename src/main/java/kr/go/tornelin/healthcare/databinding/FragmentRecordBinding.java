/*
 * Wraps R.layout.fragment_record, holding a nested binding for the app bar, the root
 * ConstraintLayout under a second name, and a CommonWebView. inflate builds the tree and delegates
 * to bind, which looks up the app bar and then the web view, and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonSeoulhealthAppbarBinding appbar;

  /**
   * Same object as rootView: bind sets both from the one view it is given, so root and getRoot()
   * always agree.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonWebView wvRecord;

  private FragmentRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonSeoulhealthAppbarBinding appbar, @NonNull ConstraintLayout root,
      @NonNull CommonWebView wvRecord) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.root = root;
    this.wvRecord = wvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      // The app bar is fetched as a plain View and then handed to its own binding class, so its
      // children are resolved by that class rather than here.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutCommonSeoulhealthAppbarBinding binding_appbar = LayoutCommonSeoulhealthAppbarBinding.bind(appbar);

      // No lookup is needed for root because it is the view passed in; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.wvRecord;
      CommonWebView wvRecord = ViewBindings.findChildViewById(rootView, id);
      if (wvRecord == null) {
        break missingId;
      }

      return new FragmentRecordBinding((ConstraintLayout) rootView, binding_appbar, root, wvRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
