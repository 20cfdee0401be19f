/*
 * Wraps a RatingBar inflated from a layout and sets its height to the pixel height of the
 * like_icon_sel bitmap, keeping its width wrap-content.
 */
package com.torteren.qcui.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.torteren.qcui.R;

public class BaseRatingBar extends FrameLayout {


    public int iconHeight = 0;
    public RatingBar ratingBar;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        FrameLayout.inflate(context, R.layout.view_rating_bar, this);
        ratingBar = findViewById(R.id.evaluation_ratingbar);

        if (iconHeight <= 0) {
            try {
                // decodeResource scales the bitmap for screen density, so the height is in device
                // pixels; if decoding throws or returns null, the height stays 0.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.like_icon_sel);
                if (bitmap != null) {
                    iconHeight = bitmap.getHeight();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FrameLayout.LayoutParams params = new LayoutParams(-2, -2);
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = iconHeight;

        ratingBar.setLayoutParams(params);
    }


    public float getRating() {
        return ratingBar.getRating();
    }

    public void setIsIndicator(boolean isIndicator) {
        ratingBar.setIsIndicator(isIndicator);
    }

    /**
     * Accepts whole numbers only, while getRating returns a float.
     */
    public void setRating(int rating) {
        ratingBar.setRating(rating);
    }
}
