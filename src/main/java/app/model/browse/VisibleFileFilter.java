/*
 * Accepts only files whose names do not begin with a dot.
 */
package app.model.browse;

import java.io.File;
import java.io.FileFilter;

public final class VisibleFileFilter implements FileFilter {
    @Override
    public final boolean accept(File pathname) {
        return !pathname.getName().startsWith(".");
    }
}
