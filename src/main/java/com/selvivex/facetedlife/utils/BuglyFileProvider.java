/*
 * Subclasses FileProvider unchanged, giving a separate provider class name to declare.
 */
package com.selvivex.facetedlife.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider{

}
