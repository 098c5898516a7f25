/*
 * Binds the activity_profile_setting_sub layout to typed references, so callers reach its views
 * without repeated lookups. Callers start at one of the two inflate methods or call bind directly
 * on an already inflated view, and both inflate paths end in bind. Bind resolves 23 child views by
 * id and passes them, with the root, to the private constructor. A binding therefore exists only
 * after every required view has been found, and its references cannot change for its lifetime
 * because every field is final.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import kr.go.tornelin.healthcare.R;

/**
 * Holds the root ConstraintLayout and its required child views; instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityProfileSettingSubBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. Bind casts the view it
   * receives to ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEditDone;

  @NonNull
  public final ConstraintLayout clProfileImage;

  @NonNull
  public final EditText etNickname;

  /**
   * Declared as the CircleImageView class from the hdodenhof library, so the element with this id
   * must be that class. Any other view class under this id makes bind throw ClassCastException at
   * the assignment, because the generic lookup result is cast to the declared type there.
   */
  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final ConstraintLayout llHeight;

  @NonNull
  public final ConstraintLayout llWeight;

  @NonNull
  public final ScrollView svProfileSetting;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBirthSubTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderSubTitle;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightSubTitle;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameComment;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberSubTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightSubTitle;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Stores the references exactly as bind found them. Adding a view to this binding means changing
   * three places together: the field list, this parameter list and the lookup chain in bind.
   */
  private ActivityProfileSettingSubBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEditDone,
      @NonNull ConstraintLayout clProfileImage, @NonNull EditText etNickname,
      @NonNull CircleImageView ivProfileImage, @NonNull ImageView ivProfilePhoto,
      @NonNull ConstraintLayout llHeight, @NonNull ConstraintLayout llWeight,
      @NonNull ScrollView svProfileSetting, @NonNull Toolbar toolbar, @NonNull TextView tvBirth,
      @NonNull TextView tvBirthSubTitle, @NonNull TextView tvGender,
      @NonNull TextView tvGenderSubTitle, @NonNull TextView tvHeight,
      @NonNull TextView tvHeightSubTitle, @NonNull TextView tvHeightUnit,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameComment,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvPhoneNumberSubTitle,
      @NonNull TextView tvWeight, @NonNull TextView tvWeightSubTitle,
      @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.btnEditDone = btnEditDone;
    this.clProfileImage = clProfileImage;
    this.etNickname = etNickname;
    this.ivProfileImage = ivProfileImage;
    this.ivProfilePhoto = ivProfilePhoto;
    this.llHeight = llHeight;
    this.llWeight = llWeight;
    this.svProfileSetting = svProfileSetting;
    this.toolbar = toolbar;
    this.tvBirth = tvBirth;
    this.tvBirthSubTitle = tvBirthSubTitle;
    this.tvGender = tvGender;
    this.tvGenderSubTitle = tvGenderSubTitle;
    this.tvHeight = tvHeight;
    this.tvHeightSubTitle = tvHeightSubTitle;
    this.tvHeightUnit = tvHeightUnit;
    this.tvNickname = tvNickname;
    this.tvNicknameComment = tvNicknameComment;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneNumberSubTitle = tvPhoneNumberSubTitle;
    this.tvWeight = tvWeight;
    this.tvWeightSubTitle = tvWeightSubTitle;
    this.tvWeightUnit = tvWeightUnit;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which is the same view bind received;
   * the return type narrows the View declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller decides where to place getRoot().
   */
  @NonNull
  public static ActivityProfileSettingSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root, while the
   * false argument keeps the view detached. Attaching afterwards with addView, and only when
   * asked, lets bind run on the same root in both cases. Passing attachToParent true with a null
   * parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActivityProfileSettingSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_setting_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds every id below, for example a root inflated elsewhere,
   * as long as that root is a ConstraintLayout.
   */
  @NonNull
  public static ActivityProfileSettingSubBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, which skips the
    // constructor call. The id variable still holds the id that failed, and the code after the
    // block turns it into the message.
    missingId: {
      // The order of the lookups decides which id is reported. If both tvGender and tvWeight are
      // absent, tvGender is checked first, so the block is left with id = R.id.tvGender and
      // tvWeight is never looked up.
      id = R.id.btnEditDone;
      // findChildViewById returns null when no view with this id is found, which sends control to
      // the break below.
      Button btnEditDone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDone == null) {
        break missingId;
      }

      id = R.id.clProfileImage;
      ConstraintLayout clProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (clProfileImage == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      CircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.ivProfilePhoto;
      ImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.llHeight;
      ConstraintLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.llWeight;
      ConstraintLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.svProfileSetting;
      ScrollView svProfileSetting = ViewBindings.findChildViewById(rootView, id);
      if (svProfileSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvBirthSubTitle;
      TextView tvBirthSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthSubTitle == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvGenderSubTitle;
      TextView tvGenderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderSubTitle == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvHeightSubTitle;
      TextView tvHeightSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightSubTitle == null) {
        break missingId;
      }

      id = R.id.tvHeightUnit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNicknameComment;
      TextView tvNicknameComment = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameComment == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberSubTitle;
      TextView tvPhoneNumberSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberSubTitle == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightSubTitle;
      TextView tvWeightSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSubTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightUnit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null, which is what lets every public
      // field carry @NonNull.
      return new ActivityProfileSettingSubBinding((ConstraintLayout) rootView, btnEditDone,
          clProfileImage, etNickname, ivProfileImage, ivProfilePhoto, llHeight, llWeight,
          svProfileSetting, toolbar, tvBirth, tvBirthSubTitle, tvGender, tvGenderSubTitle,
          tvHeight, tvHeightSubTitle, tvHeightUnit, tvNickname, tvNicknameComment, tvPhoneNumber,
          tvPhoneNumberSubTitle, tvWeight, tvWeightSubTitle, tvWeightUnit);
    }
    // The name has the form package:type/entry, for example
    // kr.go.tornelin.healthcare:id/tvWeightUnit, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
