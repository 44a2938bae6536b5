/*
 * Caches installed package names in a static list, which the messaging service checks before
 * showing a market link.
 */
package com.cysanix.pushlab;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class KPPushUtils {

    private static List<String> installedPackages = new ArrayList<>();

    public static List<String> getPkgAppsList(Context _context, boolean _is_refresh){
        try {
            if(_is_refresh)
                installedPackages.clear();
            // The cache is returned only with more than one entry; otherwise PackageManager
            // refills it. Callers share this one mutable list, and on an exception it holds
            // whatever was added.
            if(installedPackages.size() >1)
                return installedPackages;
            for(ApplicationInfo _installedAppInfo: _context.getPackageManager()
                    .getInstalledApplications(PackageManager.GET_META_DATA)) {
                installedPackages.add(_installedAppInfo.packageName);
            }
        }
        catch (Exception _err){
        }
        return installedPackages;
    }
}
