/*
 * Holds the TimePicker and the OK and title TextViews of the
 * fragment_wearable_stress_time_picker_bottomsheet layout in final fields. Either inflate overload
 * builds the layout and forwards its root to bind, which can also be called directly on an
 * existing root. bind checks timePicker, tvOk and tvTitle in that order and constructs the binding
 * only after all three are found; the first absent one triggers a NullPointerException with its
 * resource name.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableStressTimePickerBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TimePicker timePicker;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private FragmentWearableStressTimePickerBottomsheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TimePicker timePicker, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.timePicker = timePicker;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWearableStressTimePickerBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent, no attach: the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWearableStressTimePickerBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always unattached so the layout root is what comes back; parent, if non-null, only
        // contributes layout params.
        View root = inflater.inflate(R.layout.fragment_wearable_stress_time_picker_bottomsheet, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWearableStressTimePickerBottomsheetBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.timePicker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new FragmentWearableStressTimePickerBottomsheetBinding(
                    (ConstraintLayout) rootView, timePicker, tvOk, tvTitle);
        }
        // Example: if timePicker itself is absent, bind stops at once with id equal to
        // R.id.timePicker, and neither TextView is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
