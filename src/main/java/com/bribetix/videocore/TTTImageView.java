/*
 * Shows raw RGBA frames in an ImageView by copying them into a reusable ARGB_8888 bitmap, and
 * switches to a black drawable when frames stop. drawFrame may run off the UI thread: it fills the
 * bitmap under the instance lock and posts every view change to the UI thread, where clearResource
 * also releases the bitmap.
 */
package com.bribetix.videocore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bribetix.utils.PviewLog;

import java.nio.ByteBuffer;

public class TTTImageView extends ImageView {

	/**
	 * is_black_color tracks which drawable is showing and changes only inside posted runnables on
	 * the UI thread.
	 */
	private boolean is_destory;
	private boolean is_black_color = true;
	private int lastWidth, lastHeight;
	private Bitmap bitmap;
	private ColorDrawable black_color = new ColorDrawable(Color.BLACK);

	public TTTImageView(Context context) {
		super(context);
	}

	/**
	 * The buffer must hold at least width × height × 4 bytes from its position, or
	 * copyPixelsFromBuffer throws; 640 × 480 needs 1,228,800 bytes. A null buffer or zero size
	 * switches the view to black.
	 */
	public synchronized void drawFrame(final ByteBuffer byteBuffer, final int width, final int height) {
		if (is_destory) {
			return;
		}
		long st = System.currentTimeMillis();

		if (byteBuffer != null && width != 0 && height != 0) {
			if (bitmap == null || bitmap.isRecycled()) {
				createBitmap(width, height);
			}

			// Creating a missing bitmap above already sets lastWidth/lastHeight, so this only
			// fires when the frame size really changes.
			if (lastWidth != width || lastHeight != height) {
				createBitmap(width, height);
			}

			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.copyPixelsFromBuffer(byteBuffer);
				PviewLog.wf("TTTImageView drawFrame lastWidth : " + lastWidth + " | lastHeight : " + lastHeight);
			}

			if (is_black_color) {
				post(new Runnable() {
					@Override
					public void run() {
						setImageBitmap(bitmap);
						PviewLog.d("TTTImageView setImageBitmap!");
						is_black_color = false;
					}
				});
			}
		} else {
			if (!is_black_color) {
				post(new Runnable() {
					@Override
					public void run() {
						setImageDrawable(black_color);
						PviewLog.d("TTTImageView setImageDrawable black!");
						is_black_color = true;
					}
				});
			}
		}

		postInvalidate();
	}

	/**
	 * Setting the flag under the lock lets a running drawFrame finish first and makes later calls
	 * return at once; the bitmap is recycled on the UI thread after black is shown.
	 */
	public void clearResource() {
		synchronized (this) {
			is_destory = true;
		}
		post(new Runnable() {
			@Override
			public void run() {
				setImageDrawable(black_color);
				PviewLog.d("TTTImageView setImageDrawable black!");
				if (TTTImageView.this.bitmap != null) {
					PviewLog.d("TTTImageView bitmap clear!");
					TTTImageView.this.bitmap.recycle();
				}
			}
		});
	}

	/**
	 * The field switches to the new bitmap at once for copying, while setting it on the view and
	 * recycling the old one are posted together, so the old one is freed only after the view drops
	 * it.
	 */
	private void createBitmap(int width, int height) {
		final Bitmap oldBitmap = bitmap;
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Bitmap newBitmap = bitmap;
		lastWidth = width;
		lastHeight = height;
		post(new Runnable() {
			@Override
			public void run() {
				setImageBitmap(newBitmap);
				if (oldBitmap != null) {
					oldBitmap.recycle();
				}
			}
		});
		PviewLog.d("TTTImageView create new bitmap and set! width : " + width + " | height : " + height);
	}
}
