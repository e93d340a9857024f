/*
 * Maps ISO currency codes to the symbol shown with a price. Several codes share one symbol, such
 * as "$" for USD, CAD, MXN and others, or "kr" for DKK, NOK and SEK, so a symbol alone doesn't
 * identify its currency. Looking up a code that isn't listed returns null.
 */
package com.garlabex.common

object CurrencySymbol {
    val currencySymbolMap = mapOf<String, String>(
        "DKK" to "kr",
        "UAH" to "₴",
        "BGN" to "лв",
        "EUR" to "€",
        "CHF" to "Fr.",
        "CAD" to "$",
        "HUF" to "Ft",
        "USD" to "$",
        "COP" to "$",
        "CRC" to "₡",
        "TRY" to "₺",
        "RSD" to "дин",
        "MXN" to "$",
        "PYG" to "₲",
        "BRL" to "R$",
        "NOK" to "kr",
        "CZK" to "Kč",
        "SGD" to "$",
        "NZD" to "$",
        "CLP" to "$",
        "BOB" to "Bs.",
        "SEK" to "kr",
        "GBP" to "£",
        "PEN" to "S/",
        "RON" to "lei",
        "PLN" to "zł",
        "AUD" to "$"
    )
}
