/*
 * Gives typed access to the views of the fragment_wearable_scan_device layout: an ImageView, a
 * LottieAnimationView and two TextViews, held in final fields. Either inflate builds the layout
 * and passes its root to bind, or a caller hands an already inflated root straight to bind. bind
 * resolves every required child before calling the private constructor, so a returned binding
 * never holds a null field, and the first missing child ends the process with a
 * NullPointerException naming its resource.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import kr.go.tornelin.healthcare.R;

public final class FragmentWearableScanDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBluetooth;

    @NonNull
    public final LottieAnimationView lavDeviceFind;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvSubTitle;

    private FragmentWearableScanDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBluetooth, @NonNull LottieAnimationView lavDeviceFind,
            @NonNull TextView tvDescription, @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.ivBluetooth = ivBluetooth;
        this.lavDeviceFind = lavDeviceFind;
        this.tvDescription = tvDescription;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWearableScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWearableScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false so inflate returns the layout's own root; a non-null
        // parent only supplies layout params at this point.
        View root = inflater.inflate(R.layout.fragment_wearable_scan_device, parent, false);
        // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWearableScanDeviceBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivBluetooth;
            ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (ivBluetooth == null) {
                break missingId;
            }

            id = R.id.lavDeviceFind;
            LottieAnimationView lavDeviceFind = ViewBindings.findChildViewById(rootView, id);
            if (lavDeviceFind == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FragmentWearableScanDeviceBinding((ConstraintLayout) rootView, ivBluetooth,
                    lavDeviceFind, tvDescription, tvSubTitle);
        }
        // Example: with ivBluetooth and lavDeviceFind found but tvDescription absent, id still
        // holds R.id.tvDescription, so that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
