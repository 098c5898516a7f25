/*
 * Gives typed access to the NumberPicker and the OK and title TextViews of the
 * fragment_wearable_stress_picker_bottomsheet layout. inflate builds the layout and passes its
 * root to bind; bind resolves the three children in order and constructs the binding only if all
 * exist. A missing child ends bind with a NullPointerException that names its resource, so no
 * field of a returned binding is null.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableStressPickerBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberPicker numberPicker;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    private FragmentWearableStressPickerBottomsheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberPicker numberPicker, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.numberPicker = numberPicker;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWearableStressPickerBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent, no attach: the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWearableStressPickerBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always unattached so the layout root is what comes back; parent, if non-null, only
        // contributes layout params.
        View root = inflater.inflate(R.layout.fragment_wearable_stress_picker_bottomsheet, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWearableStressPickerBottomsheetBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.numberPicker;
            NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker == null) {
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
            return new FragmentWearableStressPickerBottomsheetBinding((ConstraintLayout) rootView,
                    numberPicker, tvOk, tvTitle);
        }
        // Example: numberPicker found, tvOk missing, so id is R.id.tvOk and tvTitle is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
