/*
 * Binds the activity_today_alarm layout to typed fields covering its switches, recycler views,
 * image views, text views, constraint layouts, two plain views and a toolbar. Either inflate
 * overload builds the tree from R.layout.activity_today_alarm and passes its root to bind. bind
 * resolves each required ID in turn and constructs the binding only after all lookups succeed. The
 * first absent view aborts with a NullPointerException naming its resource. The root must be a
 * RelativeLayout; it is stored twice, in the private rootView_ returned by getRoot and in the
 * public rootView field.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/** Provides access to every view in the given layout resource file */
public final class ActivityTodayAlarmBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Typed as plain View, so any widget carrying R.id.MealEmptyView satisfies the lookup; the
   * capitalised name follows that ID as it stands.
   */
  @NonNull
  public final View MealEmptyView;

  @NonNull
  public final ConstraintLayout diaryLinear;

  @NonNull
  public final SwitchCompat diaryPushOnOff;

  @NonNull
  public final TextView diaryText;

  @NonNull
  public final ConstraintLayout eyebodyLinear;

  @NonNull
  public final SwitchCompat eyebodyPushOnOff;

  @NonNull
  public final TextView eyebodyText;

  @NonNull
  public final TextView maxFiveWarning;

  @NonNull
  public final TextView maxTenWarning;

  @NonNull
  public final ImageView mealImg;

  @NonNull
  public final SwitchCompat mealPushOnOff;

  @NonNull
  public final RecyclerView mealRecyclerView;

  /**
   * Public alias of the root, not a child: bind fills it with the cast root, so it is identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDiaryAlarmName;

  @NonNull
  public final TextView tvMealAlarmName;

  @NonNull
  public final TextView tvNoonBodyAlarmName;

  @NonNull
  public final TextView tvWaterAlarmName;

  @NonNull
  public final TextView tvWeightAlarmName;

  @NonNull
  public final View waterEmptyView;

  @NonNull
  public final ImageView waterImg;

  @NonNull
  public final SwitchCompat waterPushOnOff;

  @NonNull
  public final RecyclerView waterRecyclerView;

  @NonNull
  public final ConstraintLayout weightLinear;

  @NonNull
  public final SwitchCompat weightPushOnOff;

  @NonNull
  public final TextView weightText;

  /**
   * The parameter named rootView goes to the private rootView_, while rootView2 goes to the public
   * rootView field; bind passes the same root for both, so their order has no effect today, but
   * any added parameter must be kept in step with the call in bind.
   */
  private ActivityTodayAlarmBinding(@NonNull RelativeLayout rootView, @NonNull View MealEmptyView,
      @NonNull ConstraintLayout diaryLinear, @NonNull SwitchCompat diaryPushOnOff,
      @NonNull TextView diaryText, @NonNull ConstraintLayout eyebodyLinear,
      @NonNull SwitchCompat eyebodyPushOnOff, @NonNull TextView eyebodyText,
      @NonNull TextView maxFiveWarning, @NonNull TextView maxTenWarning,
      @NonNull ImageView mealImg, @NonNull SwitchCompat mealPushOnOff,
      @NonNull RecyclerView mealRecyclerView, @NonNull RelativeLayout rootView2,
      @NonNull Toolbar toolbar, @NonNull TextView tvDiaryAlarmName,
      @NonNull TextView tvMealAlarmName, @NonNull TextView tvNoonBodyAlarmName,
      @NonNull TextView tvWaterAlarmName, @NonNull TextView tvWeightAlarmName,
      @NonNull View waterEmptyView, @NonNull ImageView waterImg,
      @NonNull SwitchCompat waterPushOnOff, @NonNull RecyclerView waterRecyclerView,
      @NonNull ConstraintLayout weightLinear, @NonNull SwitchCompat weightPushOnOff,
      @NonNull TextView weightText) {
    this.rootView_ = rootView;
    this.MealEmptyView = MealEmptyView;
    this.diaryLinear = diaryLinear;
    this.diaryPushOnOff = diaryPushOnOff;
    this.diaryText = diaryText;
    this.eyebodyLinear = eyebodyLinear;
    this.eyebodyPushOnOff = eyebodyPushOnOff;
    this.eyebodyText = eyebodyText;
    this.maxFiveWarning = maxFiveWarning;
    this.maxTenWarning = maxTenWarning;
    this.mealImg = mealImg;
    this.mealPushOnOff = mealPushOnOff;
    this.mealRecyclerView = mealRecyclerView;
    this.rootView = rootView2;
    this.toolbar = toolbar;
    this.tvDiaryAlarmName = tvDiaryAlarmName;
    this.tvMealAlarmName = tvMealAlarmName;
    this.tvNoonBodyAlarmName = tvNoonBodyAlarmName;
    this.tvWaterAlarmName = tvWaterAlarmName;
    this.tvWeightAlarmName = tvWeightAlarmName;
    this.waterEmptyView = waterEmptyView;
    this.waterImg = waterImg;
    this.waterPushOnOff = waterPushOnOff;
    this.waterRecyclerView = waterRecyclerView;
    this.weightLinear = weightLinear;
    this.weightPushOnOff = weightPushOnOff;
    this.weightText = weightText;
  }

  /**
   * Returns rootView_, the same RelativeLayout as the public rootView field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so no LayoutParams are generated for the root and the caller decides
   * where the detached tree goes.
   */
  @NonNull
  public static ActivityTodayAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodayAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout's root instead of the parent; a given parent
    // still shapes the root's LayoutParams, and attaching happens below only when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_today_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodayAlarmBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so the error path can name whichever view was absent.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names, capitalised MealEmptyView first,
      // so when several views are absent only the earliest in this order is reported.
      id = R.id.MealEmptyView;
      View MealEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (MealEmptyView == null) {
        break missingId;
      }

      // IDs written with underscores map to camelCase fields: diary_linear becomes diaryLinear and
      // diary_push_on_off becomes diaryPushOnOff, while IDs such as maxFiveWarning keep their
      // spelling.
      id = R.id.diary_linear;
      ConstraintLayout diaryLinear = ViewBindings.findChildViewById(rootView, id);
      if (diaryLinear == null) {
        break missingId;
      }

      id = R.id.diary_push_on_off;
      SwitchCompat diaryPushOnOff = ViewBindings.findChildViewById(rootView, id);
      if (diaryPushOnOff == null) {
        break missingId;
      }

      id = R.id.diary_text;
      TextView diaryText = ViewBindings.findChildViewById(rootView, id);
      if (diaryText == null) {
        break missingId;
      }

      id = R.id.eyebody_linear;
      ConstraintLayout eyebodyLinear = ViewBindings.findChildViewById(rootView, id);
      if (eyebodyLinear == null) {
        break missingId;
      }

      id = R.id.eyebody_push_on_off;
      SwitchCompat eyebodyPushOnOff = ViewBindings.findChildViewById(rootView, id);
      if (eyebodyPushOnOff == null) {
        break missingId;
      }

      id = R.id.eyebody_text;
      TextView eyebodyText = ViewBindings.findChildViewById(rootView, id);
      if (eyebodyText == null) {
        break missingId;
      }

      id = R.id.maxFiveWarning;
      TextView maxFiveWarning = ViewBindings.findChildViewById(rootView, id);
      if (maxFiveWarning == null) {
        break missingId;
      }

      id = R.id.maxTenWarning;
      TextView maxTenWarning = ViewBindings.findChildViewById(rootView, id);
      if (maxTenWarning == null) {
        break missingId;
      }

      id = R.id.meal_img;
      ImageView mealImg = ViewBindings.findChildViewById(rootView, id);
      if (mealImg == null) {
        break missingId;
      }

      id = R.id.meal_push_on_off;
      SwitchCompat mealPushOnOff = ViewBindings.findChildViewById(rootView, id);
      if (mealPushOnOff == null) {
        break missingId;
      }

      id = R.id.meal_recycler_view;
      RecyclerView mealRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mealRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first twelve lookups have already passed.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDiaryAlarmName;
      TextView tvDiaryAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryAlarmName == null) {
        break missingId;
      }

      id = R.id.tvMealAlarmName;
      TextView tvMealAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvMealAlarmName == null) {
        break missingId;
      }

      id = R.id.tvNoonBodyAlarmName;
      TextView tvNoonBodyAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonBodyAlarmName == null) {
        break missingId;
      }

      id = R.id.tvWaterAlarmName;
      TextView tvWaterAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterAlarmName == null) {
        break missingId;
      }

      id = R.id.tvWeightAlarmName;
      TextView tvWeightAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightAlarmName == null) {
        break missingId;
      }

      id = R.id.waterEmptyView;
      View waterEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (waterEmptyView == null) {
        break missingId;
      }

      id = R.id.water_img;
      ImageView waterImg = ViewBindings.findChildViewById(rootView, id);
      if (waterImg == null) {
        break missingId;
      }

      id = R.id.water_push_on_off;
      SwitchCompat waterPushOnOff = ViewBindings.findChildViewById(rootView, id);
      if (waterPushOnOff == null) {
        break missingId;
      }

      id = R.id.water_recycler_view;
      RecyclerView waterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (waterRecyclerView == null) {
        break missingId;
      }

      id = R.id.weight_linear;
      ConstraintLayout weightLinear = ViewBindings.findChildViewById(rootView, id);
      if (weightLinear == null) {
        break missingId;
      }

      id = R.id.weight_push_on_off;
      SwitchCompat weightPushOnOff = ViewBindings.findChildViewById(rootView, id);
      if (weightPushOnOff == null) {
        break missingId;
      }

      id = R.id.weight_text;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // rootView is cast again here for the private root, and rootView2 fills the public field, so
      // both refer to the one tree root.
      return new ActivityTodayAlarmBinding((RelativeLayout) rootView, MealEmptyView, diaryLinear,
          diaryPushOnOff, diaryText, eyebodyLinear, eyebodyPushOnOff, eyebodyText, maxFiveWarning,
          maxTenWarning, mealImg, mealPushOnOff, mealRecyclerView, rootView2, toolbar,
          tvDiaryAlarmName, tvMealAlarmName, tvNoonBodyAlarmName, tvWaterAlarmName,
          tvWeightAlarmName, waterEmptyView, waterImg, waterPushOnOff, waterRecyclerView,
          weightLinear, weightPushOnOff, weightText);
    }
    // getResourceName yields package:type/entry; with only water_img absent, id still holds
    // R.id.water_img and the message ends in id/water_img.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no partly populated binding escapes; the message
    // carries the resource name, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
