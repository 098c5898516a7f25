/*
 * Connects the view tree built from R.layout.activity_update to final, typed references for a
 * progress bar, a progress label, three info labels, a relative container, a plain view and an
 * included top-bar layout. inflate builds the tree and passes its root to bind, and bind can also
 * be called on a tree that already exists. bind resolves every required child by id and either
 * returns a complete holder or throws, so no instance has a missing reference.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.go.tornelin.healthcare.R;

/**
 * <p>앱 업데이트 화면 레이아웃 바인딩 클래스.</p>
 */
public final class ActivityUpdateBinding implements ViewBinding {
    /**
     * The layout's root, cast to ConstraintLayout in bind and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View ellipse2;

    @NonNull
    public final ProgressBar pbMain;

    @NonNull
    public final RelativeLayout rlBox;

    /**
     * The wrapper built by TopBarBinding.bind for the view found under R.id.topBar, not that raw
     * view itself.
     */
    @NonNull
    public final TopBarBinding topBar;

    @NonNull
    public final TextView tvInfo1;

    @NonNull
    public final TextView tvInfo2;

    @NonNull
    public final TextView tvInfo3;

    @NonNull
    public final TextView tvProgress;

    /**
     * Private, so bind is the only way to build an instance, and each instance has passed every
     * lookup.
     */
    private ActivityUpdateBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull View ellipse2,
                                  @NonNull ProgressBar pbMain,
                                  @NonNull RelativeLayout rlBox,
                                  @NonNull TopBarBinding topBar,
                                  @NonNull TextView tvInfo1,
                                  @NonNull TextView tvInfo2,
                                  @NonNull TextView tvInfo3,
                                  @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.ellipse2 = ellipse2;
        this.pbMain = pbMain;
        this.rlBox = rlBox;
        this.topBar = topBar;
        this.tvInfo1 = tvInfo1;
        this.tvInfo2 = tvInfo2;
        this.tvInfo3 = tvInfo3;
        this.tvProgress = tvProgress;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and stays
        // detached until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater is always told not to attach, and passing parent still lets it derive the
        // root's LayoutParams. Attaching is done separately below so that bind receives the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_update, parent, false);
        if (attachToParent) {
            // Passing true for attachToParent with a null parent throws NullPointerException here,
            // so a parent is required whenever attaching.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the block exits before the
        // next assignment, so id still names the first missing view.
        int id;
        // Any break skips the return and falls through to the exception below. Only a run in which
        // all eight lookups succeed reaches the constructor.
        missingId: {
          id = R.id.ellipse_2;
          View ellipse2 = ViewBindings.findChildViewById(rootView, id);
          if (ellipse2 == null) {
                break missingId;
          }
          id = R.id.pbMain;
          ProgressBar pbMain = ViewBindings.findChildViewById(rootView, id);
          if (pbMain == null) {
                break missingId;
          }
          id = R.id.rlBox;
          RelativeLayout rlBox = ViewBindings.findChildViewById(rootView, id);
          if (rlBox == null) {
                break missingId;
          }
          id = R.id.topBar;
          View topBar = ViewBindings.findChildViewById(rootView, id);
          if (topBar == null) {
                break missingId;
          }
          // The included layout is wrapped here, before tvInfo1 and the later ids are checked.
          TopBarBinding binding_topBar = TopBarBinding.bind(topBar);
          id = R.id.tvInfo1;
          TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
          if (tvInfo1 == null) {
                break missingId;
          }
          id = R.id.tvInfo2;
          TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
          if (tvInfo2 == null) {
                break missingId;
          }
          id = R.id.tvInfo3;
          TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
          if (tvInfo3 == null) {
                break missingId;
          }
          id = R.id.tvProgress;
          TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
          if (tvProgress == null) {
                break missingId;
          }
          // The cast throws ClassCastException if bind is given a tree whose root is not a
          // ConstraintLayout.
          return new ActivityUpdateBinding((ConstraintLayout) rootView, ellipse2, pbMain, rlBox,
              binding_topBar, tvInfo1, tvInfo2, tvInfo3, tvProgress);
        }
        // Turns the numeric id into its full resource name of the form package:id/entry, so a
        // missing tvInfo2 produces a message ending in id/tvInfo2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
