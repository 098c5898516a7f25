/*
 * Gives typed access to the views of the fragment_watch_log_stress_day layout under a LinearLayout
 * root. The views are two ConstraintLayouts, two ImageViews, a RecyclerView, six TextViews and two
 * plain Views. Both inflate overloads build the view tree and pass it to bind, which resolves all
 * thirteen child ids in declaration order. bind either returns a new binding holding those
 * references or throws naming the first id it could not find. The binding does not configure any
 * view, for example the RecyclerView's adapter, so that is left to whoever holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class FragmentWatchLogStressDayBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It is typed as LinearLayout because bind casts the root
     * view to that class, which throws ClassCastException for any other root type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is set once by the constructor and cannot be null, since bind only
     * constructs the binding after every lookup has succeeded.
     */
    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ConstraintLayout clProgress;

    @NonNull
    public final ImageView ivProgressBar;

    @NonNull
    public final ImageView ivProgressBg;

    /**
     * Stored exactly as found; no layout manager or adapter is attached here, so the list shows
     * nothing until the caller sets them up.
     */
    @NonNull
    public final RecyclerView rvContents;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvProgressAvgPos;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final TextView tvValueDesc;

    /**
     * Declared as a plain View, so the layout may place any view class under this id;
     * viewProgressBar is typed the same way.
     */
    @NonNull
    public final View viewProgressAvgPos;

    @NonNull
    public final View viewProgressBar;

    /**
     * The arguments arrive in the same order as the lookups in bind. Many neighbouring parameters
     * share a type, so reordering one side without the other would still compile but bind views to
     * the wrong fields.
     */
    private FragmentWatchLogStressDayBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clProgress,
            @NonNull ImageView ivProgressBar, @NonNull ImageView ivProgressBg,
            @NonNull RecyclerView rvContents, @NonNull TextView tvDay, @NonNull TextView tvEmpty,
            @NonNull TextView tvLabel, @NonNull TextView tvProgressAvgPos,
            @NonNull TextView tvValue, @NonNull TextView tvValueDesc,
            @NonNull View viewProgressAvgPos, @NonNull View viewProgressBar) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.clProgress = clProgress;
        this.ivProgressBar = ivProgressBar;
        this.ivProgressBg = ivProgressBg;
        this.rvContents = rvContents;
        this.tvDay = tvDay;
        this.tvEmpty = tvEmpty;
        this.tvLabel = tvLabel;
        this.tvProgressAvgPos = tvProgressAvgPos;
        this.tvValue = tvValue;
        this.tvValueDesc = tvValueDesc;
        this.viewProgressAvgPos = viewProgressAvgPos;
        this.viewProgressBar = viewProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and false. The root is not attached,
     * and its layout attributes have no parent to resolve against at inflation time.
     */
    @NonNull
    public static FragmentWatchLogStressDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWatchLogStressDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given and attachToRoot false, the inflater uses the parent only to build
        // matching layout parameters; the root is not added to it here.
        View root = inflater.inflate(R.layout.fragment_watch_log_stress_day, parent, false);
        // Only meaningful with a non-null parent; the one-argument overload never takes this
        // branch.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if it throws, the inflated view stays in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentWatchLogStressDayBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // Each lookup sets id before searching, so on a null result the break leaves the block
        // with id naming that very view. For example, with clHeader, clProgress and ivProgressBar
        // present but ivProgressBg absent, control exits on the fourth check and the error names
        // R.id.ivProgressBg.
        missingId: {
            id = R.id.clHeader;
            ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.clProgress;
            ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) {
                break missingId;
            }

            id = R.id.ivProgressBar;
            ImageView ivProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressBar == null) {
                break missingId;
            }

            id = R.id.ivProgressBg;
            ImageView ivProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressBg == null) {
                break missingId;
            }

            id = R.id.rvContents;
            RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
            if (rvContents == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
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

            id = R.id.tvProgressAvgPos;
            TextView tvProgressAvgPos = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressAvgPos == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.tvValueDesc;
            TextView tvValueDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvValueDesc == null) {
                break missingId;
            }

            id = R.id.viewProgressAvgPos;
            View viewProgressAvgPos = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressAvgPos == null) {
                break missingId;
            }

            id = R.id.viewProgressBar;
            View viewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressBar == null) {
                break missingId;
            }

            // Only reached after all thirteen lookups returned views, which is why the
            // constructor's NonNull annotations hold.
            return new FragmentWatchLogStressDayBinding((LinearLayout) rootView, clHeader,
                    clProgress, ivProgressBar, ivProgressBg, rvContents, tvDay, tvEmpty, tvLabel,
                    tvProgressAvgPos, tvValue, tvValueDesc, viewProgressAvgPos, viewProgressBar);
        }
        // getResourceName maps the id to its package:type/entry form, so the exception names the
        // missing view instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
