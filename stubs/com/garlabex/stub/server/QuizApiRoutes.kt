// Stands in for the backend of the app's QuizAPI (com.garlabex.question.quiz.remote): the question
// archive, creating a quiz, my quizzes with their responses, and one player's response; plus the
// quiz web page's calls (GET /web/quiz/{quizId}, POST .../responses), which a friend's browser makes.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.bool
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object QuizApiRoutes : Routes {
    /** The archive the app picks a quiz's questions from: title to its four answers. */
    private val ARCHIVE = listOf(
        "What's my favourite season?" to listOf("Spring", "Summer", "Autumn", "Winter"),
        "What would I order at a cafe?" to listOf("Coffee", "Tea", "Hot chocolate", "Smoothie"),
        "Where would I rather live?" to listOf("A big city", "A small town", "By the sea", "In the mountains"),
        "What's my dream pet?" to listOf("Dog", "Cat", "Rabbit", "Parrot"),
        "How do I spend a free Saturday?" to listOf("Sleeping in", "Out with friends", "Gaming", "Sports"),
        "Which movie genre do I love?" to listOf("Comedy", "Horror", "Romance", "Sci-fi"),
        "What's my go-to snack?" to listOf("Chips", "Chocolate", "Fruit", "Popcorn"),
        "Where would I travel first?" to listOf("Japan", "Italy", "Brazil", "Iceland"),
        "What time do I go to bed?" to listOf("Before 10", "Around 11", "After midnight", "It depends"),
        "Which superpower would I pick?" to listOf("Flying", "Invisibility", "Teleporting", "Mind reading"),
        "What's my favourite subject?" to listOf("Maths", "Art", "History", "Science"),
        "What music do I play most?" to listOf("Pop", "Hip hop", "Rock", "Indie"),
    )

    override fun register(router: Router) {
        // GET /recommended-quizzes : RecommendQuizzesRemoteResponse {questions}
        router.get("/recommended-quizzes") { _ ->
            val list = JsonArray()
            ARCHIVE.forEachIndexed { i, (title, answers) ->
                list.add(JsonObject().apply {
                    addProperty("id", "rq$i"); addProperty("title", title)
                    add("answers", JsonArray().also { a ->
                        answers.forEachIndexed { j, c -> a.add(JsonObject().apply { addProperty("id", "rq$i-a$j"); addProperty("content", c); addProperty("correctAnswer", false) }) }
                    })
                })
            }
            JsonObject().apply { add("questions", list) }
        }

        // POST /quiz : CreateQuizRequest -> CreateQuizRemoteResponse {quizId, webUrl}
        router.post("/quiz") { x ->
            val questions = x.body.arr("questions") ?: throw ApiError(400, "BadRequest", "questions")
            if (questions.size() == 0 || questions.any { q -> q.asJsonObject.arr("answers")?.count { it.asJsonObject.bool("correctAnswer") == true } != 1 })
                throw ApiError(400, "InvalidQuiz", "Every question needs exactly one correct answer")
            val id = x.state.newId()
            val stored = JsonArray()
            questions.forEach { q ->
                val qo = q.asJsonObject
                stored.add(JsonObject().apply {
                    addProperty("id", x.state.newId()); addProperty("title", qo.str("title"))
                    add("answers", JsonArray().also { a ->
                        qo.arr("answers")!!.forEach { an ->
                            val ao = an.asJsonObject
                            a.add(JsonObject().apply { addProperty("id", x.state.newId()); addProperty("content", ao.str("content")); addProperty("correctAnswer", ao.bool("correctAnswer") == true) })
                        }
                    })
                })
            }
            val name = "How well do you know ${x.user.str("firstName") ?: "me"}?"
            x.state.table("quizzes")[id] = JsonObject().apply {
                addProperty("id", id); addProperty("creatorId", x.userId); addProperty("name", name)
                addProperty("webUrl", "${x.state.baseUrl}/web/quiz/$id"); addProperty("createdTime", System.currentTimeMillis())
                add("questions", stored)
            }
            JsonObject().apply { addProperty("quizId", id); addProperty("webUrl", "${x.state.baseUrl}/web/quiz/$id") }
        }

        // GET /quizzes?offset=&limit= : QuizListRemoteResponse of the caller's quizzes, newest first
        router.get("/quizzes") { x ->
            val mine = x.state.table("quizzes").values.filter { it.str("creatorId") == x.userId }.sortedByDescending { it.get("createdTime").asLong }
            val list = JsonArray()
            mine.drop(x.queryInt("offset", 0)).take(x.queryInt("limit", 10)).forEach { q ->
                val responses = responsesOf(x.state, q.str("id")!!)
                list.add(JsonObject().apply {
                    addProperty("id", q.str("id")); addProperty("name", q.str("name")); addProperty("webUrl", q.str("webUrl"))
                    add("createdTime", q.get("createdTime")); addProperty("responseCount", responses.size)
                    addProperty("badgeCount", responses.count { it.bool("creatorRead") != true })
                })
            }
            JsonObject().apply { add("quizzes", list) }
        }

        // GET /quizzes/{quizId} : Quiz (the creator sees the correct answers; reading marks responses read)
        router.get("/quizzes/{quizId}") { x ->
            val q = quizOf(x)
            quiz(x, q, null)
        }

        // GET /quizzes/{quizId}/responses : QuizResponseListRemoteResponse, best score first
        router.get("/quizzes/{quizId}/responses") { x ->
            val q = quizOf(x)
            val list = ranked(x.state, q.str("id")!!)
            val out = JsonArray()
            list.forEach { out.add(response(it)) }
            if (q.str("creatorId") == x.userId) responsesOf(x.state, q.str("id")!!).forEach { it.addProperty("creatorRead", true) }
            JsonObject().apply { add("responses", out) }
        }

        // GET /quiz-responses/{responseId} : QuizRemoteResponse {quiz with playerResponse}
        router.get("/quiz-responses/{responseId}") { x ->
            val r = x.state.table("quizResponses")[x.param("responseId")] ?: throw ApiError(404, "NotFound", "No such response")
            val q = x.state.table("quizzes")[r.str("quizId")] ?: throw ApiError(404, "QuizNotFound", "This quiz has been removed")
            JsonObject().apply { add("quiz", quiz(x, q, r)) }
        }

        // GET /web/quiz/{quizId} : the quiz page's data (questions without the correct answers)
        router.get("/web/quiz/{quizId}", auth = false) { x -> quiz(x, quizOf(x), null) }

        // POST /web/quiz/{quizId}/responses {playerName, answers: [answerId]} : {responseId, score, totalScore}
        // The quiz page's submit; the link it then offers opens the app with action=createQuiz&responseId=.
        router.post("/web/quiz/{quizId}/responses", auth = false) { x ->
            val q = x.state.table("quizzes")[x.param("quizId")] ?: throw ApiError(404, "QuizNotFound", "This quiz has been removed")
            val picked = (x.body.arr("answers") ?: JsonArray()).map { it.asString }.toHashSet()
            val questions = q.arr("questions")!!
            val score = questions.count { qq -> qq.asJsonObject.arr("answers")!!.any { it.asJsonObject.bool("correctAnswer") == true && it.asJsonObject.str("id") in picked } }
            val id = x.state.newId()
            x.state.table("quizResponses")[id] = JsonObject().apply {
                addProperty("id", id); addProperty("quizId", q.str("id")); addProperty("playerName", x.body.str("playerName") ?: "Anonymous")
                addProperty("score", score); addProperty("totalScore", questions.size()); addProperty("creatorRead", false)
                addProperty("createdAt", System.currentTimeMillis())
            }
            ChatApiRoutes.bumpBadge(x.state, q.str("creatorId")!!, "quizReminder")
            JsonObject().apply {
                addProperty("responseId", id); addProperty("score", score); addProperty("totalScore", questions.size())
                addProperty("appLink", "${x.state.baseUrl}/link?action=createQuiz&responseId=$id")
            }
        }
    }

    private fun quizOf(x: Exchange) = x.state.table("quizzes")[x.param("quizId")] ?: throw ApiError(404, "QuizNotFound", "This quiz has been removed")

    private fun responsesOf(s: State, quizId: String) = s.table("quizResponses").values.filter { it.str("quizId") == quizId }

    /** Responses by score (highest first), earlier ones first on a tie, with their rank. */
    private fun ranked(s: State, quizId: String): List<JsonObject> =
        responsesOf(s, quizId).sortedWith(compareByDescending<JsonObject> { it.get("score").asInt }.thenBy { it.get("createdAt").asLong })
            .mapIndexed { i, r -> r.deepCopy().apply { addProperty("rank", i + 1) } }

    private fun response(r: JsonObject) = JsonObject().apply {
        for (k in listOf("id", "rank", "playerName", "creatorRead", "score", "totalScore")) add(k, r.get(k))
    }

    /** A quiz as the app's Quiz; only its creator sees which answers are correct. */
    private fun quiz(x: Exchange, q: JsonObject, player: JsonObject?): JsonObject = JsonObject().apply {
        val id = q.str("id")!!
        val isCreator = q.str("creatorId") == x.callerId
        addProperty("id", id); addProperty("name", q.str("name")); addProperty("webUrl", q.str("webUrl")); add("createdTime", q.get("createdTime"))
        x.state.user(q.str("creatorId"))?.let { u ->
            add("creator", if (x.callerId != null) CommonApiRoutes.profileFor(x.state, x.callerId, u)
            else JsonObject().apply { for (k in listOf("id", "firstName", "avatarUrl")) add(k, u.get(k)) })
        }
        val ranked = ranked(x.state, id)
        add("responses", JsonArray().also { a -> ranked.forEach { a.add(response(it)) } })
        if (isCreator) addProperty("badgeCount", ranked.count { it.bool("creatorRead") != true })
        player?.let { p -> ranked.firstOrNull { it.str("id") == p.str("id") }?.let { add("playerResponse", response(it)) } }
        add("questions", q.arr("questions")!!.deepCopy().also { qs ->
            if (!isCreator) qs.forEach { qq -> qq.asJsonObject.arr("answers")!!.forEach { it.asJsonObject.addProperty("correctAnswer", false) } }
        })
    }
}
