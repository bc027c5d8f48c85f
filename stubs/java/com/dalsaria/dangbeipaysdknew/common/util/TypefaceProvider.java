// Stands in for com.dalsaria.dangbeipaysdknew.common.util.TypefaceProvider (maker's payment SDK, not
// served): loads asset fonts once each; Typeface.DEFAULT when the asset is missing.
package com.dalsaria.dangbeipaysdknew.common.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceProvider {

    private static final TypefaceProvider INSTANCE = new TypefaceProvider();

    private final Map<String, Typeface> loaded = new HashMap<>();

    private TypefaceProvider() {
    }

    public static TypefaceProvider getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface load(AssetManager assets, String path) {
        Typeface typeface = loaded.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(assets, path);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            loaded.put(path, typeface);
        }
        return typeface;
    }
}
