/*
 * Sets the locale that this context's resources resolve against, from a code the caller gives or
 * from the code saved in shared preferences, and supplies the fixed list of languages the user can
 * choose from.
 */
package com.draranor.ocr.util.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.draranor.ocr.model.LocalizationLanguage;
import com.draranor.ocr.util.AppSharedPref;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationHelper {

    /**
     * Lowercases the code before building the Locale, so "DE" and "de" both select German
     * resources. The Configuration held by this context's Resources is changed in place and then
     * applied with updateConfiguration.
     */
    public static void setAppLocale(Context context, String localeCode) {

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(localeCode.toLowerCase()));
        } else {
            configuration.locale = new Locale(localeCode.toLowerCase());
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static void setUserSelectedLocale(Context context) {
        String localeCode = AppSharedPref.getUserSelectedLocale(context);
        setAppLocale(context, localeCode);

    }

    /**
     * Builds a new list on each call: six entries, each pairing a display name with the two-letter
     * code that setAppLocale expects.
     */
    public static List<LocalizationLanguage> getLocalizationLanguage() {
        List<LocalizationLanguage> localizationLanguages = new ArrayList<>();
        localizationLanguages.add(new LocalizationLanguage("English", "en"));
        localizationLanguages.add(new LocalizationLanguage("German", "de"));
        localizationLanguages.add(new LocalizationLanguage("Spanish", "es"));
        localizationLanguages.add(new LocalizationLanguage("French", "fr"));
        localizationLanguages.add(new LocalizationLanguage("Portuguese", "pt"));
        localizationLanguages.add(new LocalizationLanguage("Russian", "ru"));
        return localizationLanguages;
    }
}
