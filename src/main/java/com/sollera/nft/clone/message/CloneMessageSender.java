package com.sollera.nft.clone.message;

import app.startup.ItemAppInstallBinding;

/** Sends clone messages over the message bus it is bound to (see the dispatch of kind 10). */
public final class CloneMessageSender {
    public ItemAppInstallBinding binding;
}
