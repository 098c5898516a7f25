/*
 * Wraps the fragment_home layout, whose root is a NestedScrollView, and hands out 34 typed view
 * references: four ConstraintLayout sections, three Groups, four images, a ProgressBar, two
 * RecyclerViews, a TabLayout, seventeen TextViews and two ViewPager2s. As in the other bindings,
 * both inflate overloads feed bind, and bind walks the IDs in a fixed order, stopping at the first
 * one it cannot find. The object only holds references set once in its constructor; it attaches no
 * adapters, sets no text and links no views to each other, so all such setup is left to the code
 * that uses the binding.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.go.tornelin.healthcare.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The NestedScrollView root; getRoot returns it, and bind casts its incoming view to this type,
   * so the layout's top element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clMiddleBanner;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout clRemindBanner;

  /**
   * Each of the three Group fields sets the visibility of the views it references, so hiding one
   * Group hides its whole set in a single call; the Group draws nothing itself.
   */
  @NonNull
  public final Group gCitizenCertificationRemindBanner;

  @NonNull
  public final Group gLoginRemindBanner;

  @NonNull
  public final Group gPointBenefit;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final ImageView ivMainLeft;

  @NonNull
  public final ProgressBar pbStep;

  /**
   * This binding gives rvNotice and rvPointBenefit no adapter, so neither shows items until one is
   * set on it.
   */
  @NonNull
  public final RecyclerView rvNotice;

  @NonNull
  public final RecyclerView rvPointBenefit;

  /**
   * tlMenuIndicator and vpMenu are independent references; nothing in this class connects the
   * TabLayout to the ViewPager2.
   */
  @NonNull
  public final TabLayout tlMenuIndicator;

  @NonNull
  public final TextView tvCoinTooltip;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvMiddleBannerPageNumber;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvNoticeMore;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepCountGoal;

  @NonNull
  public final TextView tvStepDistance;

  @NonNull
  public final TextView tvStepTime;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThurs;

  @NonNull
  public final TextView tvTotalRecord;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  /**
   * A ViewPager2 shows no pages until an adapter is assigned, and this binding assigns none to
   * vpMenu or vpMiddleBanner.
   */
  @NonNull
  public final ViewPager2 vpMenu;

  @NonNull
  public final ViewPager2 vpMiddleBanner;

  /**
   * Private, with 35 positional arguments; many share a type (seventeen TextViews), so swapping
   * two of them in the call inside bind still compiles but binds each field to the wrong view.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout clMenu,
      @NonNull ConstraintLayout clMiddleBanner, @NonNull ConstraintLayout clNotice,
      @NonNull ConstraintLayout clRemindBanner, @NonNull Group gCitizenCertificationRemindBanner,
      @NonNull Group gLoginRemindBanner, @NonNull Group gPointBenefit, @NonNull ImageView ivCoin,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMainImage, @NonNull ImageView ivMainLeft,
      @NonNull ProgressBar pbStep, @NonNull RecyclerView rvNotice,
      @NonNull RecyclerView rvPointBenefit, @NonNull TabLayout tlMenuIndicator,
      @NonNull TextView tvCoinTooltip, @NonNull TextView tvFri, @NonNull TextView tvKcal,
      @NonNull TextView tvMiddleBannerPageNumber, @NonNull TextView tvMon,
      @NonNull TextView tvNoticeMore, @NonNull TextView tvPoint, @NonNull TextView tvSat,
      @NonNull TextView tvStepCount, @NonNull TextView tvStepCountGoal,
      @NonNull TextView tvStepDistance, @NonNull TextView tvStepTime, @NonNull TextView tvSun,
      @NonNull TextView tvThurs, @NonNull TextView tvTotalRecord, @NonNull TextView tvTue,
      @NonNull TextView tvWed, @NonNull ViewPager2 vpMenu, @NonNull ViewPager2 vpMiddleBanner) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.clMiddleBanner = clMiddleBanner;
    this.clNotice = clNotice;
    this.clRemindBanner = clRemindBanner;
    this.gCitizenCertificationRemindBanner = gCitizenCertificationRemindBanner;
    this.gLoginRemindBanner = gLoginRemindBanner;
    this.gPointBenefit = gPointBenefit;
    this.ivCoin = ivCoin;
    this.ivLogo = ivLogo;
    this.ivMainImage = ivMainImage;
    this.ivMainLeft = ivMainLeft;
    this.pbStep = pbStep;
    this.rvNotice = rvNotice;
    this.rvPointBenefit = rvPointBenefit;
    this.tlMenuIndicator = tlMenuIndicator;
    this.tvCoinTooltip = tvCoinTooltip;
    this.tvFri = tvFri;
    this.tvKcal = tvKcal;
    this.tvMiddleBannerPageNumber = tvMiddleBannerPageNumber;
    this.tvMon = tvMon;
    this.tvNoticeMore = tvNoticeMore;
    this.tvPoint = tvPoint;
    this.tvSat = tvSat;
    this.tvStepCount = tvStepCount;
    this.tvStepCountGoal = tvStepCountGoal;
    this.tvStepDistance = tvStepDistance;
    this.tvStepTime = tvStepTime;
    this.tvSun = tvSun;
    this.tvThurs = tvThurs;
    this.tvTotalRecord = tvTotalRecord;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.vpMenu = vpMenu;
    this.vpMiddleBanner = vpMiddleBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached, root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the NestedScrollView itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still names the failed lookup after a break.
    int id;
    missingId: {
      // Example: if every view through tvCoinTooltip exists but tvFri does not, the checks break
      // with id equal to R.id.tvFri; tvKcal and every later view are never looked up, and the
      // exception names only tvFri.
      id = R.id.clMenu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.clMiddleBanner;
      ConstraintLayout clMiddleBanner = ViewBindings.findChildViewById(rootView, id);
      if (clMiddleBanner == null) {
        break missingId;
      }

      id = R.id.clNotice;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.clRemindBanner;
      ConstraintLayout clRemindBanner = ViewBindings.findChildViewById(rootView, id);
      if (clRemindBanner == null) {
        break missingId;
      }

      id = R.id.gCitizenCertificationRemindBanner;
      Group gCitizenCertificationRemindBanner = ViewBindings.findChildViewById(rootView, id);
      if (gCitizenCertificationRemindBanner == null) {
        break missingId;
      }

      id = R.id.gLoginRemindBanner;
      Group gLoginRemindBanner = ViewBindings.findChildViewById(rootView, id);
      if (gLoginRemindBanner == null) {
        break missingId;
      }

      id = R.id.gPointBenefit;
      Group gPointBenefit = ViewBindings.findChildViewById(rootView, id);
      if (gPointBenefit == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMainImage;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.ivMainLeft;
      ImageView ivMainLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLeft == null) {
        break missingId;
      }

      id = R.id.pbStep;
      ProgressBar pbStep = ViewBindings.findChildViewById(rootView, id);
      if (pbStep == null) {
        break missingId;
      }

      id = R.id.rvNotice;
      RecyclerView rvNotice = ViewBindings.findChildViewById(rootView, id);
      if (rvNotice == null) {
        break missingId;
      }

      id = R.id.rvPointBenefit;
      RecyclerView rvPointBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvPointBenefit == null) {
        break missingId;
      }

      id = R.id.tlMenuIndicator;
      // TabLayout comes from Material Components, yet it is found the same way as framework
      // widgets, since the lookup matches only on id and the result is cast to the declared type.
      TabLayout tlMenuIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlMenuIndicator == null) {
        break missingId;
      }

      id = R.id.tvCoinTooltip;
      TextView tvCoinTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTooltip == null) {
        break missingId;
      }

      id = R.id.tvFri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvMiddleBannerPageNumber;
      TextView tvMiddleBannerPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleBannerPageNumber == null) {
        break missingId;
      }

      id = R.id.tvMon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tvNoticeMore;
      TextView tvNoticeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMore == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvSat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tvStepCount;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tvStepCountGoal;
      TextView tvStepCountGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCountGoal == null) {
        break missingId;
      }

      id = R.id.tvStepDistance;
      TextView tvStepDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDistance == null) {
        break missingId;
      }

      id = R.id.tvStepTime;
      TextView tvStepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTime == null) {
        break missingId;
      }

      id = R.id.tvSun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tvThurs;
      TextView tvThurs = ViewBindings.findChildViewById(rootView, id);
      if (tvThurs == null) {
        break missingId;
      }

      id = R.id.tvTotalRecord;
      TextView tvTotalRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRecord == null) {
        break missingId;
      }

      id = R.id.tvTue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tvWed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      id = R.id.vpMenu;
      ViewPager2 vpMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpMenu == null) {
        break missingId;
      }

      id = R.id.vpMiddleBanner;
      ViewPager2 vpMiddleBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpMiddleBanner == null) {
        break missingId;
      }

      // Reached only once all 34 lookups returned non-null; the cast throws ClassCastException if
      // bind received a root other than a NestedScrollView.
      return new FragmentHomeBinding((NestedScrollView) rootView, clMenu, clMiddleBanner, clNotice,
          clRemindBanner, gCitizenCertificationRemindBanner, gLoginRemindBanner, gPointBenefit,
          ivCoin, ivLogo, ivMainImage, ivMainLeft, pbStep, rvNotice, rvPointBenefit,
          tlMenuIndicator, tvCoinTooltip, tvFri, tvKcal, tvMiddleBannerPageNumber, tvMon,
          tvNoticeMore, tvPoint, tvSat, tvStepCount, tvStepCountGoal, tvStepDistance, tvStepTime,
          tvSun, tvThurs, tvTotalRecord, tvTue, tvWed, vpMenu, vpMiddleBanner);
    }
    // getResourceName turns the failing id into its package:id/name form so the exception message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
