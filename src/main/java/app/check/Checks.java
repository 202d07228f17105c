package app.check;

import app.events.PackageFileUtil;

/**
 * The soft assertions (requireNotNull, checkCondition) under the name the Wi-Fi code uses: they are
 * PackageFileUtil's, which report a failed condition instead of throwing.
 */
public abstract class Checks extends PackageFileUtil {
}
