/*
 * Body for joinHighSchool: an optional city plus a longitude and latitude.
 */
package com.garlabex.school.remote

data class JoinHighSchoolRequest(
    var city : String?,
    var longitude : Double,
    var latitude  : Double,
)
