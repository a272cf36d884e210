/*
 * Arranges remote video tiles inside one inflated RelativeLayout container as a grid of up to
 * seven cells, computed from a stored area width and height. Callers set the size with
 * setModeVideoSize, then either place a whole list at once, add one view at a time, or remove one
 * view by its ids. Each path gives every affected tile an explicit width, height and left/top
 * margin; no alignment rules are set, so a tile's cell comes only from those margins. A tile's
 * index among the container's children decides its cell, so the single-view add and the remove
 * paths both rely on the order the list path creates.
 */
package com.ixdetia.educationroom.room.global;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.bean.VerifySdkBean;

import java.util.List;

/**
 * 视频布局容器
 */
public class StandModeVideoView extends RelativeLayout {

    /**
     * 视频区域宽度
     */
    private int videoModeWidth;
    /**
     * 视频区域高度
     */
    private int videoModeHeight;

    /**
     * 视频容器
     */
    private RelativeLayout llVideoToolTop;

    /**
     * Set only by the Activity constructor; the two XML-inflation constructors leave it null.
     */
    private Activity mActivity;

    /**
     * Builds the view in code from an Activity, keeps that Activity in mActivity, and then runs
     * the same inflation and container lookup as the XML constructors.
     */
    public StandModeVideoView(Activity activity) {
        super(activity);
        this.mActivity = activity;
        initLayout();
    }

