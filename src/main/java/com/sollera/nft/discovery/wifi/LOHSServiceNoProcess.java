/*
 * Uses BaseMessageHandler as is and adds no behavior of its own.
 */
package com.sollera.nft.discovery.wifi;

import app.wifi2.BaseMessageHandler;

public class LOHSServiceNoProcess extends BaseMessageHandler {
}
