/*
 * Application that records every created activity in creation order. It tracks mContext as the
 * activity most recently created or resumed. When that activity is destroyed, mContext falls back
 * to the last remaining tracked activity, or to the application itself if none is left.
 * finishActivityListSinglePoint closes every tracked activity that is not a FrameActivity.
 * onCreate also publishes the singleton and initialises the IM center with the application.
 */
package com.elmevia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.module.im_module.IMCenter;

import java.util.ArrayList;
import java.util.List;

public class PlatformApp extends Application {
    private static PlatformApp mInstance;
    /**
     * 当前在前台的界面，对话框建在它上面
     */
    public Context mContext;
    /**
     * Kept in creation order, so the last element is the newest live activity.
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static PlatformApp instance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
                mContext = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mContext = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
                if (mContext == activity) {
                    // For example, with [Launch, Frame, Chat] and mContext on Chat, destroying
                    // Chat leaves [Launch, Frame] and mContext becomes Frame. When the list is
                    // empty, it becomes the application.
                    mContext = mActivityList.isEmpty() ? PlatformApp.this : mActivityList.get(mActivityList.size() - 1);
                }
            }
        });
        IMCenter.getInstance().init(this);
    }

    /**
     * 单点登录：关闭主界面以外的所有界面
     */
    public void finishActivityListSinglePoint() {
        // Iterates over a copy so the loop is unaffected if the destroy callback removes entries
        // from mActivityList.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!(activity instanceof FrameActivity)) {
                activity.finish();
            }
        }
    }
}
