/*
 * Two player callbacks: one receives an IMediaPlayer with its what and extra error codes, the
 * other a RemoteVideoViewLayout when things succeed.
 */
package com.ixdetia.educationroom.Interface;

import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;

import ttt.ijk.media.player.IMediaPlayer;

public interface LargeUiInterface {
    public void ijkVideoViewError(IMediaPlayer iMediaPlayer, int what, int extra);

    public void ijkVideoViewSuccess(RemoteVideoViewLayout remoteVideoViewLayout);

}
