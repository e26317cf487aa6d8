/*
 * Adds nothing to FileProvider; it only gives the update package its own provider type.
 */
package com.peldalix.client.ui.system.update;

import android.support.v4.content.FileProvider;

public class VersionFileProvider extends FileProvider {

}
