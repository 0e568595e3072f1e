/*
 * Holds four int identifiers for XML entries, sorted by name with rising values.
 */
package com.rallelin.mopai;

public final class R$xml {
    private R$xml() {}

    public static final int backup_rules = 2132148224;

    public static final int data_extraction_rules = 2132148226;

    public static final int file_path = 2132148227;

    public static final int network_config = 2132148230;
}
