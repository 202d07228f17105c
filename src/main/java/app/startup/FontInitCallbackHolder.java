/*
 * Wraps a ResultCallback as a ChannelListener and keeps a shared IndexedFactory built with 12.
 */
package app.startup;

import app.factory.IndexedFactory;

public final class FontInitCallbackHolder extends ChannelListener {
    public static final IndexedFactory FACTORY = new IndexedFactory(12);

    public FontInitCallbackHolder(ResultCallback font_init_callback) {
        super(font_init_callback);
    }
}
