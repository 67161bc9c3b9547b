/*
 * Application subclass that Android creates once per process, before any activity, to hold
 * process-wide state. onCreate stores the application context in a static field and builds the
 * side-menu, indent and badge-counter observables, which callers reach through getters on the
 * application instance. Static fields hold the theme objects, the dock and main activity
 * references and a liveness flag, so every caller in the process shares them. attachBaseContext
 * installs MultiDex before onCreate runs.
 */
package com.normevo.greyocc;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import butterknife.ButterKnife;

import com.estimote.sdk.EstimoteSDK;
import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.observables.BadgeCounterObservable;
import com.normevo.greyocc.observables.IndentObservable;
import com.normevo.greyocc.observables.SideMenuObservable;
import com.normevo.greyocc.theme.CustomTheme;
import com.normevo.greyocc.theme.Theme;
import com.normevo.greyocc.theme.ThemeManager;

public class BaseApplication extends Application
{
    /**
     * Shared by the whole process; the instance getter and setter below read and write this same
     * static field.
     */
    public static boolean isActivityLive = false;
    static Context context;
    public static Theme theme;
    public static ThemeManager themeManager;
    public static DockActivity dockActivity;
    public static MainActivity mainActivity;
    public static CustomTheme customTheme;
    SideMenuObservable sideMenuObservable;
    IndentObservable indentObservable;
    BadgeCounterObservable badgeCounterObservable;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The application context lives as long as the process, so keeping it in a static field
        // does not hold on to an activity.
        context = getApplicationContext();
        sideMenuObservable = new SideMenuObservable();
        indentObservable = new IndentObservable();
        badgeCounterObservable = new BadgeCounterObservable();
        ButterKnife.setDebug(true);
        customTheme = new CustomTheme();
        //Please add your estimote credentials below
        EstimoteSDK.initialize(this, "YOUR APP ID", "YOUR APP TOKEN");
// Optional, debug logging.
        EstimoteSDK.enableDebugLogging(true);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext()
    {
        return context;
    }




    public SideMenuObservable getSideMenuObserver()
    {
        return sideMenuObservable;
    }

    public IndentObservable getIndentObservable()
    {
        return indentObservable;
    }

    public boolean isActivityLive()
    {
        return BaseApplication.isActivityLive;
    }

    public void setIsActivityLive(boolean isActivityLive)
    {
        BaseApplication.isActivityLive = isActivityLive;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Runs before onCreate so classes in secondary dex files can load, and after
        // super.attachBaseContext, which sets the base context MultiDex needs.
        MultiDex.install(this);
    }

    public static CustomTheme getCustomTheme()
    {
        return customTheme;
    }

    public void setCustomTheme(CustomTheme customTheme)
    {
        this.customTheme = customTheme;
    }

    public BadgeCounterObservable getBadgeCounterObservable()
    {
        return badgeCounterObservable;
    }

    public void setBadgeCounterObservable(BadgeCounterObservable badgeCounterObservable)
    {
        this.badgeCounterObservable = badgeCounterObservable;
    }
}
