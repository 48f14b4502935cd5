/*
 * Stand-in for androidx.emoji2's EmojiSpan, which no registry here serves: the mark that
 * EmojiCompat.process sets over each emoji.
 */
package androidx.emoji2.text;

/**
 * Unlike the library's EmojiSpan, this is not a ReplacementSpan and draws nothing.
 */
public final class EmojiSpan {
}
