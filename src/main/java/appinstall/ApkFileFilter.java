/*
 * Accepts a directory entry only when its name ends in .apk, in any letter case.
 */
package appinstall;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".apk");
    }
}
