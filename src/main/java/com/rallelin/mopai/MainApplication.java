/*
 * Sets up the process at startup and, through a process-wide lifecycle observer, sends the user
 * back to SplashActivity when the app returns after at least 15 seconds in the background. onStop
 * stamps lastStopTime, and onStart compares it with the current time while counting starts in
 * launchCount. Both fields live only in memory, so they reset whenever the process restarts.
 */
package com.rallelin.mopai;

import config.AppConfig;
import config.LogConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.rallelin.common.CommonApplication;
import com.rallelin.mopai.activity.SplashActivity;

import legal.DeviceIdProvider;

/**
 * 自定义Application
 */
public final class MainApplication extends CommonApplication {
    public final String tag =MainApplication.class.getSimpleName();
    /**
     * Starts at 0 and goes up once for each counted foreground start, so the first start makes it
     * 1 and never reopens the splash.
     */
    public int launchCount ;
    /**
     * Wall-clock milliseconds of the last move to the background; it stays 0 until the first
     * onStop.
     */
    public long lastStopTime;

    /**
     * The config is handed to setConfig before the chained setters below fill it in.
     */
    private final void initSdk(){
        AppConfig config = new AppConfig();
        setConfig(config);
        config.setDebug(false).setLogConfig(new LogConfig( false)).setChannel("mopai").setBuildType("release");

    }

    public final void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public final int getLaunchCount() {
        return launchCount;
    }

    public final void setLastStopTime(long lastStopTime) {
        this.lastStopTime = lastStopTime;
    }

    public final long getLastStopTime() {
        return lastStopTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
        // getInstance and Companion.getContext return null until this assignment runs.
        instance =this;

        // Throws UnsatisfiedLinkError if the native library is not packaged, which stops startup.
        System.loadLibrary("msaoaidsec");
        //注册应用状态的监听
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());

    }

    public static final Application getInstance(){
        return instance;
    }

    public static final class Companion{

        private Companion() {}

        public final Application getContext() {
            return getInstance();
        }
    }

    public static Application instance;

    public static final MainApplication.Companion Companion = new MainApplication.Companion();

    /**
     * 监听应用的状态
     */
    public final class ApplicationObserver  implements DefaultLifecycleObserver {
        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
            // When isGenuine is true and is_not_new_people is false, the start is neither counted
            // nor timed.
            if(DeviceIdProvider.getInstance().getBoolean("isGenuine")&& !DeviceIdProvider.getInstance().getBoolean("is_not_new_people"))
                return;


            //在这里判断是不是需要打开启动页面
            int launchCount = getLaunchCount();
            setLaunchCount(launchCount+1);
            long currentStartTime = System.currentTimeMillis();
            // E.g. stopped at 100000 ms and started at 116000 ms gives 16000, which with a count
            // of 2 reopens the splash; a start at 110000 ms gives 10000 and does nothing.
            long time = currentStartTime - getLastStopTime();
            if(getLaunchCount() > 1 && time>=15000L){
                //打开启动页面
                Activity activity = ActivityUtils.getTopActivity();
                // Skips when no activity is on top or the splash is already showing.
                if(!(activity instanceof SplashActivity) && activity!=null){
                    Intent intent = new Intent(activity, SplashActivity.class);
                    intent.putExtra("launch_type" ,2);
                    //清除栈顶的界面
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing SplashActivity in the stack and
                    // finishes the activities above it, instead of stacking a new one.
                    activity.startActivity(intent);
                }
            }

        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
            setLastStopTime( System.currentTimeMillis());


        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onDestroy(owner);

        }



    }


}
