/*
 * Connects the view tree from R.layout.activity_watch_log to typed references for a button, a
 * bottom container, a divider, two empty-state labels, a TabLayout, a ViewPager2 and an included
 * app bar. inflate builds the tree and hands its root to bind. bind resolves the required ids in a
 * fixed order, starting with btnConnect, and returns a holder only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.go.tornelin.healthcare.R;

/**
 * <p>와치로그 인페이지 레이아웃 바인딩 클래스.</p>
 */
public final class ActivityWatchLogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConnect;

    /**
     * Holds the binding that LayoutCommonSeoulhealthAppbarBinding.bind builds for the included app
     * bar, not the raw view.
     */
    @NonNull
    public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

    @NonNull
    public final ConstraintLayout clBottom;

    /**
     * Declared as plain View, so a view of any type under R.id.divider satisfies the lookup
     * without a cast failure.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tlTab;

    @NonNull
    public final TextView tvEmptyDesc;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so bind is the only way to build an instance, and each instance has passed every
     * lookup.
     */
    private ActivityWatchLogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConnect,
                                    @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
                                    @NonNull ConstraintLayout clBottom, @NonNull View divider,
                                    @NonNull TabLayout tlTab, @NonNull TextView tvEmptyDesc,
                                    @NonNull TextView tvEmptyTitle, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.clAppBar = clAppBar;
        this.clBottom = clBottom;
        this.divider = divider;
        this.tlTab = tlTab;
        this.tvEmptyDesc = tvEmptyDesc;
        this.tvEmptyTitle = tvEmptyTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWatchLogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without container LayoutParams until the
        // caller places getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWatchLogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs the root's LayoutParams here. Attachment happens below, so bind
        // works on the inflated root and not on the parent.
        View root = inflater.inflate(R.layout.activity_watch_log, parent, false);
        if (attachToParent) {
            // Passing true with a null parent throws NullPointerException at this point.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWatchLogBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the view that failed.
        int id;
        missingId: {
          // The order of the lookups decides which id is reported. If both btnConnect and
          // tvEmptyTitle are absent, only btnConnect is named, because the block exits at the
          // first failure.
          id = R.id.btnConnect;
          Button btnConnect = ViewBindings.findChildViewById(rootView, id);
          if (btnConnect == null) {
                break missingId;
          }
          id = R.id.clAppBar;
          View clAppBar = ViewBindings.findChildViewById(rootView, id);
          if (clAppBar == null) {
                break missingId;
          }
          // Built immediately after its root is found, before clBottom and the later ids are
          // checked.
          LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);
          id = R.id.clBottom;
          ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
          if (clBottom == null) {
                break missingId;
          }
          id = R.id.divider;
          View divider = ViewBindings.findChildViewById(rootView, id);
          if (divider == null) {
                break missingId;
          }
          id = R.id.tlTab;
          TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
          if (tlTab == null) {
                break missingId;
          }
          id = R.id.tvEmptyDesc;
          TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
          if (tvEmptyDesc == null) {
                break missingId;
          }
          id = R.id.tvEmptyTitle;
          TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvEmptyTitle == null) {
                break missingId;
          }
          id = R.id.viewPager;
          ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager == null) {
                break missingId;
          }
          // Throws ClassCastException if the supplied root is not a ConstraintLayout.
          return new ActivityWatchLogBinding((ConstraintLayout) rootView, btnConnect,
              binding_clAppBar, clBottom, divider, tlTab, tvEmptyDesc, tvEmptyTitle, viewPager);
        }
        // Resolves the numeric id into its full name of the form package:id/entry, so the
        // exception names the missing view, for example one ending in id/viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
