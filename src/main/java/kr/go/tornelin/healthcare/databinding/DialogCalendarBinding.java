/*
 * Binds the views of the dialog_calendar layout: a CollapsibleCalendar and two TextViews. inflate
 * builds the tree and calls bind. bind returns a binding only after all three children are found
 * by id, and otherwise throws with the name of the first one missing. The root is cast to
 * ConstraintLayout only when the binding is constructed.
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
import kr.go.tornelin.healthcare.common.widget.calendar.widget.CollapsibleCalendar;

public final class DialogCalendarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the custom CollapsibleCalendar, so the calendar under this id must be that class or
     * a subclass.
     */
    @NonNull
    public final CollapsibleCalendar cbDialogCalendar;

    @NonNull
    public final TextView tvCalendarCancel;

    @NonNull
    public final TextView tvCalendarOk;

    private DialogCalendarBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CollapsibleCalendar cbDialogCalendar,
        @NonNull TextView tvCalendarCancel,
        @NonNull TextView tvCalendarOk
    ) {
        this.rootView = rootView;
        this.cbDialogCalendar = cbDialogCalendar;
        this.tvCalendarCancel = tvCalendarCancel;
        this.tvCalendarOk = tvCalendarOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. The explicit addView below then needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCalendarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cbDialogCalendar;
            // The generic return adopts CollapsibleCalendar from the variable, so a different view
            // class under this id throws ClassCastException rather than producing null.
            CollapsibleCalendar cbDialogCalendar = ViewBindings.findChildViewById(rootView, id);
            if (cbDialogCalendar == null) {
                break missingId;
            }

            id = R.id.tvCalendarCancel;
            TextView tvCalendarCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarCancel == null) {
                break missingId;
            }

            id = R.id.tvCalendarOk;
            TextView tvCalendarOk = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarOk == null) {
                break missingId;
            }

            // The root is cast only here, after the three lookups have succeeded.
            return new DialogCalendarBinding((ConstraintLayout) rootView, cbDialogCalendar,
                    tvCalendarCancel, tvCalendarOk);
        }
        // id holds whichever of the three lookups broke first, for example tvCalendarCancel when
        // both text views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
