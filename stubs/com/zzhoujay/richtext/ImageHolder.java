// Stand-in for RichText's ImageHolder (com.zzhoujay:richtext 3.0.x), not served here: only what the app calls.
package com.zzhoujay.richtext;

/** One image of a rich text: its display size (0 until set). */
public class ImageHolder {

    /** How an image is scaled into its box. */
    public enum ScaleType {
        fit_center
    }

    /** A width/height pair the app may change in ImageFixCallback.onSizeReady. */
    public static class SizeHolder {

        private int width;
        private int height;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private int width;
    private int height;

    ImageHolder() {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
