/*
 * Body for verifySchoolEmailCode, pairing a school id and email with the code.
 */
package com.garlabex.school.remote

data class JoinCollegeRequest(
    var schoolId: String,
    var email: String,
    var code: String
)
