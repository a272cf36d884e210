package com.calvelia.sdk;

/**
 * A segment of a video's HLS playlist: its file name (relative to the playlist), its size and whether it is on disk.
 */
final class Segment {

    final String name;
    final long size;
    boolean isDownloaded;

    Segment(String name, long size, boolean isDownloaded) {
        this.name = name;
        this.size = size;
        this.isDownloaded = isDownloaded;
    }
}
