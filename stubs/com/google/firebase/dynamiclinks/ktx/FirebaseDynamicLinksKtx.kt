// Stand-in for firebase-dynamic-links-ktx (com.google.firebase.dynamiclinks.ktx), not served here:
// the Firebase.dynamicLinks extension over the served firebase-dynamic-links.
@file:JvmName("FirebaseDynamicLinksKtx")

package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
