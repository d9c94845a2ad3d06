/*
 * Builds one Glide request per call, with defaultPic as both placeholder and error image, then
 * either puts the image straight into the ImageView or first crops it to a circle.
 */
package com.milatec.frame.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads images with Glide; defaultPic shows while loading and when the load fails.
 */
public class ImageLoader {

    public static void loadUrl2Image(RequestManager glide, String url, ImageView imageView, int defaultPic) {
        request(glide, url, defaultPic).into(imageView);
    }

    public static void loadUrl2CircleImage(RequestManager glide, String url, ImageView imageView, int defaultPic) {
        // The transform is made with the view's context and runs on the loaded bitmap before it
        // reaches the view.
        request(glide, url, defaultPic).transform(new CircleTransform(imageView.getContext())).into(imageView);
    }

    private static DrawableRequestBuilder<String> request(RequestManager glide, String url, int defaultPic) {
        return glide.load(url).placeholder(defaultPic).error(defaultPic);
    }

    /** Crops the image to the circle inside its shorter side. */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The side of the output square is the shorter side of the source: a 300×200 source
            // gives a 200×200 circle bitmap.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader is not offset, so the circle samples the source from its top-left corner:
            // for a 300×200 source it covers x 0 to 200.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return circle;
        }

        @Override
        public String getId() {
            // Glide puts this id into the cache key of transformed images, and it is the same for
            // every circle crop.
            return "circle";
        }
    }
}
