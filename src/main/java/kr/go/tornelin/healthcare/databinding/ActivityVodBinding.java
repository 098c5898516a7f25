/*
 * Connects the view tree from R.layout.activity_vod to typed references for a nested app-bar
 * binding, a category RecyclerView, a TabLayout and a ViewPager2, with a LinearLayout as root.
 * inflate builds the tree and delegates to bind. bind looks up the four children in a fixed order
 * and returns a holder only when all of them are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.go.tornelin.healthcare.R;

/**
 * <p>VOD 인페이지 레이아웃 바인딩 클래스.</p>
 */
public final class ActivityVodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the wrapper that LayoutCommonSeoulhealthAppbarBinding.bind builds for the included app
     * bar, not the raw view.
     */
    @NonNull
    public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final TabLayout tlTab;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityVodBinding(@NonNull LinearLayout rootView,
                               @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
                               @NonNull RecyclerView rvCategory, @NonNull TabLayout tlTab,
                               @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clAppBar = clAppBar;
        this.rvCategory = rvCategory;
        this.tlTab = tlTab;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVodBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVodBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only to derive LayoutParams. Attaching is manual so that bind always
        // gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_vod, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException at this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVodBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break reports exactly the missing view. For example, a
        // layout that lacks tlTab exits after rvCategory succeeds, with id still equal to
        // R.id.tlTab.
        missingId: {
          id = R.id.clAppBar;
          View clAppBar = ViewBindings.findChildViewById(rootView, id);
          if (clAppBar == null) {
                break missingId;
          }
          // The app-bar binding is built as soon as its root is found, before rvCategory is
          // checked.
          LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);
          id = R.id.rvCategory;
          RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
          if (rvCategory == null) {
                break missingId;
          }
          id = R.id.tlTab;
          TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
          if (tlTab == null) {
                break missingId;
          }
          id = R.id.viewPager;
          ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager == null) {
                break missingId;
          }
          // Throws ClassCastException if the supplied root is not a LinearLayout.
          return new ActivityVodBinding((LinearLayout) rootView, binding_clAppBar, rvCategory,
              tlTab, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
