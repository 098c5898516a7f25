/*
 * Binds the views of the dialog_bottom_qna_sheet layout, which has two rows, each made of a
 * ConstraintLayout container, an ImageView and a TextView, plus one more TextView. inflate builds
 * the tree and calls bind. bind checks the seven children one by one in a fixed order and returns
 * a binding only if none is missing. The root is cast once and used both as rootView and as
 * clDialogBottomPhotoSheet. Callers reach the views through the public final fields and the root
 * through getRoot.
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

import kr.go.tornelin.healthcare.R;

public final class DialogBottomQnaSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDialogBottomPhotoSheet;

    @NonNull
    public final ConstraintLayout clQnaCall;

    @NonNull
    public final ConstraintLayout clQnaChat;

    @NonNull
    public final ImageView ivQnaCall;

    @NonNull
    public final ImageView ivQnaChat;

    @NonNull
    public final TextView tvExitQna;

    @NonNull
    public final TextView tvQnaCall;

    @NonNull
    public final TextView tvQnaChat;

    /**
     * Private. Every argument is non-null because bind exits before this call whenever a lookup
     * fails.
     */
    private DialogBottomQnaSheetBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clDialogBottomPhotoSheet,
        @NonNull ConstraintLayout clQnaCall,
        @NonNull ConstraintLayout clQnaChat,
        @NonNull ImageView ivQnaCall,
        @NonNull ImageView ivQnaChat,
        @NonNull TextView tvExitQna,
        @NonNull TextView tvQnaCall,
        @NonNull TextView tvQnaChat
    ) {
        this.rootView = rootView;
        this.clDialogBottomPhotoSheet = clDialogBottomPhotoSheet;
        this.clQnaCall = clQnaCall;
        this.clQnaChat = clQnaChat;
        this.ivQnaCall = ivQnaCall;
        this.ivQnaChat = ivQnaChat;
        this.tvExitQna = tvExitQna;
        this.tvQnaCall = tvQnaCall;
        this.tvQnaChat = tvQnaChat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomQnaSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomQnaSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the parent shape the layout params without
        // adding the view yet. The conditional addView then attaches it, and that call requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_qna_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomQnaSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Casts the root up front, so a root of another class fails with ClassCastException
            // before any lookup.
            ConstraintLayout clDialogBottomPhotoSheet = (ConstraintLayout) rootView;

            id = R.id.clQnaCall;
            // Nested ConstraintLayouts are looked up like any other child. The generic return
            // adopts the variable's type, so a view of another class under this id throws
            // ClassCastException.
            ConstraintLayout clQnaCall = ViewBindings.findChildViewById(rootView, id);
            if (clQnaCall == null) {
                break missingId;
            }

            id = R.id.clQnaChat;
            ConstraintLayout clQnaChat = ViewBindings.findChildViewById(rootView, id);
            if (clQnaChat == null) {
                break missingId;
            }

            id = R.id.ivQnaCall;
            // The image and text views inside the rows are searched from the root, not from their
            // row containers.
            ImageView ivQnaCall = ViewBindings.findChildViewById(rootView, id);
            if (ivQnaCall == null) {
                break missingId;
            }

            id = R.id.ivQnaChat;
            ImageView ivQnaChat = ViewBindings.findChildViewById(rootView, id);
            if (ivQnaChat == null) {
                break missingId;
            }

            id = R.id.tvExitQna;
            TextView tvExitQna = ViewBindings.findChildViewById(rootView, id);
            if (tvExitQna == null) {
                break missingId;
            }

            id = R.id.tvQnaCall;
            TextView tvQnaCall = ViewBindings.findChildViewById(rootView, id);
            if (tvQnaCall == null) {
                break missingId;
            }

            id = R.id.tvQnaChat;
            TextView tvQnaChat = ViewBindings.findChildViewById(rootView, id);
            if (tvQnaChat == null) {
                break missingId;
            }

            // The root is cast a second time here. It has already passed the same cast at the top
            // of the block, so this cast cannot fail.
            return new DialogBottomQnaSheetBinding((ConstraintLayout) rootView,
                    clDialogBottomPhotoSheet, clQnaCall, clQnaChat, ivQnaCall, ivQnaChat,
                    tvExitQna, tvQnaCall, tvQnaChat);
        }
        // Only breaks reach this point, so id names the first absent view in lookup order, for
        // example clQnaChat when both clQnaChat and tvQnaChat are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
