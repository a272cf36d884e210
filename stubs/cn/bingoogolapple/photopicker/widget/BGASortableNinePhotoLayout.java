// Stand-in for BGASortableNinePhotoLayout (cn.bingoogolapple:bga-photopicker), not served here: only what the app calls.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * An editable grid of photo paths: each photo has a delete mark (when editable), and a "+" cell
 * follows the photos while there is room. Taps are reported to the delegate, which changes the data.
 * Drag sorting is not done by this stand-in (the sortable flag is only kept).
 */
public class BGASortableNinePhotoLayout extends NinePhotoGridLayout {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                  String model, ArrayList<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private int maxItemCount = 9;
    private boolean editable = true;
    private boolean plusEnable = true;
    private boolean sortable = true;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = photos != null ? new ArrayList<>(photos) : new ArrayList<String>();
        rebuild();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
            rebuild();
        }
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            rebuild();
        }
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        rebuild();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        rebuild();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        rebuild();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    private void rebuild() {
        removeAllViews();
        Context context = getContext();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final String model = data.get(i);
            FrameLayout cell = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, model, data);
                    }
                }
            });
            if (editable) {
                // The delete mark is a text cross. The library draws a delete drawable that can be
                // set through an XML attribute.
                TextView delete = new TextView(context);
                delete.setText("×");
                delete.setTextColor(Color.WHITE);
                delete.setBackgroundColor(0x88000000);
                delete.setGravity(Gravity.CENTER);
                int size = (int) (20 * getResources().getDisplayMetrics().density);
                cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, model, data);
                        }
                    }
                });
            }
            addView(cell);
            Glide.with(context).load(model).into(image);
        }
        if (editable && plusEnable && data.size() < maxItemCount) {
            TextView plus = new TextView(context);
            plus.setText("+");
            plus.setTextSize(32);
            plus.setGravity(Gravity.CENTER);
            plus.setBackgroundColor(Color.LTGRAY);
            plus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
                    }
                }
            });
            addView(plus);
        }
    }
}
