/*
 * Binds GsonConverter to Quote, giving a named converter type for quotes.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class QuoteConverter: GsonConverter<Quote>(Quote::class.java)
