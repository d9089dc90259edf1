package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvovan.gcs.model.FileInfo;
import com.selvovan.gcs.tools.ImageUtil;

import java.util.List;

/**
 * Pager of the album's photos, one page per file; a single tap on a page is told to the
 * OnSingleTapListener.
 */
public class AlbumViewPager extends PhotoPrViewPager {

    private MatrixImageView.OnSingleTapListener onSingleTapListener;

    public AlbumViewPager(Context context) {
        super(context);
    }

    public AlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleTapListener(MatrixImageView.OnSingleTapListener listener) {
        onSingleTapListener = listener;
    }

    /** The photos of the files, each scaled down to the screen. */
    public class ViewPagerAdapter extends PagerAdapter {

        private final List<FileInfo> paths;

        public ViewPagerAdapter(List<FileInfo> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths == null ? 0 : paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MatrixImageView image = new MatrixImageView(container.getContext(), null);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Bitmap bitmap = ImageUtil.getSmallBitmap(paths.get(position).getImagePath());
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSingleTapListener != null) {
                        onSingleTapListener.onSingleTap();
                    }
                }
            });
            container.addView(image, new LayoutParams());
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** Every page is made again, so a removed photo goes away. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
