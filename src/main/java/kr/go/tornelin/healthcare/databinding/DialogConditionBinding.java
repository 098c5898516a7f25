/*
 * Binds the views of the dialog_condition layout: one EditText, five ImageViews and nine
 * TextViews. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * up all fifteen children in a fixed order and builds the binding only when every one is present;
 * otherwise it throws and names the first missing id. The root has no field of its own apart from
 * rootView, and it is cast to ConstraintLayout only at construction. Every field is final and set
 * exactly once, so the binding always refers to the views of a single inflation.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class DialogConditionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The one editable view in this binding. The other fields are images or plain text views.
     */
    @NonNull
    public final EditText etConditionInput;

    /**
     * The five image fields pair by name with tvConditionAngry, Good, Sad, Smile and Soso. The
     * image field spells SoSo and the text field spells Soso, and each resolves through its own
     * R.id constant.
     */
    @NonNull
    public final ImageView ivConditionAngry;

    @NonNull
    public final ImageView ivConditionGood;

    @NonNull
    public final ImageView ivConditionSad;

    @NonNull
    public final ImageView ivConditionSmile;

    @NonNull
    public final ImageView ivConditionSoSo;

    @NonNull
    public final TextView tvCondition;

    @NonNull
    public final TextView tvConditionAngry;

    @NonNull
    public final TextView tvConditionDateDetail;

    @NonNull
    public final TextView tvConditionDateTitle;

    @NonNull
    public final TextView tvConditionGood;

    @NonNull
    public final TextView tvConditionMainTitle;

    @NonNull
    public final TextView tvConditionSad;

    @NonNull
    public final TextView tvConditionSmile;

    @NonNull
    public final TextView tvConditionSoso;

    /**
     * Private, with sixteen parameters given in the same order bind passes them. Reordering one
     * side alone would store a view in the wrong field when the two have the same type.
     */
    private DialogConditionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull EditText etConditionInput,
        @NonNull ImageView ivConditionAngry,
        @NonNull ImageView ivConditionGood,
        @NonNull ImageView ivConditionSad,
        @NonNull ImageView ivConditionSmile,
        @NonNull ImageView ivConditionSoSo,
        @NonNull TextView tvCondition,
        @NonNull TextView tvConditionAngry,
        @NonNull TextView tvConditionDateDetail,
        @NonNull TextView tvConditionDateTitle,
        @NonNull TextView tvConditionGood,
        @NonNull TextView tvConditionMainTitle,
        @NonNull TextView tvConditionSad,
        @NonNull TextView tvConditionSmile,
        @NonNull TextView tvConditionSoso
    ) {
        this.rootView = rootView;
        this.etConditionInput = etConditionInput;
        this.ivConditionAngry = ivConditionAngry;
        this.ivConditionGood = ivConditionGood;
        this.ivConditionSad = ivConditionSad;
        this.ivConditionSmile = ivConditionSmile;
        this.ivConditionSoSo = ivConditionSoSo;
        this.tvCondition = tvCondition;
        this.tvConditionAngry = tvConditionAngry;
        this.tvConditionDateDetail = tvConditionDateDetail;
        this.tvConditionDateTitle = tvConditionDateTitle;
        this.tvConditionGood = tvConditionGood;
        this.tvConditionMainTitle = tvConditionMainTitle;
        this.tvConditionSad = tvConditionSad;
        this.tvConditionSmile = tvConditionSmile;
        this.tvConditionSoso = tvConditionSoso;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast. It is distinct from all fifteen child fields.
        return rootView;
    }

    @NonNull
    public static DialogConditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConditionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The separate addView is the only way the root joins the
        // parent, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConditionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is updated before each lookup, so a break always leaves it at the view that was
            // not found.
            id = R.id.etConditionInput;
            EditText etConditionInput = ViewBindings.findChildViewById(rootView, id);
            if (etConditionInput == null) {
                break missingId;
            }

            id = R.id.ivConditionAngry;
            ImageView ivConditionAngry = ViewBindings.findChildViewById(rootView, id);
            if (ivConditionAngry == null) {
                break missingId;
            }

            id = R.id.ivConditionGood;
            ImageView ivConditionGood = ViewBindings.findChildViewById(rootView, id);
            if (ivConditionGood == null) {
                break missingId;
            }

            id = R.id.ivConditionSad;
            ImageView ivConditionSad = ViewBindings.findChildViewById(rootView, id);
            if (ivConditionSad == null) {
                break missingId;
            }

            id = R.id.ivConditionSmile;
            ImageView ivConditionSmile = ViewBindings.findChildViewById(rootView, id);
            if (ivConditionSmile == null) {
                break missingId;
            }

            // The lookup uses R.id.ivConditionSoSo, so the layout must define an id with exactly
            // this spelling.
            id = R.id.ivConditionSoSo;
            ImageView ivConditionSoSo = ViewBindings.findChildViewById(rootView, id);
            if (ivConditionSoSo == null) {
                break missingId;
            }

            // From here on, the lookups move to the nine TextViews. A view under one of these ids
            // that is not a TextView throws ClassCastException on assignment.
            id = R.id.tvCondition;
            TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvCondition == null) {
                break missingId;
            }

            id = R.id.tvConditionAngry;
            TextView tvConditionAngry = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionAngry == null) {
                break missingId;
            }

            id = R.id.tvConditionDateDetail;
            TextView tvConditionDateDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionDateDetail == null) {
                break missingId;
            }

            id = R.id.tvConditionDateTitle;
            TextView tvConditionDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionDateTitle == null) {
                break missingId;
            }

            id = R.id.tvConditionGood;
            TextView tvConditionGood = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionGood == null) {
                break missingId;
            }

            id = R.id.tvConditionMainTitle;
            TextView tvConditionMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionMainTitle == null) {
                break missingId;
            }

            id = R.id.tvConditionSad;
            TextView tvConditionSad = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionSad == null) {
                break missingId;
            }

            id = R.id.tvConditionSmile;
            TextView tvConditionSmile = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionSmile == null) {
                break missingId;
            }

            // The last check. Reaching the constructor below requires all fifteen lookups to have
            // returned non-null.
            id = R.id.tvConditionSoso;
            TextView tvConditionSoso = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionSoso == null) {
                break missingId;
            }

            // The root is cast only here. A root of another class throws ClassCastException after
            // all fifteen lookups have succeeded.
            return new DialogConditionBinding((ConstraintLayout) rootView, etConditionInput,
                    ivConditionAngry, ivConditionGood, ivConditionSad, ivConditionSmile,
                    ivConditionSoSo, tvCondition, tvConditionAngry, tvConditionDateDetail,
                    tvConditionDateTitle, tvConditionGood, tvConditionMainTitle, tvConditionSad,
                    tvConditionSmile, tvConditionSoso);
        }
        // The name reported is the first missing view in lookup order. For example, with
        // etConditionInput and tvConditionSoso both absent, only etConditionInput is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
