// Stand-in for BGANinePhotoLayout (cn.bingoogolapple:bga-photopicker), not served here: only what the app calls.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Shows up to nine photo paths/URLs as a grid of images; a tap is reported to the delegate. */
public class BGANinePhotoLayout extends NinePhotoGridLayout {

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model,
                                  List<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private int currentClickItemPosition;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Shows the given photos; the layout is hidden when there are none. */
    public void setData(ArrayList<String> photos) {
        data = photos != null ? new ArrayList<>(photos) : new ArrayList<String>();
        removeAllViews();
        // Every photo gets a grid cell here, even a lone one, while the library by default shows a
        // single photo as one larger image.
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentClickItemPosition = position;
                    if (delegate != null) {
                        delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            addView(image);
            Glide.with(getContext()).load(data.get(i)).into(image);
        }
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    /** The photo last tapped, or null. */
    public String getCurrentClickItem() {
        return currentClickItemPosition < data.size() ? data.get(currentClickItemPosition) : null;
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }
}
