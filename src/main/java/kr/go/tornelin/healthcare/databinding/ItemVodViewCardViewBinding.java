/*
 * Wraps the item_vod_view_card_view layout in an object with typed final fields for its views: an
 * inner ConstraintLayout, four ImageViews including ivClose, three TextViews and the root
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind, the only
 * caller of the private constructor. bind looks up each required id below the root in a fixed
 * order and throws on the first missing one, so any instance it returns has every field filled.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

public final class ItemVodViewCardViewBinding implements ViewBinding {

    /**
     * getRoot returns this; it is the same object as the public rootView field, since bind passes
     * the root view for both.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView_;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clInfo;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivCount;
    @NonNull
    public final android.widget.ImageView ivDuration;
    @NonNull
    public final android.widget.ImageView ivThumbnail;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters of the same type sit next to each other, so a reorder here still compiles; keep
     * it matched to the argument list in bind.
     */
    private ItemVodViewCardViewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView_,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout clInfo,
            @NonNull android.widget.ImageView ivClose, @NonNull android.widget.ImageView ivCount,
            @NonNull android.widget.ImageView ivDuration, @NonNull android.widget.ImageView ivThumbnail,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull TextView tvCount,
            @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
        this.rootView_ = rootView_;
        this.clInfo = clInfo;
        this.ivClose = ivClose;
        this.ivCount = ivCount;
        this.ivDuration = ivDuration;
        this.ivThumbnail = ivThumbnail;
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemVodViewCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is left detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVodViewCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching, so the parent only supplies layout params. Attaching
        // happens below when attachToParent is true, which then requires a non-null parent, else
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_vod_view_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVodViewCardViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, and a null result breaks out of this block with id
        // unchanged, so the code after the block names the first view missing in this order.
        missingId: {
            id = R.id.clInfo;
            androidx.constraintlayout.widget.ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
            if (clInfo == null) {
                break missingId;
            }

            id = R.id.ivClose;
            android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCount;
            android.widget.ImageView ivCount = ViewBindings.findChildViewById(rootView, id);
            if (ivCount == null) {
                break missingId;
            }

            id = R.id.ivDuration;
            android.widget.ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivDuration == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            android.widget.ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // This cast throws ClassCastException for a root that is not a ConstraintLayout,
            // instead of the missing-view exception.
            androidx.constraintlayout.widget.ConstraintLayout rootView_ = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemVodViewCardViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    clInfo, ivClose, ivCount, ivDuration, ivThumbnail, rootView_, tvCount, tvDuration, tvTitle);
        }
        // For example, with ivClose absent the lookups stop at the second step, id holds
        // R.id.ivClose, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
