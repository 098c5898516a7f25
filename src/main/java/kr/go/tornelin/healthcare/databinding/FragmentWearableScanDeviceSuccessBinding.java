/*
 * Holds typed references to the RecyclerView and TextView of the
 * fragment_wearable_scan_device_success layout. inflate builds that layout and hands its root to
 * bind, and bind can also be called on a root inflated elsewhere. A binding is created only after
 * both children are found; otherwise bind throws a NullPointerException naming the first absent
 * ID.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableScanDeviceSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvScanDeviceSuccess;

    @NonNull
    public final TextView tvButton;

    private FragmentWearableScanDeviceSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvScanDeviceSuccess, @NonNull TextView tvButton) {
        this.rootView = rootView;
        this.rvScanDeviceSuccess = rvScanDeviceSuccess;
        this.tvButton = tvButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWearableScanDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root is returned detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWearableScanDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root, not parent, is returned; parent only
        // shapes the layout params.
        View root = inflater.inflate(R.layout.fragment_wearable_scan_device_success, parent, false);
        // parent must be non-null here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWearableScanDeviceSuccessBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.rvScanDeviceSuccess;
            RecyclerView rvScanDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
            if (rvScanDeviceSuccess == null) {
                break missingId;
            }

            id = R.id.tvButton;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new FragmentWearableScanDeviceSuccessBinding((ConstraintLayout) rootView,
                    rvScanDeviceSuccess, tvButton);
        }
        // Example: rvScanDeviceSuccess found but tvButton missing leaves id equal to
        // R.id.tvButton, which getResourceName turns into the reported name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
