/*
 * Arranges remote video tiles inside an inflated RelativeLayout container. It sizes each tile and
 * places it by left and top margins, so that one to seven tiles fill a pixel area set through
 * setModeVideoSize. Only the Activity constructor inflates the layout and fills llVideoToolTop,
 * and every add and remove method works on that container. The list form of addItemVideoView lays
 * out a whole set of tiles at once. The single-view form takes the tile count from ZegoStore's
 * list, reshapes the children already present and appends the new tile in the last slot, while
 * removeItemVideoView drops a tile matched by user and device id and reshapes the rest. All of
 * them derive fractional sizes from the stored width and height, so setModeVideoSize must be
 * called first or those sizes are zero.
 */
package com.ixdetia.educationroom.zegoLive;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;

import java.util.List;

/**
 * 视频控制view
 */
public class ZegoModeVideoView extends RelativeLayout {

    /**
     * Tag for the child-count log line written by removeItemVideoView.
     */
    private static final String TAG_LOG = ZegoModeVideoView.class.getSimpleName();

    /**
     * Container that every tile is added to, reshaped in and removed from. It is found in the
     * inflated layout and stays null when a constructor that skips initLayout was used;
     * removeItemVideoView and removeAllVideoViewItem then return without work.
     */
    private RelativeLayout llVideoToolTop;

    /**
     * Activity used as the inflater's context; only the Activity constructor sets it.
     */
    private Activity mActivity;
    /**
     * Pixel width and height of the area the tiles split. Both start at zero and are set together
     * through setModeVideoSize. Tile sizes and margins are integer fractions of them, so each slot
     * is rounded down.
     */
    private int videoModeWidth;
    private int videoModeHeight;
    /**
     * Only this constructor inflates the layout and wires llVideoToolTop, so a view built this way
     * can take tiles once a size has been set.
     */
    public ZegoModeVideoView(Activity activity) {
        super(activity);
        this.mActivity = activity;
        initLayout();
    }


