/*
 * Empty FileProvider subclass; all file-sharing behaviour comes unchanged from androidx
 * FileProvider.
 */
package com.eltetor.module_card.module_card.common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
