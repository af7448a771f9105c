/*
 * Empty FileProvider subclass; all file-sharing behavior is inherited from AndroidX.
 */
package com.lanravan.minigame.utils;

import androidx.core.content.FileProvider;

public class YwFileProvider extends FileProvider {
}
