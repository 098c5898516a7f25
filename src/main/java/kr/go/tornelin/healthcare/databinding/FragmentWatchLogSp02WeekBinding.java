/*
 * Gives typed access to the views of the fragment_watch_log_sp02_week layout, whose root is a
 * LinearLayout. Under it are a RoundedBarChart from the app's own chart package, a
 * ConstraintLayout, three ImageViews, thirteen TextViews and two plain Views. Both inflate
 * overloads build the view tree from the layout resource and pass it to bind. bind checks all
 * twenty child ids one after another and either constructs the binding or throws, naming the first
 * id that is absent. Each binding only holds references to the views it was given and keeps no
 * other state.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;
import kr.go.tornelin.healthcare.v2.presentation.watch.chart.RoundedBarChart;

public final class FragmentWatchLogSp02WeekBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. Its declared type rests on the cast in bind, which
     * throws ClassCastException if the layout's root is not a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared with the app's RoundedBarChart type, so the view found under R.id.chart must be
     * that class or a subclass; findChildViewById returns it through a generic cast.
     */
    @NonNull
    public final RoundedBarChart chart;

    @NonNull
    public final ConstraintLayout clTipLabel;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivTipTitle;

    @NonNull
    public final TextView tvAvg;

    @NonNull
    public final TextView tvAvgUnit;

    @NonNull
    public final TextView tvDescLabel;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvLabel;

    /**
     * The five level views are five separate fields, each bound to its own id, not a list. Adding
     * a sixth means adding a field, a constructor parameter and a lookup in bind.
     */
    @NonNull
    public final TextView tvLevel1;

    @NonNull
    public final TextView tvLevel2;

    @NonNull
    public final TextView tvLevel3;

    @NonNull
    public final TextView tvLevel4;

    @NonNull
    public final TextView tvLevel5;

    @NonNull
    public final TextView tvTipDesc;

    @NonNull
    public final TextView tvTipTitle;

    @NonNull
    public final TextView tvWeek;

    /**
     * Typed as plain View, so any view class placed under R.id.viewProgress in the layout
     * satisfies the binding; the same holds for viewProgressBg.
     */
    @NonNull
    public final View viewProgress;

    @NonNull
    public final View viewProgressBg;

    /**
     * The parameter order must match the argument order of the call at the end of bind exactly.
     * Several neighbouring parameters share a type, such as the TextViews, so a swap would compile
     * and silently bind the wrong view.
     */
    private FragmentWatchLogSp02WeekBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedBarChart chart, @NonNull ConstraintLayout clTipLabel,
            @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivTipTitle,
            @NonNull TextView tvAvg, @NonNull TextView tvAvgUnit, @NonNull TextView tvDescLabel,
            @NonNull TextView tvEmpty, @NonNull TextView tvLabel, @NonNull TextView tvLevel1,
            @NonNull TextView tvLevel2, @NonNull TextView tvLevel3, @NonNull TextView tvLevel4,
            @NonNull TextView tvLevel5, @NonNull TextView tvTipDesc, @NonNull TextView tvTipTitle,
            @NonNull TextView tvWeek, @NonNull View viewProgress, @NonNull View viewProgressBg) {
        this.rootView = rootView;
        this.chart = chart;
        this.clTipLabel = clTipLabel;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivTipTitle = ivTipTitle;
        this.tvAvg = tvAvg;
        this.tvAvgUnit = tvAvgUnit;
        this.tvDescLabel = tvDescLabel;
        this.tvEmpty = tvEmpty;
        this.tvLabel = tvLabel;
        this.tvLevel1 = tvLevel1;
        this.tvLevel2 = tvLevel2;
        this.tvLevel3 = tvLevel3;
        this.tvLevel4 = tvLevel4;
        this.tvLevel5 = tvLevel5;
        this.tvTipDesc = tvTipDesc;
        this.tvTipTitle = tvTipTitle;
        this.tvWeek = tvWeek;
        this.viewProgress = viewProgress;
        this.viewProgressBg = viewProgressBg;
    }

    /**
     * Returns the same root instance that bind received, cast to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach. The root's layout attributes then have
     * no parent to resolve against until the caller adds the view somewhere.
     */
    @NonNull
    public static FragmentWatchLogSp02WeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWatchLogSp02WeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater create layout parameters
        // of the parent's type, while the attach step below decides separately whether the root is
        // added.
        View root = inflater.inflate(R.layout.fragment_watch_log_sp02_week, parent, false);
        // Reached only when the caller supplies a parent; the no-parent overload always passes
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already attached at this point, so a failure in bind leaves it in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentWatchLogSp02WeekBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // Any null lookup breaks out of this block with id still set to the failed lookup's id,
        // and the code after the block turns that id into the error. Checks run in field order, so
        // if both ivLeft and tvWeek are missing, only R.id.ivLeft is reported, because its check
        // comes first.
        missingId: {
            id = R.id.chart;
            RoundedBarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.clTipLabel;
            ConstraintLayout clTipLabel = ViewBindings.findChildViewById(rootView, id);
            if (clTipLabel == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivRight;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.ivTipTitle;
            ImageView ivTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTipTitle == null) {
                break missingId;
            }

            id = R.id.tvAvg;
            TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
            if (tvAvg == null) {
                break missingId;
            }

            id = R.id.tvAvgUnit;
            TextView tvAvgUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgUnit == null) {
                break missingId;
            }

            id = R.id.tvDescLabel;
            TextView tvDescLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDescLabel == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvLevel1;
            TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel1 == null) {
                break missingId;
            }

            id = R.id.tvLevel2;
            TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel2 == null) {
                break missingId;
            }

            id = R.id.tvLevel3;
            TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel3 == null) {
                break missingId;
            }

            id = R.id.tvLevel4;
            TextView tvLevel4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel4 == null) {
                break missingId;
            }

            id = R.id.tvLevel5;
            TextView tvLevel5 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel5 == null) {
                break missingId;
            }

            id = R.id.tvTipDesc;
            TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTipDesc == null) {
                break missingId;
            }

            id = R.id.tvTipTitle;
            TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle == null) {
                break missingId;
            }

            id = R.id.tvWeek;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            id = R.id.viewProgress;
            View viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            id = R.id.viewProgressBg;
            View viewProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressBg == null) {
                break missingId;
            }

            // Reached only after all twenty lookups returned non-null views, which is what lets
            // every field be annotated NonNull.
            return new FragmentWatchLogSp02WeekBinding((LinearLayout) rootView, chart, clTipLabel,
                    ivLeft, ivRight, ivTipTitle, tvAvg, tvAvgUnit, tvDescLabel, tvEmpty, tvLabel,
                    tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvTipDesc, tvTipTitle, tvWeek,
                    viewProgress, viewProgressBg);
        }
        // getResourceName gives the id's package:type/entry name, so the thrown message names the
        // missing view readably instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
