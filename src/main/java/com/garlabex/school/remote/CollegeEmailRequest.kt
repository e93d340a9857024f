package com.garlabex.school.remote

/** Body of the college email-code request. */
data class CollegeEmailRequest(var email: String)
