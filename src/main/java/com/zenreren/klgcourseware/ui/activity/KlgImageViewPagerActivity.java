/*
 * Full-screen image viewer: launch packs the URLs and start index into the Intent and opens it
 * with a scale-up animation from the tapped image, and onCreate builds a ViewPager in code with
 * one Glide-loaded ImageView per URL. The adapter creates and removes pages on demand, and a tap
 * on any image finishes the activity.
 */
package com.zenreren.klgcourseware.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图:图片地址一页一张,点击图片关闭
 */
public class KlgImageViewPagerActivity extends AppCompatActivity {
    private static final String KEY_URLS = "urls";
    private static final String KEY_INDEX = "index";

    /**
     * The page opens zoomed out of the tapped image.
     */
    public static void launch(Context context, ImageView imageView, List<String> urls, int index) {
        Intent intent = new Intent(context, KlgImageViewPagerActivity.class);
        // The Intent needs an ArrayList, so the list is copied; urls must not be null here.
        intent.putStringArrayListExtra(KEY_URLS, new ArrayList<>(urls));
        intent.putExtra(KEY_INDEX, index);
        // Scales up from the whole tapped view, from its top-left corner at 0, 0 to its width and
        // height.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(imageView, 0, 0, imageView.getWidth(), imageView.getHeight());
        ContextCompat.startActivity(context, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when started without the extra; getCount then gives 0 pages.
        List<String> urls = getIntent().getStringArrayListExtra(KEY_URLS);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(v -> finish());
                // Loads in the background; the ImageView is added to the pager before the picture
                // arrives.
                Glide.with(imageView).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page's view so the pager holds only the pages it keeps around the
                // current one.
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the index to the page range, so 5 with 3 URLs shows the last page; a
        // missing index means 0.
        viewPager.setCurrentItem(getIntent().getIntExtra(KEY_INDEX, 0));
    }
}
