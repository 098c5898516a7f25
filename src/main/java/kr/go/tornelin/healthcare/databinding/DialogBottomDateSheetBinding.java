/*
 * Binds the views of the dialog_bottom_date_sheet layout to typed fields. Either inflate overload
 * turns the layout into a view tree and passes its root to bind, which finds each required child
 * by id and then either builds the binding or throws. The root is cast to ConstraintLayout and
 * also kept as clDialogBottomPhotoSheet, so both fields hold the same object. All fields are
 * final, so a binding stays tied to the one tree it was built from.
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

public final class DialogBottomDateSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDialogBottomPhotoSheet;

    @NonNull
    public final TextView tv12Month;

    @NonNull
    public final TextView tv1Month;

    @NonNull
    public final TextView tv3Month;

    @NonNull
    public final TextView tv6Month;

    @NonNull
    public final TextView tvManual;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private DialogBottomDateSheetBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clDialogBottomPhotoSheet,
        @NonNull TextView tv12Month,
        @NonNull TextView tv1Month,
        @NonNull TextView tv3Month,
        @NonNull TextView tv6Month,
        @NonNull TextView tvManual
    ) {
        this.rootView = rootView;
        this.clDialogBottomPhotoSheet = clDialogBottomPhotoSheet;
        this.tv12Month = tv12Month;
        this.tv1Month = tv1Month;
        this.tv3Month = tv3Month;
        this.tv6Month = tv6Month;
        this.tvManual = tvManual;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as clDialogBottomPhotoSheet, because bind passes the root for
        // both.
        return rootView;
    }

    @NonNull
    public static DialogBottomDateSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is attached to
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomDateSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true. The parent is still passed
        // so it can supply layout params, and the view is added separately below. With
        // attachToParent true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_bottom_date_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomDateSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This cast runs before any child lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException at once.
            ConstraintLayout clDialogBottomPhotoSheet = (ConstraintLayout) rootView;

            id = R.id.tv12Month;
            // Each id is stored before its lookup so that a break reports it. The lookups run in a
            // fixed order, so if tv1Month and tvManual are both absent, the error names tv1Month
            // only.
            TextView tv12Month = ViewBindings.findChildViewById(rootView, id);
            if (tv12Month == null) {
                break missingId;
            }

            id = R.id.tv1Month;
            TextView tv1Month = ViewBindings.findChildViewById(rootView, id);
            if (tv1Month == null) {
                break missingId;
            }

            id = R.id.tv3Month;
            TextView tv3Month = ViewBindings.findChildViewById(rootView, id);
            if (tv3Month == null) {
                break missingId;
            }

            id = R.id.tv6Month;
            TextView tv6Month = ViewBindings.findChildViewById(rootView, id);
            if (tv6Month == null) {
                break missingId;
            }

            id = R.id.tvManual;
            TextView tvManual = ViewBindings.findChildViewById(rootView, id);
            if (tvManual == null) {
                break missingId;
            }

            return new DialogBottomDateSheetBinding((ConstraintLayout) rootView,
                    clDialogBottomPhotoSheet, tv12Month, tv1Month, tv3Month, tv6Month, tvManual);
        }
        // getResourceName turns the int id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
