// Stand-in for kotlin.io.FilesKt: z = readText(file), D = writeText(file, text), both UTF-8; forwards to it.
package app.common.util;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class l_2 {
    private l_2() {
    }

    public static String z(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    public static void D(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
