/*
 * Binds the fragment_wearable_stress_daily_bottomsheet layout: a nested ConstraintLayout, seven
 * weekday TextViews, a title and an OK TextView, all as final fields. inflate builds the layout
 * and routes its root to bind, or bind takes a root inflated elsewhere. bind looks up all ten
 * children one after another and builds the binding only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first ID that was not found.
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

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableStressDailyBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested inside rootView, separate from the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout llDaily;

    @NonNull
    public final TextView tvFriday;

    @NonNull
    public final TextView tvMonday;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvSaturday;

    @NonNull
    public final TextView tvSunday;

    @NonNull
    public final TextView tvThursday;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTuesday;

    @NonNull
    public final TextView tvWednesday;

    private FragmentWearableStressDailyBottomsheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout llDaily, @NonNull TextView tvFriday,
            @NonNull TextView tvMonday, @NonNull TextView tvOk, @NonNull TextView tvSaturday,
            @NonNull TextView tvSunday, @NonNull TextView tvThursday, @NonNull TextView tvTitle,
            @NonNull TextView tvTuesday, @NonNull TextView tvWednesday) {
        this.rootView = rootView;
        this.llDaily = llDaily;
        this.tvFriday = tvFriday;
        this.tvMonday = tvMonday;
        this.tvOk = tvOk;
        this.tvSaturday = tvSaturday;
        this.tvSunday = tvSunday;
        this.tvThursday = tvThursday;
        this.tvTitle = tvTitle;
        this.tvTuesday = tvTuesday;
        this.tvWednesday = tvWednesday;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the outer root passed to bind, not llDaily.
        return rootView;
    }

    @NonNull
    public static FragmentWearableStressDailyBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is detached and lacks container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWearableStressDailyBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root itself is returned; a non-null parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_wearable_stress_daily_bottomsheet, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWearableStressDailyBottomsheetBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // Lookups run in alphabetical order of ID, not weekday order: llDaily, then tvFriday,
        // tvMonday, tvOk, tvSaturday, tvSunday, tvThursday, tvTitle, tvTuesday, tvWednesday. When
        // several are absent, the one reported is the first in this sequence.
        missingId: {
            id = R.id.llDaily;
            ConstraintLayout llDaily = ViewBindings.findChildViewById(rootView, id);
            if (llDaily == null) {
                break missingId;
            }

            id = R.id.tvFriday;
            TextView tvFriday = ViewBindings.findChildViewById(rootView, id);
            if (tvFriday == null) {
                break missingId;
            }

            id = R.id.tvMonday;
            TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
            if (tvMonday == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvSaturday;
            TextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
            if (tvSaturday == null) {
                break missingId;
            }

            id = R.id.tvSunday;
            TextView tvSunday = ViewBindings.findChildViewById(rootView, id);
            if (tvSunday == null) {
                break missingId;
            }

            id = R.id.tvThursday;
            TextView tvThursday = ViewBindings.findChildViewById(rootView, id);
            if (tvThursday == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTuesday;
            TextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
            if (tvTuesday == null) {
                break missingId;
            }

            id = R.id.tvWednesday;
            TextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
            if (tvWednesday == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FragmentWearableStressDailyBottomsheetBinding((ConstraintLayout) rootView,
                    llDaily, tvFriday, tvMonday, tvOk, tvSaturday, tvSunday, tvThursday, tvTitle,
                    tvTuesday, tvWednesday);
        }
        // Example: if tvSunday and tvTuesday are both missing, the search stops at tvSunday, id
        // equals R.id.tvSunday, and tvTuesday is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
