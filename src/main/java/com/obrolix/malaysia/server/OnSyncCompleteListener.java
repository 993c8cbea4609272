/*
 * Callback contract that hands a finished sync's JSON response and operation type to a listener.
 */
package com.obrolix.malaysia.server;

import org.json.JSONObject;

public interface OnSyncCompleteListener
{
    void onSyncComplete(JSONObject jsonObj, int opType);
}
