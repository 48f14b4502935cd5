/*
 * Stand-in for the shrunk class f of androidx.emoji2, which no registry here serves: it holds the
 * loaded emoji metadata, whose root table is c.a.
 */
package androidx.emoji2.text;

import emojimetadata.EmojiMetadataHolder;

public final class f {

    public final Repo c;

    public static final class Repo {
        public final EmojiMetadataHolder a;

        Repo(EmojiMetadataHolder a) {
            this.a = a;
        }
    }

    f(EmojiMetadataHolder metadata) {
        this.c = new Repo(metadata);
    }
}
