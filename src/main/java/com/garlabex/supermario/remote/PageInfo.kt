/*
 * Holds two required page counts, with no defaults and no checks on their values.
 */
package com.garlabex.supermario.remote

data class PageInfo(var resultsPerPage: Int, var totalResults: Int)
