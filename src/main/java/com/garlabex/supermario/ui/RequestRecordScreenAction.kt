/*
 * A callable wrapper that asks the fragment to start a screen-recording request.
 */
package com.garlabex.supermario.ui

class RequestRecordScreenAction(private val fragment: PartyFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requestRecordScreen()
    }
}
