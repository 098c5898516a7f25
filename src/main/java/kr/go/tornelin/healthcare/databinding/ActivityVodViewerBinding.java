/*
 * Connects the view tree from R.layout.activity_vod_viewer to typed references for a
 * StyledPlayerView, a nested scroll view, a recommendation RecyclerView, four constraint
 * containers, three icons, six labels and an included app bar. inflate builds the tree and hands
 * its root to bind. bind checks seventeen child ids in a fixed order and builds the holder only if
 * all of them resolve; otherwise it throws a NullPointerException naming the first missing id. The
 * root fills two fields, so getRoot() and clMain refer to the same ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import kr.go.tornelin.healthcare.R;

/**
 * <p>VOD 재생 인페이지 레이아웃 바인딩 클래스.</p>
 */
public final class ActivityVodViewerBinding implements ViewBinding {
    /**
     * The private root. bind stores the same object again in clMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutCommonSeoulhealthAppbarBinding clAppBar;

    /**
     * Not looked up by id. bind assigns the root itself here, so this field and getRoot() return
     * the same view, and changes made through either affect both.
     */
    @NonNull
    public final ConstraintLayout clMain;

    /**
     * Only references the player view from the layout. Nothing in this holder attaches a player to
     * it.
     */
    @NonNull
    public final StyledPlayerView exoPlayer;

    @NonNull
    public final ImageView ivCount;

    @NonNull
    public final ImageView ivDuration;

    @NonNull
    public final ImageView ivLike;

    /**
     * Typed as ConstraintLayout, like llLike, llPlayInfo and llRecommend. If the layout declares
     * another view type under one of these ids, bind fails with ClassCastException at that lookup
     * instead of the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout llDuration;

    @NonNull
    public final ConstraintLayout llLike;

    @NonNull
    public final ConstraintLayout llPlayInfo;

    @NonNull
    public final ConstraintLayout llRecommend;

    /**
     * Found by searching the whole subtree. Views inside it, such as rvRecommend, are therefore
     * stored directly and are not reached through this field.
     */
    @NonNull
    public final NestedScrollView nsvView;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvRecommendLabel;

    @NonNull
    public final TextView tvTitleContent;

