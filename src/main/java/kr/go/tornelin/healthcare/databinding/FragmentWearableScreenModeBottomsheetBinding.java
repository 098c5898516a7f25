/*
 * Wraps the fragment_wearable_screen_mode_bottomsheet layout so its four TextViews can be used
 * through final fields instead of repeated lookups. Control runs from either inflate overload to
 * bind, or straight to bind when a root already exists; bind checks the four IDs in a fixed order
 * and constructs the binding only when all are present. Any missing view stops the process with a
 * NullPointerException carrying that view's resource name, so callers never receive a partly
 * filled binding.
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

public final class FragmentWearableScreenModeBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLand;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvPortrait;

    @NonNull
    public final TextView tvWearableSettingScreenModeTitle;

    private FragmentWearableScreenModeBottomsheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvLand, @NonNull TextView tvOk, @NonNull TextView tvPortrait,
            @NonNull TextView tvWearableSettingScreenModeTitle) {
        this.rootView = rootView;
        this.tvLand = tvLand;
        this.tvOk = tvOk;
        this.tvPortrait = tvPortrait;
        this.tvWearableSettingScreenModeTitle = tvWearableSettingScreenModeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWearableScreenModeBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, giving a detached root without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWearableScreenModeBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the returned view is the layout root; when parent is
        // non-null it only provides layout params.
        View root = inflater.inflate(R.layout.fragment_wearable_screen_mode_bottomsheet, parent, false);
        // The manual addView needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWearableScreenModeBottomsheetBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // Lookup order is tvLand, tvOk, tvPortrait, then the title, so when several are absent the
        // earliest in this order is the one reported.
        missingId: {
            id = R.id.tvLand;
            TextView tvLand = ViewBindings.findChildViewById(rootView, id);
            if (tvLand == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvPortrait;
            TextView tvPortrait = ViewBindings.findChildViewById(rootView, id);
            if (tvPortrait == null) {
                break missingId;
            }

            id = R.id.tvWearableSettingScreenModeTitle;
            TextView tvWearableSettingScreenModeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWearableSettingScreenModeTitle == null) {
                break missingId;
            }

            // All four lookups succeeded; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new FragmentWearableScreenModeBottomsheetBinding((ConstraintLayout) rootView,
                    tvLand, tvOk, tvPortrait, tvWearableSettingScreenModeTitle);
        }
        // Example: tvLand and tvOk present, tvPortrait missing, so id is R.id.tvPortrait and its
        // name is what the message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
