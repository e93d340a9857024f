/*
 * Serves the school endpoints from fixed data instead of a server. Each method passes a canned
 * body to BehaviorDelegate.returningResponse and then calls a SchoolAPI method on the proxy it
 * returns. That call yields a Retrofit Call that delivers the body under the delegate's simulated
 * network behavior. No state is kept between calls, and no method reads its arguments, so what is
 * sent never changes the reply.
 */
package com.garlabex.school.remote

import com.garlabex.common.db.chat.School
import com.garlabex.common.db.chat.SchoolInfo
import com.garlabex.common.db.chat.UserProfile
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.mock.BehaviorDelegate

/**
 * The delegate's NetworkBehavior sets the delay and any simulated failure for every Call returned
 * here.
 */
class MockSchoolAPI(var delegate: BehaviorDelegate<SchoolAPI>): SchoolAPI {
    override fun getReceivedSchoolInvitations(): Call<SchoolListResponse> {
        // The same three schools come back on every call.
        return delegate.returningResponse(SchoolListResponse(mutableListOf(
            School(id = "001", name = "Queen's University"),
            School(id = "002", name = "MAT University"),
            School(id = "003", name = "ZJUT University"),
        ))).getReceivedSchoolInvitations()
    }

    /**
     * schoolId is ignored, so accepting any invitation yields the same School: id 001, named
     * Zhejiang University, although the invitation list above gives id 001 the name Queen's
     * University.
     */
    override fun acceptSchoolInvitation(schoolId: String): Call<SchoolInfo> {
        return delegate.returningResponse(SchoolInfo(true, School(id = "001", name = "Zhejiang University"))).acceptSchoolInvitation(schoolId)
    }

    override fun inviteSchoolUser(
        schoolId: String,
        request: InviteUserRequest
    ): Call<Void> {
        // A null body suits Call<Void>: the Call completes as a success response with nothing to
        // read.
        return delegate.returningResponse(null).inviteSchoolUser(schoolId, request)
    }

    override fun getSentSchoolInvitations(): Call<PendingInviteListResponse> {

        // Three invites, with phones 111, 222 and 333, none accepted and none with an invitee
        // name; the first passes null explicitly, which matches the default.
        return delegate.returningResponse(PendingInviteListResponse(
            listOf(
                PendingSchoolInvite("", "111", false, null),
                PendingSchoolInvite("", "222", false),
                PendingSchoolInvite("", "333", false),
            )
        )).getSentSchoolInvitations()
    }

    override fun searchSchool(
        name: String,
        type: String
    ): Call<SchoolListResponse> {
        // name and type never filter this list. It always holds a College with an emailDomain, a
        // second College and a HighSchool.
        return delegate.returningResponse(SchoolListResponse(mutableListOf(
            School(id = "001", name = "Queen's University", type = "College", emailDomain = "@queens.edu"),
            School(id = "002", name = "MAT University", type = "College"),
            School(id = "003", name = "ZJ High School", type = "HighSchool"),
        ))).searchSchool(name, type)
    }

    override fun requestSchoolEmailCode(
        schoolId: String,
        @Body request: CollegeEmailRequest
    ): Call<Void> {
        // As with inviteSchoolUser, the code request succeeds with no body, whatever email is
        // sent.
        return delegate.returningResponse(null).requestSchoolEmailCode(schoolId, request)
    }

    override fun verifySchoolEmailCode(
        schoolId: String,
        request: JoinCollegeRequest
    ): Call<SchoolInfo> {
        // Whatever code is entered, verification replies with a SchoolInfo built from false alone,
        // unlike the replies built from true and a School in accept, join and getMySchool.
        return delegate.returningResponse(SchoolInfo(false)).verifySchoolEmailCode(schoolId, request)
    }

    override fun joinHighSchool(
        schoolId: String,
        request: JoinHighSchoolRequest
    ): Call<SchoolInfo> {
        // The location in request is ignored; joining returns the same Zhejiang University reply
        // as acceptSchoolInvitation and getMySchool.
        return delegate.returningResponse(SchoolInfo(true, School(id = "001", name = "Zhejiang University"))).joinHighSchool(schoolId, request)
    }

    override fun getMySchool(): Call<SchoolInfo> {
        return delegate.returningResponse(SchoolInfo(true, School(id = "001", name = "Zhejiang University"))).getMySchool()
    }

    /**
     * page and limit are ignored, so every page returns the same three profiles and no page is
     * ever empty. With the default limit of 20, three entries is always less than a full page. The
     * profiles are built fresh on each call, so callers may change them without affecting later
     * replies.
     */
    override fun getSchoolMates(
        page: Int,
        limit: Int
        ): Call<SchoolMateListResponse>{

        return delegate.returningResponse(
            SchoolMateListResponse(
                arrayListOf(
                    UserProfile().apply {
                        this.id = "3cb48832-f791-46b8-9d27-1bbe729a4a60"
                        this.firstName = "Alex"
                        this.avatarUrl = "https://files.dev.example/avatar/original/85493994-bead-4484-80bc-2a85291772bc.jpg"
                    },
                    UserProfile().apply {
                        this.id = "28603f12-b2ae-42d4-801c-9fe4e64ce532"
                        this.firstName = "Bea"
                        this.avatarUrl = "https://files.dev.example/avatar/original/6aeaa912-3b0e-42cd-9f0e-a0e74971b515.jpg"
                    },
                    UserProfile().apply {
                        this.id = "04464710-fe94-485d-b27e-f4bbd441610f"
                        this.firstName = "Cora"
                        this.avatarUrl = "https://images.files.example/avatar/original/b1d3d4b1-f607-4e5f-8981-7305c71aa357.png"
                    },
                )
            )
        ).getSchoolMates(page, limit)
    }

    override fun getRoomSchoolMates(
        page: Int,
        limit: Int
    ): Call<SchoolMateListResponse>{

        // Returns the same three profiles as getSchoolMates, again with page and limit ignored;
        // the Call here is produced through the proxy's getSchoolMates.
        return delegate.returningResponse(
            SchoolMateListResponse(
                arrayListOf(
                    UserProfile().apply {
                        this.id = "3cb48832-f791-46b8-9d27-1bbe729a4a60"
                        this.firstName = "Alex"
                        this.avatarUrl = "https://files.dev.example/avatar/original/85493994-bead-4484-80bc-2a85291772bc.jpg"
                    },
                    UserProfile().apply {
                        this.id = "28603f12-b2ae-42d4-801c-9fe4e64ce532"
                        this.firstName = "Bea"
                        this.avatarUrl = "https://files.dev.example/avatar/original/6aeaa912-3b0e-42cd-9f0e-a0e74971b515.jpg"
                    },
                    UserProfile().apply {
                        this.id = "04464710-fe94-485d-b27e-f4bbd441610f"
                        this.firstName = "Cora"
                        this.avatarUrl = "https://images.files.example/avatar/original/b1d3d4b1-f607-4e5f-8981-7305c71aa357.png"
                    },
                )
            )
        ).getSchoolMates(page, limit)
    }
}
