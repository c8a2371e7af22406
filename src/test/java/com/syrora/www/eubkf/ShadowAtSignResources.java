package com.syrora.www.eubkf;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host fix: Android skips a leading '@' in the name given to getIdentifier, Robolectric does not and
 * returns 0. This strips it and calls the real method, so ElementActivityFragment finds its picture.
 */
@Implements(Resources.class)
public class ShadowAtSignResources extends ShadowResources {
    @RealObject
    private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // Strips a single leading '@' only; a null name throws here.
        String plainName = name.startsWith("@") ? name.substring(1) : name;
        // @Direct reaches the real method; calling resources.getIdentifier would re-enter this
        // shadow.
        return reflector(ResourcesReflector.class, resources).getIdentifier(plainName, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
