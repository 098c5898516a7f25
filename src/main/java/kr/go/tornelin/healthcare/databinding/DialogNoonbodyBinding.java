/*
 * Binds R.layout.dialog_noonbody, a ConstraintLayout root with a CircleIndicator3, four TextViews
 * and a ViewPager2, exposed as final fields. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing root to bind. Both paths end in bind, which resolves all
 * six children by id and throws if any is absent. Wiring the indicator to the pager, or filling in
 * the texts, is left to the code that holds the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import kr.go.tornelin.healthcare.R;

import me.relex.circleindicator.CircleIndicator3;

public final class DialogNoonbodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator3 idNoonBody;

  @NonNull
  public final TextView tvNoonBody;

  @NonNull
  public final TextView tvNoonBodyDateDetail;

  @NonNull
  public final TextView tvNoonBodyDateTitle;

  @NonNull
  public final TextView tvNoonBodyTitle;

  @NonNull
  public final ViewPager2 vpNoonBody;

  private DialogNoonbodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator3 idNoonBody, @NonNull TextView tvNoonBody,
      @NonNull TextView tvNoonBodyDateDetail, @NonNull TextView tvNoonBodyDateTitle,
      @NonNull TextView tvNoonBodyTitle, @NonNull ViewPager2 vpNoonBody) {
    this.rootView = rootView;
    this.idNoonBody = idNoonBody;
    this.tvNoonBody = tvNoonBody;
    this.tvNoonBodyDateDetail = tvNoonBodyDateDetail;
    this.tvNoonBodyDateTitle = tvNoonBodyDateTitle;
    this.tvNoonBodyTitle = tvNoonBodyTitle;
    this.vpNoonBody = vpNoonBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoonbodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoonbodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to resolve layout params during inflation. Adding to it is done
    // explicitly below, so both overloads share one bind path.
    View root = inflater.inflate(R.layout.dialog_noonbody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoonbodyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in field order, and id is overwritten before each one, so the exception
    // reports exactly the first absent view. For example, it names R.id.tvNoonBodyDateTitle when
    // the date title is missing, even if vpNoonBody is missing too.
    missingId: {
      id = R.id.idNoonBody;
      CircleIndicator3 idNoonBody = ViewBindings.findChildViewById(rootView, id);
      if (idNoonBody == null) {
        break missingId;
      }

      id = R.id.tvNoonBody;
      TextView tvNoonBody = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonBody == null) {
        break missingId;
      }

      id = R.id.tvNoonBodyDateDetail;
      TextView tvNoonBodyDateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonBodyDateDetail == null) {
        break missingId;
      }

      id = R.id.tvNoonBodyDateTitle;
      TextView tvNoonBodyDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonBodyDateTitle == null) {
        break missingId;
      }

      id = R.id.tvNoonBodyTitle;
      TextView tvNoonBodyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonBodyTitle == null) {
        break missingId;
      }

      id = R.id.vpNoonBody;
      ViewPager2 vpNoonBody = ViewBindings.findChildViewById(rootView, id);
      if (vpNoonBody == null) {
        break missingId;
      }

      return new DialogNoonbodyBinding((ConstraintLayout) rootView, idNoonBody, tvNoonBody,
          tvNoonBodyDateDetail, tvNoonBodyDateTitle, tvNoonBodyTitle, vpNoonBody);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
