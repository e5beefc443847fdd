package sg.valnedor.meradio.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * Full-screen, zoomable pictures of the "glide_urls" extra, opened at "starting_position".
 */
public class GalleryActivity extends BaseActivity {

    @Override
    protected void onActivityReady(Bundle savedInstanceState) {
        String[] urls = getIntent().getStringArrayExtra("glide_urls");
        ViewPager pager = findViewById(R.id.gallery_view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageViewTouch image = new ImageViewTouch(container.getContext(), null);
                Glide.with(GalleryActivity.this).load(ImageHelper.prepareGlideUrl(urls[position])).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("starting_position", 0), false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }
}
