/*
 * Exposes the ExtendedFloatingActionButton and RecyclerView of the fragment_wearable_select layout
 * as final fields. inflate builds the layout and passes the root to bind, which finds both
 * children and only then constructs the binding; a missing child causes a NullPointerException
 * with its resource name instead.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton fab;

    @NonNull
    public final RecyclerView rvWearableSelect;

    private FragmentWearableSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExtendedFloatingActionButton fab, @NonNull RecyclerView rvWearableSelect) {
        this.rootView = rootView;
        this.fab = fab;
        this.rvWearableSelect = rvWearableSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWearableSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWearableSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned; parent, when given, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_wearable_select, parent, false);
        // parent must be non-null here because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWearableSelectBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // fab is checked before rvWearableSelect, so if both are absent the reported ID is fab.
        missingId: {
            id = R.id.fab;
            ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.rvWearableSelect;
            RecyclerView rvWearableSelect = ViewBindings.findChildViewById(rootView, id);
            if (rvWearableSelect == null) {
                break missingId;
            }

            // Needs the layout root to be a ConstraintLayout; any other type makes the cast throw
            // ClassCastException.
            return new FragmentWearableSelectBinding((ConstraintLayout) rootView, fab,
                    rvWearableSelect);
        }
        // id holds whichever lookup failed, e.g. R.id.rvWearableSelect when only the RecyclerView
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
