/*
 * Binds the views of the dialog_bottom_photo_sheet layout to typed fields. Either inflate overload
 * inflates the layout and hands the root to bind, which looks up three TextViews by id and builds
 * the binding only when all of them are found. Otherwise it throws and names the first id it could
 * not find. The root is cast to ConstraintLayout and stored twice, as rootView and as
 * clDialogBottomPhotoSheet.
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

public final class DialogBottomPhotoSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDialogBottomPhotoSheet;

    @NonNull
    public final TextView tvBottomAlbum;

    @NonNull
    public final TextView tvBottomPhotoBasic;

    @NonNull
    public final TextView tvBottomPhotoShot;

    /**
     * Only bind calls this, after every argument has been checked for null.
     */
    private DialogBottomPhotoSheetBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clDialogBottomPhotoSheet,
        @NonNull TextView tvBottomAlbum,
        @NonNull TextView tvBottomPhotoBasic,
        @NonNull TextView tvBottomPhotoShot
    ) {
        this.rootView = rootView;
        this.clDialogBottomPhotoSheet = clDialogBottomPhotoSheet;
        this.tvBottomAlbum = tvBottomAlbum;
        this.tvBottomPhotoBasic = tvBottomPhotoBasic;
        this.tvBottomPhotoShot = tvBottomPhotoShot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomPhotoSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the caller adds the root to a window or view
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomPhotoSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. Attaching is done by the explicit addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bottom_photo_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomPhotoSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The root view doubles as the sheet container, so no lookup is needed for it. A
            // non-ConstraintLayout root throws ClassCastException here.
            ConstraintLayout clDialogBottomPhotoSheet = (ConstraintLayout) rootView;

            id = R.id.tvBottomAlbum;
            // The result's type is inferred from the variable. If the view with this id is not a
            // TextView, the assignment throws ClassCastException rather than returning null.
            TextView tvBottomAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomAlbum == null) {
                break missingId;
            }

            id = R.id.tvBottomPhotoBasic;
            TextView tvBottomPhotoBasic = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomPhotoBasic == null) {
                break missingId;
            }

            id = R.id.tvBottomPhotoShot;
            TextView tvBottomPhotoShot = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomPhotoShot == null) {
                break missingId;
            }

            return new DialogBottomPhotoSheetBinding((ConstraintLayout) rootView,
                    clDialogBottomPhotoSheet, tvBottomAlbum, tvBottomPhotoBasic, tvBottomPhotoShot);
        }
        // This is reached only through a break, so id holds the lookup that returned null, for
        // example tvBottomPhotoBasic when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
