package com.apps.tv9live.tv9bharatvarshliveapp.supportClasses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypefaceUtil {

    /**
     * Replaces one of Typeface's default faces (such as "SERIF") with a font from the assets, so
     * every view that asks for that face gets the app's font.
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            // The name must match a static field of Typeface exactly, such as "SERIF".
            Field defaultFont = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFont.setAccessible(true);
            // The target is null because the field is static.
            defaultFont.set(null, customFont);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can not set " + defaultFontNameToOverride + " to " + customFontFileNameInAssets, e);
        }
    }
}
