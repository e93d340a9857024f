/*
 * Holds fixed word lists and merges them into one public keyword list. Two lists hold ways of
 * writing ages, as digits, dotted digits, emoji keycaps, number words and phrases such as "im 9",
 * and the third holds profanity and sexual terms. No matching is done here; the lists are data
 * only.
 */
package com.garlabex.chat.util

object KeywordCensorship {
    private val nineTwoTwelve = arrayListOf<String>(
        "11", "12", "1.1", "1.2", "1️⃣1️⃣", "1️⃣2️⃣", "eleven", "twelve",
        "I'm 10", "Im 10", "i'm 10", "im 10", "10 years", "10 yrs", "10yrs", "10years", "I am 10", "i am 10",
        "I'm 9",  "Im 9",  "i'm 9",  "im 9",  "9 years",  "9 yrs",  "9yrs",  "9years",  "I am 9",  "i am 9"
    )
    private val thirteenTwoSevenTeen = arrayListOf<String>(
        "13", "14", "15", "16", "1️⃣3️⃣", "1️⃣4️⃣", "1️⃣5️⃣", "1️⃣6️⃣", "1.3", "1.4", "1.5", "1.6",
        "thirteen", "fourteen", "fifteen", "sixteen"
    )

    private val InappropriateContent = arrayListOf<String>(
        "anal", "anus", "arse", "ass", "ballsack", "bastard", "bitch", "biatch", "blowjob", "blow job",
        "bollock", "bollok", "boner", "boob", "bugger", "buttplug", "clitoris", "cock", "coon", "cum",
        "cunt", "dildo", "dyke", "fag", "feck", "fellate", "fellatio", "felching", "fuck", "f u c k",
        "fudgepacker", "fudge packer", "flange", "freaky","horny","h0rny","jizz", "knobend", "knob end", "labia", "muff",
        "nigger", "nigga", "nude", "nudes", "porn", "p0rn","prick", "pube", "pussy",
        "scrotum", "sex", "s hit", "sh1t", "slut", "smegma", "spunk", "tit", "thick", "tosser", "turd",
        "twat", "vagina", "wank", "Whore", "xxx"
    )

    /**
     * Built once when the object is initialised, in the order ages nine to twelve, thirteen to
     * sixteen, then inappropriate terms, with entries keeping their casing as written. Being a
     * public var ArrayList, it can be replaced or extended at runtime.
     */
    var keywords = ArrayList<String>().apply {
        addAll(nineTwoTwelve)
        addAll(thirteenTwoSevenTeen)
        addAll(InappropriateContent)

    }
}
