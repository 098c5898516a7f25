/*
 * Binds the fragment_wearable_time_display_bottomsheet layout, exposing four TextViews (tv12Hour,
 * tv24Hour, tvOk and a title) as final fields. inflate produces the view tree and sends its root
 * to bind, or bind is given a root that already exists. bind finds each child in a fixed order and
 * constructs the binding only when all four are present; the first one not found causes a
 * NullPointerException naming its resource.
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

public final class FragmentWearableTimeDisplayBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tv12Hour;

    @NonNull
    public final TextView tv24Hour;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvWearableSettingNoticeTitle;

    private FragmentWearableTimeDisplayBottomsheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tv12Hour, @NonNull TextView tv24Hour, @NonNull TextView tvOk,
            @NonNull TextView tvWearableSettingNoticeTitle) {
        this.rootView = rootView;
        this.tv12Hour = tv12Hour;
        this.tv24Hour = tv24Hour;
        this.tvOk = tvOk;
        this.tvWearableSettingNoticeTitle = tvWearableSettingNoticeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWearableTimeDisplayBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is detached and lacks container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWearableTimeDisplayBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root is returned; a non-null parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_wearable_time_display_bottomsheet, parent, false);
        // The manual addView needs parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWearableTimeDisplayBottomsheetBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // Order is tv12Hour, tv24Hour, tvOk, tvWearableSettingNoticeTitle; the earliest absent one
        // is the one reported.
        missingId: {
            id = R.id.tv12Hour;
            TextView tv12Hour = ViewBindings.findChildViewById(rootView, id);
            if (tv12Hour == null) {
                break missingId;
            }

            id = R.id.tv24Hour;
            TextView tv24Hour = ViewBindings.findChildViewById(rootView, id);
            if (tv24Hour == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvWearableSettingNoticeTitle;
            TextView tvWearableSettingNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWearableSettingNoticeTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentWearableTimeDisplayBottomsheetBinding((ConstraintLayout) rootView,
                    tv12Hour, tv24Hour, tvOk, tvWearableSettingNoticeTitle);
        }
        // Example: tv12Hour and tv24Hour present but tvOk absent leaves id at R.id.tvOk, and that
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
