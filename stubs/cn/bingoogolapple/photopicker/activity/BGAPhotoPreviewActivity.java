// Stand-in for BGAPhotoPreviewActivity (cn.bingoogolapple:bga-photopicker), not served here: only what the app calls.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one or more photos full screen, paging between them; tapping a photo closes it.
 * (The download directory is kept in the intent; this stand-in does not save photos.)
 */
public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_SAVE_IMG_DIR = "EXTRA_SAVE_IMG_DIR";
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private ArrayList<String> photos;
    private TextView titleView;

    public static Intent newIntent(Context context, File saveImgDir, String photoPath) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photoPath);
        return newIntent(context, saveImgDir, photos, 0);
    }

    public static Intent newIntent(Context context, File saveImgDir, ArrayList<String> previewPhotos, int currentPosition) {
        Intent intent = new Intent(context, BGAPhotoPreviewActivity.class);
        // The save directory is stored but never read here, so the preview offers no way to save a
        // photo, unlike the library, which offers downloading the shown photo into that directory
        // when it is not null.
        intent.putExtra(EXTRA_SAVE_IMG_DIR, saveImgDir);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> extra = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        photos = extra != null ? new ArrayList<>(extra) : new ArrayList<String>();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        root.addView(titleView);

        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(BGAPhotoPreviewActivity.this).load(photos.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        int position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        if (position > 0 && position < photos.size()) {
            pager.setCurrentItem(position, false);
        }
        updateTitle(pager.getCurrentItem());
    }

    private void updateTitle(int position) {
        titleView.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }
}