    /**
     * Attribute-set constructor for XML inflation. It neither stores an Activity nor calls
     * initLayout, so llVideoToolTop stays null unless setLlVideoToolTop supplies a container.
     */
    public ZegoModeVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as the two-argument form: no inflation and no container until setLlVideoToolTop is
     * called.
     */
    public ZegoModeVideoView(Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initLayout() {
        // Inflates the mode layout with this view as root and attaches it, so the tool-top
        // container becomes a descendant of this view and can be found by id below.
        View inflate = LayoutInflater.from(mActivity)
                .inflate(R.layout.stand_mode_video_layout, this, true);
        llVideoToolTop = inflate.findViewById(R.id.ll_video_tool_top);
        setLlVideoToolTop(llVideoToolTop);
    }

    /**
     * Sets the pixel area that all tile math reads. Call it before adding tiles. Tiles already
     * placed are not resized here, so after a size change they keep their old slots until the next
     * add or remove reshapes them.
     */
    public void setModeVideoSize(int width,int height) {
        setVideoModeWidth(width);
        setVideoModeHeight(height);
    }

    /**
     * Places a whole list of tiles at once: the list size picks the grid and each tile's index
     * picks its slot. Sizes other than one to seven leave the container untouched. Children
     * already in the container are not removed, and each tile is inserted at its list index, so
     * tiles from the list come before older children. This method does not check llVideoToolTop,
     * so the container must already be set.
     */
    public void addItemVideoView(List<RemoteVideoViewLayout> list) {
        GlobalParams.getInstance().getTeacherId();
        switch (list.size()) {
            case 1:
                RemoteVideoViewLayout videoView01 = list.get(0);
                // The old parent is cast to RelativeLayout, so a tile may only sit in a
                // RelativeLayout, or have no parent, before this call. Detaching first is required
                // because a view can have only one parent and addView throws if it already has
                // one.
                RelativeLayout parent01 = (RelativeLayout) videoView01.getParent();
                if (parent01 != null) {
                    parent01.removeView(videoView01);
                }
                // A single tile fills the container in both directions, whatever the stored size,
                // with no offset.
                RelativeLayout.LayoutParams layoutParams01 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams01.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams01.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams01.setMargins(0, 0, 0, 0);
                videoView01.setLayoutParams(layoutParams01);
                // Inserted at index 0, ahead of any child already present.
                llVideoToolTop.addView(videoView01, 0);
                break;
            // Two tiles: side-by-side halves at full height. With a 1200 by 600 area each tile is
            // 600 by 600, and the second is offset 600 pixels from the left.
            case 2:
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout videoView = list.get(i);
                    RelativeLayout parent = (RelativeLayout) videoView.getParent();
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                    // Fresh params for each tile, so no size or margin from an earlier layout
                    // carries over; the WRAP_CONTENT values are overwritten just below.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            // Both halves use the full stored height, so the row is exactly as
                            // tall as the area.
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight();
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight();
                            // A left margin of half the width moves the second tile into the right
                            // half. Children of a RelativeLayout with no alignment rules start at
                            // the top-left corner, so margins act as x and y offsets.
                            layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                            break;
                    }
                    videoView.setLayoutParams(layoutParams);
                    // Inserting at index i keeps the children in list order.
                    llVideoToolTop.addView(videoView,i);
                }
                break;
            // Three tiles: the first takes the full-height left half and the other two stack in
            // the right half. With 1200 by 600, tile 0 is 600 by 600 at (0,0), tile 1 is 600 by
            // 300 at (600,0) and tile 2 is 600 by 300 at (600,300).
            case 3:
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout videoView = list.get(i);
                    RelativeLayout parent = (RelativeLayout) videoView.getParent();
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight();
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 2;
                            // The right column splits the height. With an odd height such as 601,
                            // each cell is 300 tall and one pixel row stays empty at the bottom.
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, getVideoModeHeight() / 2, 0, 0);
                            break;
                    }
                    videoView.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(videoView,i);
                }
                break;
            // Four tiles: a two-by-two grid of quarter-area cells, filled left to right with the
            // top row first.
            case 4:
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout videoView = list.get(i);
                    RelativeLayout parent = (RelativeLayout) videoView.getParent();
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            // The third tile starts the bottom row: no left offset and a top
                            // offset of half the height.
                            layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, getVideoModeHeight() / 2, 0, 0);
                            break;
                    }
                    videoView.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(videoView,i);
                }
                break;
            // Five tiles: the top row has a two-thirds cell and a one-third cell, and the bottom
            // row has three one-third cells. With 900 by 600, tile 0 is 600 by 300 at (0,0) and
            // tile 1 is 300 by 300 at (600,0). Tiles 2 to 4 are 300 by 300 at x 0, 300 and 600 on
            // y 300.
            case 5:
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout videoView = list.get(i);
                    RelativeLayout parent = (RelativeLayout) videoView.getParent();
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            // Multiplying before dividing keeps two thirds within a pixel. With
                            // width 1000 this gives 666, while 1000 / 3 gives 333, so the top row
                            // spans 999 pixels.
                            layoutParams.width = getVideoModeWidth() * 2 / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() * 2 / 3, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            // The bottom row restarts at x 0 with three equal thirds, so it is
                            // divided differently from the top row.
                            layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 3, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 4:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() * 2 / 3, getVideoModeHeight() / 2, 0, 0);
                            break;
                    }
                    videoView.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(videoView,i);
                }
                break;
            // Six tiles: a three-by-two grid of one-third by one-half cells, with the top row
            // filled left to right and then the bottom row.
            case 6:
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout videoView = list.get(i);
                    RelativeLayout parent = (RelativeLayout) videoView.getParent();
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 3, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() * 2 / 3, 0, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 4:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 3, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 5:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() * 2 / 3, getVideoModeHeight() / 2, 0, 0);
                            break;
                    }
                    videoView.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(videoView,i);
                }
                break;
            // Seven tiles: the top row holds a half-width cell then two quarter-width cells, and
            // the bottom row holds four quarter-width cells. With 800 by 600, tile 0 is 400 by 300
            // at (0,0) and tiles 1 and 2 are 200 by 300 at x 400 and 600. Tiles 3 to 6 are 200 by
            // 300 at x 0, 200, 400 and 600 on y 300.
            case 7:
                for (int i = 0; i < list.size(); i++) {
                    RemoteVideoViewLayout videoView = list.get(i);
                    RelativeLayout parent = (RelativeLayout) videoView.getParent();
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    switch (i) {
                        case 0:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;

                        case 1:
                            layoutParams.width = getVideoModeWidth() / 4;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = getVideoModeWidth() / 4;
                            layoutParams.height = getVideoModeHeight() / 2;
                            // Three quarters of the width, 600 for an 800 wide area, puts tile 2
                            // against the right edge of the top row.
                            layoutParams.setMargins(getVideoModeWidth() * 3 / 4, 0, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = getVideoModeWidth() / 4;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 4:
                            layoutParams.width = getVideoModeWidth() / 4;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 4, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 5:
                            layoutParams.width = getVideoModeWidth() / 4;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 6:
                            layoutParams.width = getVideoModeWidth() / 4;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() * 3 / 4, getVideoModeHeight() / 2, 0, 0);
                            break;

                    }
                    videoView.setLayoutParams(layoutParams);
                    llVideoToolTop.addView(videoView,i);
                }
                break;
        }
    }

    /**
     * Adds one tile and reshapes the children already present to fit. The tile count comes from
     * ZegoStore's video layout list rather than from the container, so that list is expected to
     * already include this tile. A size of N reshapes the first N minus one children and appends
     * the new tile in slot N minus one. A null list leaves everything as it is. A size outside one
     * to seven detaches the tile from its old parent but adds it nowhere.
     */
    public void addItemVideoView(RemoteVideoViewLayout videoView) {
        List<RemoteVideoViewLayout> list = ZegoStore.getInstance().getVideoLayoutMapList();
        if (list != null) {
            // Detached before any layout change so that it can be re-added here without addView
            // throwing.
            RelativeLayout parent = (RelativeLayout) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            // Params for the new tile; each case fills them in before the tile is appended at the
            // end of the child list.
            RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (list.size()) {

                // First tile: the stored width, full parent height and no offset. Unlike the list
                // form, its width follows setModeVideoSize.
                case 1:
                    itemLayoutParams.width = getVideoModeWidth();
                    itemLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    itemLayoutParams.setMargins(0, 0, 0, 0);
                    videoView.setLayoutParams(itemLayoutParams);
                    llVideoToolTop.addView(videoView);
                    break;

                case 2:
                    if (llVideoToolTop != null) {
                        // Every existing child is set to the left half at full stored height. With
                        // the expected single child, this frees the right half for the new tile.
                        for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                            RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                            // Existing params are edited in place. The cast holds for tiles added
                            // by this class, since each receives RelativeLayout.LayoutParams
                            // before addView. Calling setLayoutParams afterwards requests a new
                            // layout pass.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight();
                            layoutParams.setMargins(0, 0, 0, 0);
                            childAt.setLayoutParams(layoutParams);
                        }
                        itemLayoutParams.width = getVideoModeWidth() / 2;
                        // The new tile takes the right half, but its height follows the parent
                        // rather than the stored height.
                        itemLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        itemLayoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                        videoView.setLayoutParams(itemLayoutParams);
                        llVideoToolTop.addView(videoView);
                    }
                    break;

                case 3:
                    if (llVideoToolTop != null) {
                        for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                            RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                            // Only indexes that existed for the previous count are matched; any
                            // extra child keeps its old params.
                            switch (index) {
                                case 0:
                                    layoutParams.width = getVideoModeWidth() / 2;
                                    layoutParams.height = getVideoModeHeight();
                                    layoutParams.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    layoutParams.width = getVideoModeWidth() / 2;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                                    break;
                            }
                            childAt.setLayoutParams(layoutParams);
                        }
                        // The new tile takes the lower right quarter, below tile 1, which
                        // completes the three-tile shape of the list form.
                        itemLayoutParams.width = getVideoModeWidth() / 2;
                        itemLayoutParams.height = getVideoModeHeight() / 2;
                        itemLayoutParams.setMargins(getVideoModeWidth() / 2, getVideoModeHeight() / 2, 0, 0);
                        videoView.setLayoutParams(itemLayoutParams);
                        llVideoToolTop.addView(videoView);
                    }
                    break;

                case 4:
                    if (llVideoToolTop != null) {
                        for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                            RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                            switch (index) {
                                case 0:
                                    layoutParams.width = getVideoModeWidth() / 2;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    layoutParams.width = getVideoModeWidth() / 2;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                                    break;
                                case 2:
                                    layoutParams.width = getVideoModeWidth() / 2;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                                    break;
                            }
                            childAt.setLayoutParams(layoutParams);
                        }
                        // The new tile fills the last cell of the two-by-two grid, at (width/2,
                        // height/2).
                        itemLayoutParams.width = getVideoModeWidth() / 2;
                        itemLayoutParams.height = getVideoModeHeight() / 2;
                        itemLayoutParams.setMargins(getVideoModeWidth() / 2, getVideoModeHeight() / 2, 0, 0);

                        videoView.setLayoutParams(itemLayoutParams);
                        llVideoToolTop.addView(videoView);
                    }
                    break;

                case 5:
                    if (llVideoToolTop != null) {
                        for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {
                            RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
                            // The four existing children move into the first four slots of the
                            // five-tile shape; tile 0 widens to two thirds.
                            switch (index) {
                                case 0:
                                    layoutParams.width = getVideoModeWidth() * 2 / 3;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    layoutParams.width = getVideoModeWidth() / 3;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() * 2 / 3, 0, 0, 0);
                                    break;
                                case 2:
                                    layoutParams.width = getVideoModeWidth() / 3;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                                    break;
                                case 3:
                                    layoutParams.width = getVideoModeWidth() / 3;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() / 3, getVideoModeHeight() / 2, 0, 0);
                                    break;
                            }
                            childAt.setLayoutParams(layoutParams);
                        }
                        // The new tile fills the bottom-right third, the last slot of the
                        // five-tile shape.
                        itemLayoutParams.width = getVideoModeWidth() / 3;
                        itemLayoutParams.height = getVideoModeHeight() / 2;
                        itemLayoutParams.setMargins(getVideoModeWidth() * 2 / 3, getVideoModeHeight() / 2, 0, 0);
                        videoView.setLayoutParams(itemLayoutParams);
                        llVideoToolTop.addView(videoView);
                    }
                    break;

                case 6:
                    if (llVideoToolTop != null) {
                        for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                            RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                            switch (index) {
                                case 0:
                                    layoutParams.width = getVideoModeWidth() / 3;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    layoutParams.width = getVideoModeWidth() / 3;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() / 3, 0, 0, 0);
                                    break;
                                case 2:
                                    layoutParams.width = getVideoModeWidth() / 3;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() * 2 / 3, 0, 0, 0);
                                    break;
                                case 3:
                                    layoutParams.width = getVideoModeWidth() / 3;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                                    break;
                                case 4:
                                    layoutParams.width = getVideoModeWidth() / 3;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() / 3, getVideoModeHeight() / 2, 0, 0);
                                    break;
                            }
                            childAt.setLayoutParams(layoutParams);
                        }
                        // The new tile fills the bottom-right third, the sixth cell of the
                        // three-by-two grid.
                        itemLayoutParams.width = getVideoModeWidth() / 3;
                        itemLayoutParams.height = getVideoModeHeight() / 2;
                        itemLayoutParams.setMargins(getVideoModeWidth() * 2 / 3, getVideoModeHeight() / 2, 0, 0);
                        videoView.setLayoutParams(itemLayoutParams);
                        llVideoToolTop.addView(videoView);
                    }
                    break;

                case 7:

                    if (llVideoToolTop != null) {
                        for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                            RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                            // Tile 0 shrinks from a third to a half of the width, and the others
                            // become quarters shifted right to make room.
                            switch (index) {
                                case 0:
                                    layoutParams.width = getVideoModeWidth() / 2;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(0, 0, 0, 0);
                                    break;
                                case 1:
                                    layoutParams.width = getVideoModeWidth() / 4;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                                    break;
                                case 2:
                                    layoutParams.width = getVideoModeWidth() / 4;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() * 3 / 4, 0, 0, 0);
                                    break;
                                case 3:
                                    layoutParams.width = getVideoModeWidth() / 4;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                                    break;
                                case 4:
                                    layoutParams.width = getVideoModeWidth() / 4;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() / 4, getVideoModeHeight() / 2, 0, 0);
                                    break;
                                case 5:
                                    layoutParams.width = getVideoModeWidth() / 4;
                                    layoutParams.height = getVideoModeHeight() / 2;
                                    layoutParams.setMargins(getVideoModeWidth() / 2, getVideoModeHeight() / 2, 0, 0);
                                    break;
                            }
                            childAt.setLayoutParams(layoutParams);
                        }

                        // The new tile fills the rightmost bottom quarter; with 800 by 600 it is
                        // 200 by 300 at (600,300).
                        itemLayoutParams.width = getVideoModeWidth() / 4;
                        itemLayoutParams.height = getVideoModeHeight() / 2;
                        itemLayoutParams.setMargins(getVideoModeWidth() * 3 / 4, getVideoModeHeight() / 2, 0, 0);
                        videoView.setLayoutParams(itemLayoutParams);
                        llVideoToolTop.addView(videoView);
                    }
                    break;
            }
        }
    }

    /**
     * 移除视频view并重新排列剩余的view
     * @param videoView
     */
    public void removeItemVideoView(RemoteVideoViewLayout videoView) {
        // Nothing to do without a container or a tile to match.
        if (llVideoToolTop == null || videoView == null) {
            return;
        }

        // Logs the child count before removal, for comparison with the count that the reflow below
        // switches on.
        Log.i(TAG_LOG," removeItemVideoView llVideoToolTop 01 : "+llVideoToolTop.getChildCount());

        // Matches by user id and device id rather than by reference, so a different view object
        // carrying the same ids still matches. Each child is cast to RemoteVideoViewLayout, so the
        // container must hold only such tiles. The loop does not stop at a hit, so with duplicates
        // the last matching index is removed. The passed tile's ids must be non-null because
        // equals is called on them.
        int position = -1;
        for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {
            RemoteVideoViewLayout childAt = (RemoteVideoViewLayout) llVideoToolTop.getChildAt(index);
            String userId = childAt.getUserId();
            String deviceId = childAt.getDeviceId();
            if (videoView.getUserId().equals(userId) && videoView.getDeviceId().equals(deviceId)) {
                position = index;
            }
        }
        // When no child matches, nothing is removed, but the remaining children are still reshaped
        // for the current count.
        if (position != -1) {
            // removeViewAt shifts later children down by one index, which is why the reflow below
            // reassigns every slot by its new index.
            llVideoToolTop.removeViewAt(position);
        }
        // Reflows by the count after removal, using the same slot shapes as the list form. A count
        // of zero or of seven or more leaves every tile as it was. Example: removing one of four
        // tiles leaves three, so tile 0 becomes the full-height left half and tiles 1 and 2 stack
        // on the right.
        switch (llVideoToolTop.getChildCount()) {

            case 1:
                for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                    RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                    switch (index) {
                        case 0:
                            // The last remaining tile takes the full stored width and height at
                            // the origin, not MATCH_PARENT as in the list form.
                            layoutParams.width = getVideoModeWidth();
                            layoutParams.height = getVideoModeHeight();
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                    }
                    childAt.setLayoutParams(layoutParams);
                }
                break;

            // Two left: side-by-side halves at full stored height.
            case 2:
                for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                    RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                    switch (index) {
                        case 0:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight();
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight();
                            layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                            break;
                    }
                    childAt.setLayoutParams(layoutParams);
                }
                break;

            // Three left: a full-height left half plus two stacked quarters on the right.
            case 3:
                for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                    RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                    switch (index) {
                        case 0:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight();
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, getVideoModeHeight() / 2, 0, 0);
                            break;
                    }
                    childAt.setLayoutParams(layoutParams);
                }
                break;

            // Four left: a two-by-two grid of equal quarter cells.
            case 4:
                for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                    RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                    switch (index) {
                        case 0:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = getVideoModeWidth() / 2;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 2, getVideoModeHeight() / 2, 0, 0);
                            break;

                    }
                    childAt.setLayoutParams(layoutParams);
                }
                break;

            // Five left: a two-thirds cell and a one-third cell on top, and three thirds below.
            case 5:
                for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {
                    RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
                    switch (index) {
                        case 0:
                            layoutParams.width = getVideoModeWidth() * 2 / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() * 2 / 3, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 3:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 3, getVideoModeHeight() / 2, 0, 0);
                            break;
                        case 4:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() * 2 / 3, getVideoModeHeight() / 2, 0, 0);
                            break;
                    }
                    childAt.setLayoutParams(layoutParams);
                }
                break;

            // Six left: a three-by-two grid of equal one-third by one-half cells.
            case 6:
                for (int index = 0; index < llVideoToolTop.getChildCount(); index++) {

                    RelativeLayout childAt = (RelativeLayout) llVideoToolTop.getChildAt(index);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();

                    switch (index) {
                        case 0:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, 0, 0, 0);
                            break;
                        case 1:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 3, 0, 0, 0);
                            break;
                        case 2:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() * 2 / 3, 0, 0, 0);
                            break;

                        case 3:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(0, getVideoModeHeight() / 2, 0, 0);
                            break;

                        case 4:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() / 3, getVideoModeHeight() / 2, 0, 0);
                            break;

                        case 5:
                            layoutParams.width = getVideoModeWidth() / 3;
                            layoutParams.height = getVideoModeHeight() / 2;
                            layoutParams.setMargins(getVideoModeWidth() * 2 / 3, getVideoModeHeight() / 2, 0, 0);
                            break;
                    }
                    childAt.setLayoutParams(layoutParams);
                }
                break;

            // Seven remaining children are left in their current slots.
            case 7:
                break;
        }

    }

    /**
     * Clears every tile from the container. The stored size and the ZegoStore list are not touched
     * here, so the list form can rebuild into an empty container afterwards.
     */
    public void removeAllVideoViewItem() {
        if (llVideoToolTop != null && llVideoToolTop.getChildCount() > 0) {
            llVideoToolTop.removeAllViews();
        }
    }


    /**
     * Width read by every slot computation; zero until setModeVideoSize or the setter runs.
     */
    public int getVideoModeWidth() {
        return videoModeWidth;
    }

    public void setVideoModeWidth(int videoModeWidth) {
        this.videoModeWidth = videoModeWidth;
    }

    /**
     * Height read by every slot computation; zero until set.
     */
    public int getVideoModeHeight() {
        return videoModeHeight;
    }

    public void setVideoModeHeight(int videoModeHeight) {
        this.videoModeHeight = videoModeHeight;
    }

    /**
     * Exposes the container so callers can inspect it or add children directly. Tiles added that
     * way must still be RemoteVideoViewLayout instances with RelativeLayout.LayoutParams for the
     * casts in the reshaping code.
     */
    public RelativeLayout getLlVideoToolTop() {
        return llVideoToolTop;
    }

    /**
     * Replaces the container that all tile methods operate on; views already in the old container
     * are not moved.
     */
    public void setLlVideoToolTop(RelativeLayout llVideoToolTop) {
        this.llVideoToolTop = llVideoToolTop;
    }
}
