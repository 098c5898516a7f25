/*
 * Binds the views of the dialog_bowel layout: a pair of minus and plus ImageViews and six
 * TextViews. inflate creates the tree and hands the root to bind. bind finds the eight children by
 * id in a fixed order and returns a binding only when all of them exist; otherwise it throws and
 * names the first missing id. Unlike the sheet bindings, there is no field for the root's own id.
 * The root is cast to ConstraintLayout only when the binding is built, so a wrong root type
 * surfaces after all the lookups have succeeded.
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

public final class DialogBowelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBowelCountMinus;

    @NonNull
    public final ImageView ivBowelCountPlus;

    @NonNull
    public final TextView tvBowel;

    @NonNull
    public final TextView tvBowelCount;

    @NonNull
    public final TextView tvBowelCountTimes;

    @NonNull
    public final TextView tvBowelDateDetail;

    @NonNull
    public final TextView tvBowelDateTitle;

    @NonNull
    public final TextView tvBowelMainTitle;

    /**
     * Private. Instances come only from bind, after each view has been found.
     */
    private DialogBowelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivBowelCountMinus,
        @NonNull ImageView ivBowelCountPlus,
        @NonNull TextView tvBowel,
        @NonNull TextView tvBowelCount,
        @NonNull TextView tvBowelCountTimes,
        @NonNull TextView tvBowelDateDetail,
        @NonNull TextView tvBowelDateTitle,
        @NonNull TextView tvBowelMainTitle
    ) {
        this.rootView = rootView;
        this.ivBowelCountMinus = ivBowelCountMinus;
        this.ivBowelCountPlus = ivBowelCountPlus;
        this.tvBowel = tvBowel;
        this.tvBowelCount = tvBowelCount;
        this.tvBowelCountTimes = tvBowelCountTimes;
        this.tvBowelDateDetail = tvBowelDateDetail;
        this.tvBowelDateTitle = tvBowelDateTitle;
        this.tvBowelMainTitle = tvBowelMainTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Exposes the root cast in bind. Callers use it, for example, as a dialog's content view.
        return rootView;
    }

    @NonNull
    public static DialogBowelBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBowelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then adds the view explicitly if asked. attachToParent true
        // requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_bowel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBowelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivBowelCountMinus;
            // Each step sets id first, so when the lookup returns null and breaks, id already
            // holds the missing view's id.
            ImageView ivBowelCountMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivBowelCountMinus == null) {
                break missingId;
            }

            id = R.id.ivBowelCountPlus;
            ImageView ivBowelCountPlus = ViewBindings.findChildViewById(rootView, id);
            if (ivBowelCountPlus == null) {
                break missingId;
            }

            id = R.id.tvBowel;
            TextView tvBowel = ViewBindings.findChildViewById(rootView, id);
            if (tvBowel == null) {
                break missingId;
            }

            id = R.id.tvBowelCount;
            // The order of the lookups decides the error message: with tvBowelCount and
            // tvBowelMainTitle both absent, the message names tvBowelCount.
            TextView tvBowelCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBowelCount == null) {
                break missingId;
            }

            id = R.id.tvBowelCountTimes;
            TextView tvBowelCountTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvBowelCountTimes == null) {
                break missingId;
            }

            id = R.id.tvBowelDateDetail;
            TextView tvBowelDateDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvBowelDateDetail == null) {
                break missingId;
            }

            id = R.id.tvBowelDateTitle;
            TextView tvBowelDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBowelDateTitle == null) {
                break missingId;
            }

            id = R.id.tvBowelMainTitle;
            TextView tvBowelMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBowelMainTitle == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException after all eight lookups instead of before them.
            return new DialogBowelBinding((ConstraintLayout) rootView, ivBowelCountMinus,
                    ivBowelCountPlus, tvBowel, tvBowelCount, tvBowelCountTimes, tvBowelDateDetail,
                    tvBowelDateTitle, tvBowelMainTitle);
        }
        // Converts the numeric id to its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
