/*
 * Once channel attributes are fetched, it starts PartyManager's member sync without using the
 * returned list; on failure it does nothing.
 */
package com.garlabex.supermario.manager

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelAttribute

class SyncChannelAttributesCallback : ResultCallback<List<RtmChannelAttribute>> {

    override fun onSuccess(attributeList: List<RtmChannelAttribute>) {
        PartyManager.run {
            syncPartyMembersPerMin()
        }
    }

    override fun onFailure(errorInfo: ErrorInfo) {
    }
}
