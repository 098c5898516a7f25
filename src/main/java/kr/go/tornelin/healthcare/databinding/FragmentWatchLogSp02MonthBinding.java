/*
 * Gives typed access to the views of the fragment_watch_log_sp02_month layout, whose root is a
 * LinearLayout holding a MaterialCalendarView, a LinearLayout, a ConstraintLayout and seven
 * TextViews. Both inflate overloads turn the layout resource into a view tree and pass it to bind.
 * bind can also be called alone on a tree inflated elsewhere. It resolves each id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. Instances share
 * no state, and each successful call returns a new object whose fields never change.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogSp02MonthBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. Its LinearLayout type depends on the cast in
     * bind, so a layout whose root is another view type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public view field here, this is assigned once in the constructor and is never
     * null, because bind returns before construction as soon as any lookup comes back null.
     */
    @NonNull
    public final MaterialCalendarView calendar;

    @NonNull
    public final LinearLayout clBody;

    @NonNull
    public final ConstraintLayout clSummary;

    @NonNull
    public final TextView tvAvg;

    @NonNull
    public final TextView tvAvgHr;

    @NonNull
    public final TextView tvAvgUnit;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvDayLabel;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvMonthTitle;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private FragmentWatchLogSp02MonthBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCalendarView calendar, @NonNull LinearLayout clBody,
            @NonNull ConstraintLayout clSummary, @NonNull TextView tvAvg,
            @NonNull TextView tvAvgHr, @NonNull TextView tvAvgUnit, @NonNull TextView tvDay,
            @NonNull TextView tvDayLabel, @NonNull TextView tvEmpty,
            @NonNull TextView tvMonthTitle) {
        this.rootView = rootView;
        this.calendar = calendar;
        this.clBody = clBody;
        this.clSummary = clSummary;
        this.tvAvg = tvAvg;
        this.tvAvgHr = tvAvgHr;
        this.tvAvgUnit = tvAvgUnit;
        this.tvDay = tvDay;
        this.tvDayLabel = tvDayLabel;
        this.tvEmpty = tvEmpty;
        this.tvMonthTitle = tvMonthTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWatchLogSp02MonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Giving the inflater the parent while attachToRoot is false lets the root get layout
     * parameters of the parent's type without adding it yet; adding it is a separate step below.
     */
    @NonNull
    public static FragmentWatchLogSp02MonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_watch_log_sp02_month, parent, false);
        // The one-argument overload passes a null parent and false, so this branch runs only when
        // a caller supplies a parent together with true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching comes before binding, so if bind throws, the view has already been added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentWatchLogSp02MonthBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // The labeled block is a shared exit: a failed lookup breaks out with id still holding
        // that lookup's id, and only a full pass reaches the return. For example, if calendar and
        // clBody are found but clSummary is not, control leaves at the third check with id equal
        // to R.id.clSummary.
        missingId: {
            id = R.id.calendar;
            MaterialCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            id = R.id.clBody;
            LinearLayout clBody = ViewBindings.findChildViewById(rootView, id);
            if (clBody == null) {
                break missingId;
            }

            id = R.id.clSummary;
            ConstraintLayout clSummary = ViewBindings.findChildViewById(rootView, id);
            if (clSummary == null) {
                break missingId;
            }

            id = R.id.tvAvg;
            TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
            if (tvAvg == null) {
                break missingId;
            }

            id = R.id.tvAvgHr;
            TextView tvAvgHr = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgHr == null) {
                break missingId;
            }

            id = R.id.tvAvgUnit;
            TextView tvAvgUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgUnit == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tvDayLabel;
            TextView tvDayLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDayLabel == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvMonthTitle;
            TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthTitle == null) {
                break missingId;
            }

            return new FragmentWatchLogSp02MonthBinding((LinearLayout) rootView, calendar, clBody,
                    clSummary, tvAvg, tvAvgHr, tvAvgUnit, tvDay, tvDayLabel, tvEmpty,
                    tvMonthTitle);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, so the
        // message names the view by its layout id instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
