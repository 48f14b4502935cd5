/*
 * Stand-in for the internal helper of androidx.emoji2's EmojiCompat, which no registry here serves:
 * it holds the loaded emoji metadata, whose root table is metadataRepo.metadataList.
 */
package androidx.emoji2.text;

import emojimetadata.EmojiMetadataHolder;

public final class CompatInternal {

    public final MetadataRepo metadataRepo;

    public static final class MetadataRepo {
        public final EmojiMetadataHolder metadataList;

        MetadataRepo(EmojiMetadataHolder metadataList) {
            this.metadataList = metadataList;
        }
    }

    CompatInternal(EmojiMetadataHolder metadata) {
        this.metadataRepo = new MetadataRepo(metadata);
    }
}
