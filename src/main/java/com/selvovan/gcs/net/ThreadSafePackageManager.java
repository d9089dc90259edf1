package com.selvovan.gcs.net;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.List;

public class ThreadSafePackageManager {
    private PackageManager mPm;

    public ThreadSafePackageManager(PackageManager packagemanager)
    {
        mPm = packagemanager;
    }

    public synchronized Drawable getApplicationIcon(String s)
            throws android.content.pm.PackageManager.NameNotFoundException
    {
        return mPm.getApplicationIcon(s);
    }

    public synchronized ApplicationInfo getApplicationInfo(String s, int i)
            throws android.content.pm.PackageManager.NameNotFoundException
    {
        return mPm.getApplicationInfo(s, i);
    }

    public synchronized CharSequence getApplicationLabel(ApplicationInfo applicationinfo)
    {
        return mPm.getApplicationLabel(applicationinfo);
    }


    public synchronized List<PackageInfo> getInstalledPackages(int i)
    {
        return mPm.getInstalledPackages(i);
    }

    public synchronized Intent getLaunchIntentForPackage(String s)
    {
        return mPm.getLaunchIntentForPackage(s);
    }

    public synchronized PackageInfo getPackageInfo(String s, int i)
            throws android.content.pm.PackageManager.NameNotFoundException
    {
        return mPm.getPackageInfo(s, i);
    }

    public synchronized int getVersionCode(String s, int i)
            throws android.content.pm.PackageManager.NameNotFoundException
    {
        return mPm.getPackageInfo(s, i).versionCode;
    }

    public synchronized List<ResolveInfo> queryIntentActivities(Intent intent, int i)
    {
        return mPm.queryIntentActivities(intent, i);
    }
}
