/*
 * Stand-in for thefinestartist's ResourcesUtil (the utils library is not served): resource
 * lookups against the context given to Base.initialize.
 */
package com.thefinestartist.utils.content;

import android.support.v4.content.ContextCompat;

import com.thefinestartist.Base;

public class ResourcesUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Base.getContext(), colorRes);
    }
}
