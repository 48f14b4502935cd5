/*
 * Abstract subclass of TextHelperBase that declares no members of its own.
 */
package text.util;

import helper.TextHelperBase;

public abstract class AbstractEmojiHelper extends TextHelperBase {}