    /**
     * Private, so every instance comes from bind after all seventeen lookups have succeeded. The
     * nineteen parameters include the root twice, once as rootView and once as clMain.
     */
    private ActivityVodViewerBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull LayoutCommonSeoulhealthAppbarBinding clAppBar,
                                     @NonNull ConstraintLayout clMain, @NonNull StyledPlayerView exoPlayer,
                                     @NonNull ImageView ivCount, @NonNull ImageView ivDuration,
                                     @NonNull ImageView ivLike, @NonNull ConstraintLayout llDuration,
                                     @NonNull ConstraintLayout llLike, @NonNull ConstraintLayout llPlayInfo,
                                     @NonNull ConstraintLayout llRecommend, @NonNull NestedScrollView nsvView,
                                     @NonNull RecyclerView rvRecommend, @NonNull TextView tvCount,
                                     @NonNull TextView tvDesc, @NonNull TextView tvDuration,
                                     @NonNull TextView tvLike, @NonNull TextView tvRecommendLabel,
                                     @NonNull TextView tvTitleContent) {
        this.rootView = rootView;
        this.clAppBar = clAppBar;
        this.clMain = clMain;
        this.exoPlayer = exoPlayer;
        this.ivCount = ivCount;
        this.ivDuration = ivDuration;
        this.ivLike = ivLike;
        this.llDuration = llDuration;
        this.llLike = llLike;
        this.llPlayInfo = llPlayInfo;
        this.llRecommend = llRecommend;
        this.nsvView = nsvView;
        this.rvRecommend = rvRecommend;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvDuration = tvDuration;
        this.tvLike = tvLike;
        this.tvRecommendLabel = tvRecommendLabel;
        this.tvTitleContent = tvTitleContent;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVodViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root carries no container LayoutParams and stays detached until
        // the caller places getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVodViewerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. This keeps the value handed to bind
        // equal to the layout root; a true value forwarded there would make the inflater return
        // the parent instead.
        View root = inflater.inflate(R.layout.activity_vod_viewer, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVodViewerBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id that failed, which the
        // exception below reports.
        int id;
        // A break from any of the seventeen checks jumps past the constructor call straight to the
        // exception.
        missingId: {
          id = R.id.clAppBar;
          View clAppBar = ViewBindings.findChildViewById(rootView, id);
          if (clAppBar == null) {
                break missingId;
          }
          // The included layout is wrapped before exoPlayer and the later ids are checked, so this
          // runs even when a later lookup then fails.
          LayoutCommonSeoulhealthAppbarBinding binding_clAppBar = LayoutCommonSeoulhealthAppbarBinding.bind(clAppBar);
          // The cast comes before any further lookup. A root that is not a ConstraintLayout
          // therefore throws ClassCastException here even when every child exists, and clMain
          // needs no id of its own.
          ConstraintLayout clMain = (ConstraintLayout) rootView;
          id = R.id.exoPlayer;
          // findChildViewById searches rootView's descendants. Its generic result is cast to the
          // variable's type at this assignment, so a view of the wrong type under R.id.exoPlayer
          // fails here with ClassCastException.
          StyledPlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
          if (exoPlayer == null) {
                break missingId;
          }
          id = R.id.ivCount;
          ImageView ivCount = ViewBindings.findChildViewById(rootView, id);
          if (ivCount == null) {
                break missingId;
          }
          id = R.id.ivDuration;
          ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
          if (ivDuration == null) {
                break missingId;
          }
          id = R.id.ivLike;
          ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
          if (ivLike == null) {
                break missingId;
          }
          id = R.id.llDuration;
          ConstraintLayout llDuration = ViewBindings.findChildViewById(rootView, id);
          if (llDuration == null) {
                break missingId;
          }
          id = R.id.llLike;
          ConstraintLayout llLike = ViewBindings.findChildViewById(rootView, id);
          if (llLike == null) {
                break missingId;
          }
          id = R.id.llPlayInfo;
          ConstraintLayout llPlayInfo = ViewBindings.findChildViewById(rootView, id);
          if (llPlayInfo == null) {
                break missingId;
          }
          id = R.id.llRecommend;
          ConstraintLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
          if (llRecommend == null) {
                break missingId;
          }
          id = R.id.nsvView;
          NestedScrollView nsvView = ViewBindings.findChildViewById(rootView, id);
          if (nsvView == null) {
                break missingId;
          }
          // Found even if it sits inside another container such as nsvView, because the search
          // descends the whole tree below rootView.
          id = R.id.rvRecommend;
          RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
          if (rvRecommend == null) {
                break missingId;
          }
          id = R.id.tvCount;
          TextView tvCount = ViewBindings.findChildViewById(rootView, id);
          if (tvCount == null) {
                break missingId;
          }
          id = R.id.tvDesc;
          TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
          if (tvDesc == null) {
                break missingId;
          }
          id = R.id.tvDuration;
          TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
          if (tvDuration == null) {
                break missingId;
          }
          id = R.id.tvLike;
          TextView tvLike = ViewBindings.findChildViewById(rootView, id);
          if (tvLike == null) {
                break missingId;
          }
          id = R.id.tvRecommendLabel;
          TextView tvRecommendLabel = ViewBindings.findChildViewById(rootView, id);
          if (tvRecommendLabel == null) {
                break missingId;
          }
          id = R.id.tvTitleContent;
          TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
          if (tvTitleContent == null) {
                break missingId;
          }
          // rootView is passed twice, as the root and as clMain, which matches the assignment made
          // before the lookups.
          return new ActivityVodViewerBinding((ConstraintLayout) rootView, binding_clAppBar, clMain,
              exoPlayer, ivCount, ivDuration, ivLike, llDuration, llLike, llPlayInfo, llRecommend,
              nsvView, rvRecommend, tvCount, tvDesc, tvDuration, tvLike, tvRecommendLabel,
              tvTitleContent);
        }
        // Builds the message from the full resource name, for example one ending in id/tvLike when
        // only that label is absent. Ids checked after the failing one are never examined, so the
        // message names only the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
