/*
 * Loads images over HTTP into ImageViews. Each public entry first shows a local drawable, then
 * load() tags the view with the URL and either serves a cached Bitmap or downloads and decodes on
 * a background pool, posting the result to the main thread. show() draws the bitmap only if the
 * view's tag still matches that URL, so a recycled view keeps its newer request. The cache, the
 * pool and the main-thread Handler are static and shared by every call.
 */
package com.common.widget.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.zc.hsxy.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片：先显示占位图，图片下载后显示（内存缓存）
 */
public class ImageLoad {

    public enum Type {
        Normal, Picture
    }

    /**
     * Holds at most 64 decoded bitmaps counted per entry, since the default sizeOf is 1, and
     * evicts the least recently used one first.
     */
    private static final LruCache<String, Bitmap> mCache = new LruCache<>(64);
    /**
     * Two worker threads download and decode, and further requests wait in the queue.
     */
    private static final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    /**
     * Bound to the main looper so that show() touches views only on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 预先下载
     */
    public static void displayImage(Context context, String url) {
        // With no view, load() still downloads and fills the cache, but show() draws nothing.
        load(url, null, false);
    }

    public static void displayImage(Context context, String url, ImageView imageView, Type type) {
        imageView.setImageResource(placeholder(type));
        load(url, imageView, false);
    }

    /**
     * 有网络图片时显示网络图片，否则显示本地资源
     */
    public static void displayLocaImage(Context context, String url, ImageView imageView, int resId) {
        imageView.setImageResource(resId);
        load(url, imageView, false);
    }

    public static void displayCircleImage(boolean isCircle, Context context, String url, ImageView imageView, Type type) {
        imageView.setImageResource(placeholder(type));
        load(url, imageView, isCircle);
    }

    public static void displayDefaultImage(String url, ImageView imageView) {
        displayImage(imageView.getContext(), url, imageView, Type.Normal);
    }

    private static int placeholder(Type type) {
        return type == Type.Picture ? R.drawable.default_head : R.drawable.default_image;
    }

    private static void load(String url, ImageView imageView, boolean isCircle) {
        // The tag is set before the URL check, so even an invalid URL overrides an older pending
        // request for this view.
        if (imageView != null) imageView.setTag(R.id.image_url, url);
        // Null or non-http URLs leave the drawable already set in place; https URLs pass because
        // they also start with http.
        if (url == null || !url.startsWith("http")) return;
        Bitmap cached = mCache.get(url);
        if (cached != null) {
            show(url, cached, imageView, isCircle);
            return;
        }
        mExecutor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode, so nothing is cached and the
                // placeholder stays.
                if (bitmap == null) return;
                mCache.put(url, bitmap);
                mHandler.post(() -> show(url, bitmap, imageView, isCircle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static void show(String url, Bitmap bitmap, ImageView imageView, boolean isCircle) {
        // 列表复用的 ImageView 已换了图片地址时不再显示
        if (imageView == null || !url.equals(imageView.getTag(R.id.image_url))) return;
        // Circular mode wraps the bitmap in a RoundedBitmapDrawable clipped to a circle instead of
        // setting it directly.
        if (isCircle) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
