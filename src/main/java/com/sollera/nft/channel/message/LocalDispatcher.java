package com.sollera.nft.channel.message;

/** A dispatcher on this phone that holds the sessions of the peers connected to it. */
public abstract class LocalDispatcher extends BaseDispatcher {
}
