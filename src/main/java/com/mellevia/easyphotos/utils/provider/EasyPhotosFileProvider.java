/*
 * Subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.mellevia.easyphotos.utils.provider;

import androidx.core.content.FileProvider;

public class EasyPhotosFileProvider extends FileProvider {
}
