/*
 * Gives typed access to the fragment_watch_log_stress layout, whose root is a NestedScrollView
 * holding a FragmentContainerView, a LinearLayout and three TextViews. Both inflate overloads
 * build the tree from the layout resource and pass it to bind, which checks each of the five ids
 * in turn. bind either returns a new binding or throws naming the first id it did not find.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogStressBinding implements ViewBinding {
    /**
     * The NestedScrollView type of the root comes from the cast in bind, so a layout with another
     * root type fails there with a ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The FragmentContainerView here is only looked up and stored; any fragment it hosts is
     * managed outside this binding.
     */
    @NonNull
    public final FragmentContainerView fcv;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvWeek;

    private FragmentWatchLogStressBinding(@NonNull NestedScrollView rootView,
            @NonNull FragmentContainerView fcv, @NonNull LinearLayout main,
            @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvWeek) {
        this.rootView = rootView;
        this.fcv = fcv;
        this.main = main;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.tvWeek = tvWeek;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWatchLogStressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's layout parameters while attachToRoot stays false. The view
     * is added to the parent below, and only if the caller passes true.
     */
    @NonNull
    public static FragmentWatchLogStressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_watch_log_stress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWatchLogStressBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // A failed lookup breaks out with id still naming that view. For example, if fcv and main
        // are found but tvDay is not, the error reports R.id.tvDay, and tvMonth and tvWeek are
        // never checked.
        missingId: {
            id = R.id.fcv;
            FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
            if (fcv == null) {
                break missingId;
            }

            id = R.id.main;
            LinearLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tvMonth;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tvWeek;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            return new FragmentWatchLogStressBinding((NestedScrollView) rootView, fcv, main, tvDay,
                    tvMonth, tvWeek);
        }
        // getResourceName converts the numeric id into its package:type/entry form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