    /**
     * Used when the view is inflated from XML; mActivity stays null on this path.
     */
    public StandModeVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }


    /**
     * Same as the two-argument constructor but also passes a default style attribute; mActivity
     * stays null here as well.
     */
    public StandModeVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot set to true adds the layout's root as a child of this view
        // and returns this view itself, so the lookup below searches the whole inflated tree.
        View view = layoutInflater.inflate(R.layout.stand_mode_video_layout, this, true);
        // Every add, remove and clear method works on this container, so it has to be found here
        // before any of them run.
        RelativeLayout llVideoToolTop = view.findViewById(R.id.ll_video_tool_top);
        setLlVideoToolTop(llVideoToolTop);
    }

    /**
     * 设置视频区域尺寸
     *
     * @param width  layout 的宽度
     * @param height layout 的高度
     */
    public void setModeVideoSize(int width, int height) {
        // Only stores the two values and triggers no relayout; tiles already placed keep their old
        // sizes until the next add or remove call recomputes them. Until this is called both
        // values are 0, which gives zero-sized cells in every arrangement that reads them.
        setVideoModeWidth(width);
        setVideoModeHeight(height);
    }


    /**
     * 添加多个视频item
     *
     * @param list 视频列表
     */
    public void addItemVideoView(List<RemoteVideoViewLayout> list) {
        GlobalParams.getInstance().getTeacherId();
        // Chooses a fixed arrangement from the list size; only sizes 1 to 7 have a case, so an
        // empty list or one with 8 or more entries adds nothing. Tiles already in the container
        // are not removed, and since each new tile is inserted at its list index, the new tiles
        // end up ahead of any old ones in child order.
        switch (list.size()) {
            case 1:
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = list.get(i);
                    // A view can have only one parent and addView throws if it still has one, so
                    // each tile is detached first; the cast requires any current parent to be a
                    // RelativeLayout.
                    RelativeLayout remoteVideoParentView = (RelativeLayout) remoteVideoViewLayout.getParent();
                    if (remoteVideoParentView != null) {
                        remoteVideoParentView.removeView(remoteVideoViewLayout);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // For a single tile MATCH_PARENT fills the container, so this case works even
                    // if setModeVideoSize was never called.
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.setMargins(0, 0, 0, 0);
                    remoteVideoViewLayout.setLayoutParams(layoutParams);
                    // The insertion index equals the list index, so a tile's child index matches
                    // the cell it was given; the single-view add and the remove methods later read
                    // tiles back by this same index.
                    llVideoToolTop.addView(remoteVideoViewLayout, i);
                }
                break;
            case 2:
                // Two tiles side by side, each half the width and the full stored height. With
                // width 1200 and height 600 both are 600 by 600, at left 0 and left 600.
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = list.get(i);
                    RelativeLayout remoteVideoParentView = (RelativeLayout) remoteVideoViewLayout.getParent();
                    if (remoteVideoParentView != null) {
                        remoteVideoParentView.removeView(remoteVideoViewLayout);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight;
                            // The left margin equals the first tile's width, so the second tile
                            // starts where the first ends; with an odd width such as 1201 both
                            // tiles are 600 wide and one pixel stays empty at the right edge.
                            layoutParams.setMargins(videoModeWidth / 2, 0, 0, 0);
                            break;
                        default:
                            break;
                    }
                    remoteVideoViewLayout.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(remoteVideoViewLayout, i);
                }
                break;
            case 3:
                // One tall tile on the left and two stacked on the right. With 1200 by 600: tile 0
                // is 600 by 600 at (0,0), tile 1 is 600 by 300 at (600,0), and tile 2 is 600 by
                // 300 at (600,300).
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = list.get(i);
                    RelativeLayout remoteVideoParentView = (RelativeLayout) remoteVideoViewLayout.getParent();
                    if (remoteVideoParentView != null) {
                        remoteVideoParentView.removeView(remoteVideoViewLayout);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth / 2, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight / 2;
                            // Setting both the left and the top margin to half the area puts this
                            // tile in the lower-right quarter, directly under tile 1.
                            layoutParams.setMargins(videoModeWidth / 2, videoModeHeight / 2, 0, 0);
                            break;
                        default:
                            break;
                    }
                    remoteVideoViewLayout.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(remoteVideoViewLayout, i);
                }
                break;
            case 4:
                // A two-by-two grid filled row by row. With 1200 by 600 every tile is 600 by 300,
                // placed at (0,0), (600,0), (0,300) and (600,300).
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = list.get(i);
                    RelativeLayout remoteVideoParentView = (RelativeLayout) remoteVideoViewLayout.getParent();
                    if (remoteVideoParentView != null) {
                        remoteVideoParentView.removeView(remoteVideoViewLayout);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth / 2, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight / 2;
                            // Only the top margin is set for this tile, so it sits under tile 0
                            // against the left edge.
                            layoutParams.setMargins(0, videoModeHeight / 2, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth / 2, videoModeHeight / 2, 0, 0);
                            break;
                        default:
                            break;
                    }
                    remoteVideoViewLayout.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(remoteVideoViewLayout, i);
                }
                break;
            case 5:
                // Two rows of half height: the top row holds a two-thirds tile and a one-third
                // tile, the bottom row three one-third tiles. With 1200 by 600 the top widths are
                // 800 and 400 at left 0 and 800, and the bottom tiles are 400 wide at left 0, 400
                // and 800 with top 300.
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = list.get(i);
                    RelativeLayout remoteVideoParentView = (RelativeLayout) remoteVideoViewLayout.getParent();
                    if (remoteVideoParentView != null) {
                        remoteVideoParentView.removeView(remoteVideoViewLayout);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            // Multiplying before dividing keeps more precision: with width 1001,
                            // 1001 * 2 / 3 is 667 whereas 1001 / 3 * 2 would be 666. Tile 1 is
                            // then 333 wide at left 667, leaving a one-pixel strip at the right
                            // edge.
                            layoutParams.width = videoModeWidth * 2 / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth * 2 / 3, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(0, videoModeHeight / 2, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            // This tile starts at one third of the width, which equals the width
                            // of the tile to its left, so the bottom row lines up apart from
                            // integer rounding.
                            layoutParams.setMargins(videoModeWidth / 3, videoModeHeight / 2, 0, 0);
                            break;
                        case 4:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth * 2 / 3, videoModeHeight / 2, 0, 0);
                            break;
                        default:
                            break;
                    }
                    remoteVideoViewLayout.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(remoteVideoViewLayout, i);
                }
                break;
            case 6:
                // A three-by-two grid where every tile is one third wide and half high. With 1200
                // by 600 each tile is 400 by 300, at lefts 0, 400 and 800 in both rows and tops 0
                // and 300. This inner switch has no default branch; i never exceeds 5 in this
                // case.
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = list.get(i);
                    RelativeLayout remoteVideoParentView = (RelativeLayout) remoteVideoViewLayout.getParent();
                    if (remoteVideoParentView != null) {
                        remoteVideoParentView.removeView(remoteVideoViewLayout);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth / 3, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth * 2 / 3, 0, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(0, videoModeHeight / 2, 0, 0);
                            break;
                        case 4:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth / 3, videoModeHeight / 2, 0, 0);
                            break;
                        case 5:
                            layoutParams.width = videoModeWidth / 3;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth * 2 / 3, videoModeHeight / 2, 0, 0);
                            break;
                    }
                    remoteVideoViewLayout.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(remoteVideoViewLayout, i);
                }
                break;
            case 7:
                // The top row holds a half-width tile and then two quarter-width tiles; the bottom
                // row holds four quarters. With 1200 by 600, tile 0 is 600 wide at left 0, tiles 1
                // and 2 are 300 wide at left 600 and 900, and tiles 3 to 6 are 300 wide at left 0,
                // 300, 600 and 900 with top 300.
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = list.get(i);
                    RelativeLayout remoteVideoParentView = (RelativeLayout) remoteVideoViewLayout.getParent();
                    if (remoteVideoParentView != null) {
                        remoteVideoParentView.removeView(remoteVideoViewLayout);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            layoutParams.width = videoModeWidth / 2;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = videoModeWidth / 4;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth / 2, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = videoModeWidth / 4;
                            layoutParams.height = videoModeHeight / 2;
                            // Three quarters is computed as width * 3 / 4, the same expression
                            // used by the bottom row's last tile, so both right-hand columns share
                            // one left edge even when the width is not divisible by 4.
                            layoutParams.setMargins(videoModeWidth * 3 / 4, 0, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = videoModeWidth / 4;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(0, videoModeHeight / 2, 0, 0);
                            break;
                        case 4:
                            layoutParams.width = videoModeWidth / 4;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth / 4, videoModeHeight / 2, 0, 0);
                            break;
                        case 5:
                            layoutParams.width = videoModeWidth / 4;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth / 2, videoModeHeight / 2, 0, 0);
                            break;
                        case 6:
                            layoutParams.width = videoModeWidth / 4;
                            layoutParams.height = videoModeHeight / 2;
                            layoutParams.setMargins(videoModeWidth * 3 / 4, videoModeHeight / 2, 0, 0);
                            break;
                        default:
                            break;
                    }
                    remoteVideoViewLayout.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(remoteVideoViewLayout, i);
                }
                break;
        }
    }

    /**
     * 添加 View view
     *
     * @param view 视频项
     */
    public void addItemVideoView(RemoteVideoViewLayout view) {
        // Places one tile while others already exist. The store's list size picks the arrangement,
        // the existing children are moved into the first cells in index order, and the new view
        // takes the last cell. The result fits only when the store's count equals the container's
        // child count plus one; for example, with three children present and a store size of 4,
        // children 0 to 2 take the top-left, top-right and bottom-left quarters and the new view
        // the bottom-right.
        List<RemoteVideoViewLayout> remoteVideoViewLayouts = RoomStore.getInstance().getVideoLayoutMapList();
        // With no list from the store nothing happens at all, not even the detach below.
        if (remoteVideoViewLayouts != null) {
            // The cast requires any current parent to be a RelativeLayout; detaching is needed
            // because addView throws for a view that still has a parent.
            RelativeLayout remoteVideoParentView = (RelativeLayout) view.getParent();
            if (remoteVideoParentView != null) {
                remoteVideoParentView.removeView(view);
            }
            // Fresh params are built, so any size or margins the view carried from a previous
            // parent are dropped.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            switch (remoteVideoViewLayouts.size()) {
                case 1:
                    // Uses the stored width but a MATCH_PARENT height; no existing child is
                    // repositioned, since a store size of 1 means the new view is the only tile.
                    layoutParams.width = videoModeWidth;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.setMargins(0, 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(view);
                    break;
                case 2:
                    if (llVideoToolTop != null) {
                        // Every existing child is set to the left-half cell, which with the one
                        // expected prior child gives the two-column layout. Params are edited in
                        // place and then set again, and setting them is what requests a new layout
                        // pass. Each child must be a RelativeLayout holding
                        // RelativeLayout.LayoutParams for the casts to succeed.
                        for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                            RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                            //需要设置的位置
                            params.width = videoModeWidth / 2;
                            params.height = videoModeHeight;
                            params.setMargins(0, 0, 0, 0);
                            relativeLayout.setLayoutParams(params);
                        }
                        // The new view fills the right half; its height is MATCH_PARENT while the
                        // left tile uses the stored height, so the two rows match only when the
                        // stored height equals the container's height.
                        layoutParams.width = videoModeWidth / 2;
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.setMargins(videoModeWidth / 2, 0, 0, 0);
                        view.setLayoutParams(layoutParams);
                        llVideoToolTop.addView(view);
                    }
                    break;
                case 3:
                    if (llVideoToolTop != null) {
                        for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                            RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                            // Only children 0 and 1 are repositioned; a child at any higher index
                            // keeps its previous params. The new view then takes the bottom-right
                            // cell, completing one tall tile on the left and two stacked on the
                            // right.
                            switch (i) {
                                case 0:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 2;
                                    params.height = videoModeHeight;
                                    params.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 2;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth / 2, 0, 0, 0);
                                    break;
                            }
                            relativeLayout.setLayoutParams(params);
                        }
                        layoutParams.width = videoModeWidth / 2;
                        layoutParams.height = videoModeHeight / 2;
                        layoutParams.setMargins(videoModeWidth / 2, videoModeHeight / 2, 0, 0);
                        view.setLayoutParams(layoutParams);
                        llVideoToolTop.addView(view);
                    }
                    break;
                case 4:
                    if (llVideoToolTop != null) {
                        // Children 0 to 2 take the top-left, top-right and bottom-left quarters;
                        // the new view below takes the bottom-right quarter, for example 600 by
                        // 300 at (600,300) with a 1200 by 600 area.
                        for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                            RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                            switch (i) {
                                case 0:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 2;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 2;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth / 2, 0, 0, 0);
                                    break;
                                case 2:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 2;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(0, videoModeHeight / 2, 0, 0);
                                    break;
                            }
                            relativeLayout.setLayoutParams(params);
                        }
                        layoutParams.width = videoModeWidth / 2;
                        layoutParams.height = videoModeHeight / 2;
                        layoutParams.setMargins(videoModeWidth / 2, videoModeHeight / 2, 0, 0);
                        view.setLayoutParams(layoutParams);
                        llVideoToolTop.addView(view);
                    }
                    break;
                case 5:
                    if (llVideoToolTop != null) {
                        // Children 0 to 3 fill the two-thirds and one-third tiles on top and the
                        // first two bottom thirds; the new view takes the bottom-right third. With
                        // width 1200 it is 400 wide at left 800.
                        for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                            RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                            switch (i) {
                                case 0:
                                    //需要设置的位置
                                    params.width = videoModeWidth * 2 / 3;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 3;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth * 2 / 3, 0, 0, 0);
                                    break;
                                case 2:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 3;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(0, videoModeHeight / 2, 0, 0);
                                    break;
                                case 3:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 3;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth / 3, videoModeHeight / 2, 0, 0);
                                    break;
                            }
                            relativeLayout.setLayoutParams(params);
                        }
                        layoutParams.width = videoModeWidth / 3;
                        layoutParams.height = videoModeHeight / 2;
                        layoutParams.setMargins(videoModeWidth * 2 / 3, videoModeHeight / 2, 0, 0);
                        view.setLayoutParams(layoutParams);
                        llVideoToolTop.addView(view);
                    }
                    break;
                case 6:
                    if (llVideoToolTop != null) {
                        // Children 0 to 4 fill the top row and the first two bottom cells of the
                        // three-by-two grid; the new view takes the last cell at two thirds of the
                        // width and half the height.
                        for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                            RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                            switch (i) {
                                case 0:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 3;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 3;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth / 3, 0, 0, 0);
                                    break;
                                case 2:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 3;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth * 2 / 3, 0, 0, 0);
                                    break;
                                case 3:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 3;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(0, videoModeHeight / 2, 0, 0);
                                    break;
                                case 4:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 3;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth / 3, videoModeHeight / 2, 0, 0);
                                    break;
                            }
                            relativeLayout.setLayoutParams(params);
                        }
                        layoutParams.width = videoModeWidth / 3;
                        layoutParams.height = videoModeHeight / 2;
                        layoutParams.setMargins(videoModeWidth * 2 / 3, videoModeHeight / 2, 0, 0);
                        view.setLayoutParams(layoutParams);
                        llVideoToolTop.addView(view);
                    }
                    break;
                case 7:
                    if (llVideoToolTop != null) {
                        // Children 0 to 5 fill the half and two quarter tiles on top and the first
                        // three bottom quarters; the new view takes the bottom-right quarter,
                        // starting at three quarters of the width.
                        for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                            RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                            switch (i) {
                                case 0:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 2;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 4;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth / 2, 0, 0, 0);
                                    break;
                                case 2:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 4;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth * 3 / 4, 0, 0, 0);
                                    break;
                                case 3:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 4;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(0, videoModeHeight / 2, 0, 0);
                                    break;
                                case 4:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 4;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth / 4, videoModeHeight / 2, 0, 0);
                                    break;
                                case 5:
                                    //需要设置的位置
                                    params.width = videoModeWidth / 4;
                                    params.height = videoModeHeight / 2;
                                    params.setMargins(videoModeWidth / 2, videoModeHeight / 2, 0, 0);
                                    break;
                            }
                            relativeLayout.setLayoutParams(params);
                        }
                        layoutParams.width = videoModeWidth / 4;
                        layoutParams.height = videoModeHeight / 2;
                        layoutParams.setMargins(videoModeWidth * 3 / 4, videoModeHeight / 2, 0, 0);
                        view.setLayoutParams(layoutParams);
                        llVideoToolTop.addView(view);
                    }
                    break;
                // A store size of 0 or above 7 lands here: the view has already been detached from
                // its old parent above but is not added to the container.
                default:
                    break;
            }
        }
    }

    /**
     * 移除  View  item
     *
     * @param view 视频项
     */
    public void removeItemVideoView(RemoteVideoViewLayout view) {
        // Removes the child whose user id and device id both match the given view, then
        // repositions what remains from the container's own child count. Matching is by ids, not
        // by object identity, so the child removed may be a different object from the argument.
        if (llVideoToolTop != null) {
            // A null view returns before any change. The argument's own ids must be non-null
            // because equals is called on them, while a child's null ids simply fail to match.
            if (view == null) {
                return;
            }
            Log.i("removeItemVideoView", " llVideoToolTop 01 : " + llVideoToolTop.getChildCount());
            RemoteVideoViewLayout remoteView = null;
            //查找需要删除的item位置
            int deleteItemPositionInt = -1;
            // Every child is cast to RemoteVideoViewLayout, so the container must hold only such
            // views. The scan does not stop at a match, so when several children share the same
            // ids the last one is the one removed.
            for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                remoteView = (RemoteVideoViewLayout) llVideoToolTop.getChildAt(i);
                String remoteUserId = remoteView.getUserId();
                String remoteDeviceId = remoteView.getDeviceId();
                if (view.getUserId().equals(remoteUserId) && view.getDeviceId().equals(remoteDeviceId)) {
                    deleteItemPositionInt = i;
                }
            }
            //删除需要删除的
            if (deleteItemPositionInt != -1) {
                // At most one child is removed per call. When nothing matched this block is
                // skipped, but the repositioning below still runs on the unchanged children.
                View deleteViewItem = llVideoToolTop.getChildAt(deleteItemPositionInt);
                llVideoToolTop.removeView(deleteViewItem);
            }
            // Sizing goes by the remaining count from 1 to 6; with 0 or more than 6 left,
            // positions stay as they are. Example: removing index 1 of four tiles leaves three, so
            // old index 0 becomes the full-height left tile, old index 2 moves to the top-right
            // and old index 3 to the bottom-right.
            switch (llVideoToolTop.getChildCount()) {
                case 1:
                    for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                        switch (i) {
                            case 0:
                                //需要设置的位置
                                params.width = videoModeWidth;
                                params.height = videoModeHeight;
                                params.setMargins(0, 0, 0, 0);
                                break;
                        }
                        relativeLayout.setLayoutParams(params);
                    }
                    break;
                case 2:
                    // Both remaining tiles become half-width, full-height columns at left 0 and at
                    // half the width.
                    for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                        switch (i) {
                            case 0:
                                //需要设置的位置
                                params.width = videoModeWidth / 2;
                                params.height = videoModeHeight;
                                params.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                //需要设置的位置
                                params.width = videoModeWidth / 2;
                                params.height = videoModeHeight;
                                params.setMargins(videoModeWidth / 2, 0, 0, 0);
                                break;
                        }
                        relativeLayout.setLayoutParams(params);
                    }
                    break;
                case 3:
                    // Same three-tile arrangement as the add paths: a tall tile on the left and
                    // two stacked on the right, so a tile list built by either path lines up after
                    // a removal.
                    for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                        switch (i) {
                            case 0:
                                //需要设置的位置
                                params.width = videoModeWidth / 2;
                                params.height = videoModeHeight;
                                params.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                //需要设置的位置
                                params.width = videoModeWidth / 2;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth / 2, 0, 0, 0);
                                break;
                            case 2:
                                //需要设置的位置
                                params.width = videoModeWidth / 2;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth / 2, videoModeHeight / 2, 0, 0);
                                break;
                        }
                        relativeLayout.setLayoutParams(params);
                    }
                    break;
                case 4:
                    // Four remaining tiles form a two-by-two grid filled row by row, matching the
                    // add paths' four-tile layout.
                    for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                        switch (i) {
                            case 0:
                                //需要设置的位置
                                params.width = videoModeWidth / 2;
                                params.height = videoModeHeight / 2;
                                params.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                //需要设置的位置
                                params.width = videoModeWidth / 2;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth / 2, 0, 0, 0);
                                break;
                            case 2:
                                //需要设置的位置
                                params.width = videoModeWidth / 2;
                                params.height = videoModeHeight / 2;
                                params.setMargins(0, videoModeHeight / 2, 0, 0);
                                break;
                            case 3:
                                //需要设置的位置
                                params.width = videoModeWidth / 2;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth / 2, videoModeHeight / 2, 0, 0);
                                break;
                        }
                        relativeLayout.setLayoutParams(params);
                    }
                    break;
                case 5:
                    // Five remaining tiles use two-thirds and one-third on top and three thirds
                    // below, with the same expressions as the add paths so the edges stay
                    // consistent.
                    for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                        switch (i) {
                            case 0:
                                //需要设置的位置
                                params.width = videoModeWidth * 2 / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth * 2 / 3, 0, 0, 0);
                                break;
                            case 2:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(0, videoModeHeight / 2, 0, 0);
                                break;
                            case 3:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth / 3, videoModeHeight / 2, 0, 0);
                                break;
                            case 4:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth * 2 / 3, videoModeHeight / 2, 0, 0);
                                break;
                        }
                        relativeLayout.setLayoutParams(params);
                    }
                    break;
                case 6:
                    // Six remaining tiles form the three-by-two grid, each one third wide and half
                    // high.
                    for (int i = 0; i < llVideoToolTop.getChildCount(); i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) llVideoToolTop.getChildAt(i);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                        switch (i) {
                            case 0:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(0, 0, 0, 0);
                                break;
                            case 1:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth / 3, 0, 0, 0);
                                break;
                            case 2:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth * 2 / 3, 0, 0, 0);
                                break;
                            case 3:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(0, videoModeHeight / 2, 0, 0);
                                break;
                            case 4:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth / 3, videoModeHeight / 2, 0, 0);
                                break;
                            case 5:
                                //需要设置的位置
                                params.width = videoModeWidth / 3;
                                params.height = videoModeHeight / 2;
                                params.setMargins(videoModeWidth * 2 / 3, videoModeHeight / 2, 0, 0);
                                break;
                        }
                        relativeLayout.setLayoutParams(params);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 删除所有的子布局
     */
    public void removeAllVideoViewItem() {
        // Only clears the container's children; the stored size and the container reference are
        // kept, so later add calls reuse them.
        if (llVideoToolTop != null) {
            if (llVideoToolTop.getChildCount() > 0) {
                llVideoToolTop.removeAllViews();
            }
        }
    }

    /**
     * 设置老师自己的视频
     */
    public void setScreenVideoType(RelativeLayout view) {
        // The container check is the only guard; the tile found below is added to the view passed
        // in, not to the container.
        if (llVideoToolTop == null) {
            return;
        }
        // The tile is found in two lookups: the teacher id selects a verification record from
        // RoomStore, and that record's user id and media id select the tile layout. An empty or
        // null teacher id, or either lookup returning null, leaves the view unchanged.
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(teacherId)) {
            VerifySdkBean remoteVerify = RoomStore.getInstance().getVideoVerifyMapView(teacherId, 0);
            if (remoteVerify != null) {
                RemoteVideoViewLayout remoteVideoViewLayout = RoomStore.getInstance().getVideoLayoutMapList(remoteVerify.getUserId(), remoteVerify.getMediaId());
                if (remoteVideoViewLayout != null) {
                    // Unlike the add methods above, the tile is not detached first;
                    // ViewGroup.addView throws IllegalStateException for a child that already has
                    // a parent, so the tile must be free at this point.
                    view.addView(remoteVideoViewLayout);
                }
            }
        }
    }

    /**
     * Returns the stored width, which is 0 until setModeVideoSize or the setter below runs.
     */
    public int getVideoModeWidth() {
        return videoModeWidth;
    }

    /**
     * Stores the width only; nothing is relaid out, and the new value applies from the next add or
     * remove call.
     */
    public void setVideoModeWidth(int videoModeWidth) {
        this.videoModeWidth = videoModeWidth;
    }

    public int getVideoModeHeight() {
        return videoModeHeight;
    }

    /**
     * Stores the height only; as with the width, existing tiles keep their sizes until the next
     * add or remove call.
     */
    public void setVideoModeHeight(int videoModeHeight) {
        this.videoModeHeight = videoModeHeight;
    }

    /**
     * Gives callers direct access to the container, so children they add or remove outside this
     * class also shift the child indices that the positioning switches rely on.
     */
    public RelativeLayout getLlVideoToolTop() {
        return llVideoToolTop;
    }

    /**
     * Called by initLayout with the inflated container; replacing it later points every add,
     * remove and clear call at the new container, while tiles already in the old one stay there.
     */
    public void setLlVideoToolTop(RelativeLayout llVideoToolTop) {
        this.llVideoToolTop = llVideoToolTop;
    }
}
