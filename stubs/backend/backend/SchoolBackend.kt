// STAND-IN for the app's backend: the school's data that the stand-in server answers from, kept
// in memory. Reads answer from this state and writes change it; a test or the start command
// seeds it.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject

class SchoolBackend(val server: BackendStandIn = BackendStandIn()) {

    data class Section(val id: Long, val name: String, val type: String, val filters: List<Filter> = emptyList())
    data class School(val id: Long, val name: String, val sections: List<Section>)
    data class Organization(val id: Long, val name: String, val schools: List<School>)
    data class Session(val id: Long, val uuid: String, val token: String?)
    data class Group(val id: Long, val name: String, val schoolId: Long, val type: String)
    data class FeedItem(
        val id: Long, val title: String, val description: String,
        val type: String = "news", val images: List<String> = emptyList(), val filterId: Long? = null,
        val link: String? = null
    )
    data class Event(
        val title: String, val startText: String, val location: String,
        val id: Long = 0, val filterId: Long? = null, val startDate: String = "", val endDate: String = ""
    )
    data class Dining(val title: String, val description: String)
    /** [organizationId]: the school the class belongs to. */
    data class ClassRoom(val id: String, val name: String, val wardId: String? = null, val organizationId: String? = null)
    data class Ward(val id: String, val name: String)
    data class Teacher(val id: String, val firstName: String, val lastName: String, val email: String, val avatarUrl: String = "")
    data class ClassDetails(val content: String, val teachers: List<Teacher>, val translated: String = "")
    data class StaffMember(val id: Long, val name: String, val title: String, val filterId: Long? = null)
    data class Filter(val id: Long, val name: String)
    data class LivePost(val id: Long, val title: String, val description: String, val filterId: Long? = null, val images: List<String> = emptyList())
    /** One entry of the documents section's folder tree: a folder (mimeType "folder") or a file; the root has no parent. */
    /** A folder or file of the documents section [sectionId] (of any section while null). */
    data class DocumentNode(val id: Long, val name: String, val parentId: Long? = null, val mimeType: String = "folder", val url: String = "", val sectionId: Long? = null)
    data class Notification(val id: Long, val title: String, val message: String)
    data class DiningMenu(val id: Long, val name: String, val url: String, val disclaimer: String?, val items: List<Dining>)
    data class AthleticsEvent(
        val id: Long, val teamId: Long, val title: String?, val teamName: String, val opponentName: String?,
        val location: String?, val startDateTime: String, val linkUrl: String? = null, val linkTitle: String? = null
    )
    /** A chat participant; type is the chat API's participant type. */
    data class ChatUser(val id: String, val firstName: String, val lastName: String, val type: String = "PARTICIPANT_TYPE_STAFF")
    data class ChatThread(val id: String, val classId: String, val title: String, val participants: List<ChatUser>, val unread: Int = 0, val sectionId: Int = 0)
    data class ChatMessage(val id: String, val threadId: String, val content: String, val sender: ChatUser, val createdAt: String, val deliveryId: String = "")
    data class Page(val sectionId: Long, val title: String, val content: String)
    /** A form's question; [type] is its element type ("text", "dropdown", "date_time", "time"), [choices] a dropdown's. */
    data class FormElement(val id: String, val label: String, val required: Boolean = false, val type: String = "text", val choices: List<String> = emptyList())
    data class Form(val id: String, val name: String, val schoolId: Long, val elements: List<FormElement>)
    /** An assignment of class [classId] with the user's submission ([submissionId]); [links] are its attached links. */
    data class Assignment(
        val id: String, val classId: String, val title: String, val description: String,
        val teacherFirstName: String, val teacherLastName: String, val links: List<String> = emptyList(),
        val isSubmittable: Boolean = true, val submissionId: String = "s-$id",
        val isSubmitted: Boolean = false, val comment: String = "", val attachmentIds: List<String> = emptyList(),
        val teacherId: String = "teacher-$classId"
    )

    /** One entry of a submission's history: what was handed in and when. */
    data class SubmissionHistory(val id: String, val submissionId: String, val content: String, val author: String, val createdAt: String)

    /** A question of an assessment: its choices (id to text) and the id of the correct one. */
    data class Question(val id: String, val text: String, val choices: List<Pair<String, String>>, val correctId: String)
    /** An assessment of class [classId]; [answers] (question id to choice id) are the user's, set when handed in, which grades it. */
    data class Assessment(val id: String, val classId: String, val title: String, val questions: List<Question>, val answers: Map<String, String>? = null)

    var organization = Organization(0, "", emptyList())
    /** The organizations beside the parent one. */
    val secondaryOrganizations = mutableListOf<Organization>()
    var session = Session(0, "", null)

    /** While set, the groups route waits for it to open (20 s at most), as a slow server does. */
    @Volatile var groupsGate: java.util.concurrent.CountDownLatch? = null
    val groups = mutableListOf<Group>()

    /** The home screen's combined feed, the same for every section. */
    var bannerUrl = ""
    val feedItems = mutableListOf<FeedItem>()
    val events = mutableListOf<Event>()
    val dining = mutableListOf<Dining>()
    /** The filters the combined feed offers; an item shows under its filter id. */
    val feedFilters = mutableListOf<Filter>()

    /** The rooms user's classes; a guardian's belong to one of their [wards] each. */
    val classes = mutableListOf<ClassRoom>()
    val wards = mutableListOf<Ward>()
    /** Each class id's info (the class info section); a class without one answers 404. */
    val classDetails = mutableMapOf<String, ClassDetails>()
    /** The staff directory and the filters it offers, the same for every staff section. */
    val staff = mutableListOf<StaffMember>()
    val staffFilters = mutableListOf<Filter>()
    /** The live feed's posts, the same for every live-feed section; a status other than 200 answers the feed with that error. */
    val livePosts = mutableListOf<LivePost>()
    val documents = mutableListOf<DocumentNode>()
    var liveFeedStatus = 200
    /** The events section's status for its events: another one than 200 answers that status with no body. */
    var eventsStatus = 200

    /** How many events each day ("yyyy-MM-dd") of the events section's calendar has (with no filter). */
    val calendarDates = mutableMapOf<String, Int>()

    /** The notifications the organization has sent, newest first. */
    val notifications = mutableListOf<Notification>()

    /** The dining section's menus (the first is the one shown with none chosen) and the status its answers carry. */
    val diningMenus = mutableListOf<DiningMenu>()
    var diningStatus = 200

    /** The athletics section's events; a section's filters are its teams. */
    val athleticsEvents = mutableListOf<AthleticsEvent>()
    /** The class chat's threads (the first is listed first) and their messages, oldest first; a send status other than 200 answers sends with that error. */
    val chatThreads = mutableListOf<ChatThread>()
    val chatMessages = mutableListOf<ChatMessage>()
    var chatSendStatus = 200
    /** Files attached to the chat's messages (by message id), listed with their messages and as their threads' attachments, and served at their url. */
    data class ChatAttachment(val id: String, val messageId: String, val fileName: String, val content: String)
    val chatAttachments = mutableListOf<ChatAttachment>()

    /** The chat's live-updates socket (the app's chat_socket_url), started on first use. */
    val chatSocket by lazy { ChatSocket().start() }

    /** [message] from another user: kept, and pushed to the socket's watchers of its thread's class (channel 2). */
    fun receiveChatMessage(message: ChatMessage) {
        chatMessages.add(message)
        val classId = chatThreads.first { it.id == message.threadId }.classId
        chatSocket.push(classId, 2, gson.toJson(mapOf("payload" to chatMessage(message))))
    }
    /** Each class's members, whom a new thread can be written to, by class id. */
    val chatMembers = mutableMapOf<String, List<ChatUser>>()
    /** Messages' translations by message id and language. */
    val chatTranslations = mutableMapOf<Pair<String, String>, String>()
    /** The messages reported (flagged): a report on a message not held is refused (404). */
    data class ChatReport(val messageId: String, val reasonType: String, val additionalInfo: String)
    val chatReports = mutableListOf<ChatReport>()
    /** The ids of the threads marked as read. */
    val readThreads = mutableListOf<String>()
    /** The pages sections' pages. */
    val pages = mutableListOf<Page>()

    /** The forms (JSON:API) of each school, and the responses posted to them: form id and answers by element id. */
    val forms = mutableListOf<Form>()
    val formResponses = mutableListOf<Pair<String, Map<String, String>>>()

    /** The terms of use document, and the auth users who have accepted it. */
    var termsOfUse = ""
    val termsAcceptedBy = mutableListOf<String>()
    /** The classes' assignments; a turn-in writes the submission back; an id in [failingAssignments] answers 500. */
    val assignments = mutableListOf<Assignment>()
    /** The submissions' histories, oldest first. */
    val submissionHistories = mutableListOf<SubmissionHistory>()
    val failingAssignments = mutableSetOf<String>()
    /** The classes' assessments. */
    val assessments = mutableListOf<Assessment>()

    /** The signed-in user's rooms accounts (v1/rooms/info and v1/rooms/guardian/info); [RoomsAccount.id] names the class in the behaviour calls. */
    data class RoomsAccount(val id: String, val schoolRegionId: String = "")
    var roomsInfo = RoomsAccount("")
    var guardianRoomsInfo = RoomsAccount("")
    /** A behaviour note given to student [studentId] under rooms account [classId] by the staff user [authorId]. */
    data class BehaviorNote(
        val id: String, val classId: String, val studentId: String, val authorId: String, val publicNote: String,
        val time: String, val date: String = time.take(10), val description: String = publicNote, val teacherNote: Boolean = false
    )
    /** A reward (incentive) unlocked at [pointThreshold] points, and a student's behaviour overview. */
    data class Incentive(val id: String, val type: String, val pointThreshold: Int, val imageId: String = id)
    data class BehaviorStudent(val id: String, val firstName: String, val lastName: String, val gradeLevel: String, val points: Int = 0)
    val behaviorNotes = mutableListOf<BehaviorNote>()
    val incentives = mutableListOf<Incentive>()
    val behaviorStudents = mutableListOf<BehaviorStudent>()
    /**
     * The classes' stream posts, newest first; [teacher] posts show under the teacher filter,
     * [translations] by language, [attachments] the names of the files attached.
     */
    data class StreamPost(
        val id: String, val classId: String, val authorName: String, val message: String, val createdAt: String,
        val teacher: Boolean = true, val translations: Map<String, String> = emptyMap(), val attachments: List<String> = emptyList()
    )
    val streamPosts = mutableListOf<StreamPost>()

    /** Group ids each user id is subscribed to. */
    val subscriptions = mutableMapOf<Long, MutableSet<Long>>()

    /** The auth service's users; [id] is the user id their tokens carry, which say whether [pendingTerms] are still to accept. */
    data class AuthUser(val id: String, val email: String, val password: String, val roomsRole: String = "teacher", val pendingTerms: Boolean = false)
    /** One part of an auth client's subscription (e.g. "media", "rooms"). */
    data class ClientSubscription(val name: String, val mobileEnabled: Boolean)
    val authUsers = mutableListOf<AuthUser>()
    /** The tokens issued and still good, each to its user's id; a refresh token is used once. */
    val idTokens = mutableMapOf<String, String>()
    val refreshTokens = mutableMapOf<String, String>()
    /** Per auth client id: its mobile settings (the DTO's keys) and its subscriptions. */
    val mobileSettings = mutableMapOf<Int, Map<String, Any?>>()
    val clientSubscriptions = mutableMapOf<Int, List<ClientSubscription>>()
    /** The push tokens each user id's devices were recorded with. */
    val devices = mutableMapOf<String, MutableList<String>>()

    private val gson = Gson()

    init {
        server
            .route("GET", "v2/p/{org}/organization.json") { call -> organization.takeIf { call.path["org"] == it.id.toString() } }
            .route("GET", "v1/p/{org}/secondary_organizations.json") { mapOf("organizations" to secondaryOrganizations) }
            .route("GET", "v2/p/{org}/session.json") { session }
            .route("PUT", "v2/p/{org}/session.json") { call ->
                val device = gson.fromJson(call.body, JsonObject::class.java)
                session = session.copy(
                    uuid = device.get("uuid")?.takeUnless { it.isJsonNull }?.asString ?: session.uuid,
                    token = device.get("token")?.takeUnless { it.isJsonNull }?.asString ?: session.token
                )
                session
            }
            .route("GET", "v2/p/{org}/notification_groups.json") {
                groupsGate?.await(20, java.util.concurrent.TimeUnit.SECONDS)
                val subscribed = subscriptions[session.id].orEmpty()
                groups.map { group ->
                    mapOf(
                        "id" to group.id, "name" to group.name, "school_id" to group.schoolId,
                        "type" to group.type, "subscribed" to (group.id in subscribed)
                    )
                }
            }
            .route("GET", "v2/s/{section}/combined_feeds.json") { call ->
                val page = call.query["page_no"]?.toIntOrNull() ?: 1
                val size = call.query["page_size"]?.toIntOrNull() ?: feedItems.size.coerceAtLeast(1)
                mapOf(
                    "banner" to mapOf("image_url" to bannerUrl),
                    "combined_feeds" to feedItems.filter { item -> call.query["filter_id"]?.toLongOrNull().let { it == null || it == item.filterId } }
                        .drop((page - 1) * size).take(size),
                    "events" to events.map { mapOf("title" to it.title, "start_text" to it.startText, "location" to it.location) },
                    "dining" to dining,
                    "filters" to feedFilters
                )
            }
            .route("GET", "v1/wards") { wards }
            .route("GET", "v1/classes/{id}/info") { call ->
                val room = classes.firstOrNull { it.id == call.path["id"] }
                classDetails[call.path["id"]]?.takeIf { room != null }?.let {
                    mapOf("content" to it.content, "teachers" to it.teachers, "className" to room!!.name, "translated" to it.translated)
                }
            }
            .route("GET", "v1/classes") { call -> classes.filter { call.query["ward_id"].let { id -> id == null || it.wardId == id } } }
            .route("GET", "v2/s/{section}/staff.json") { call ->
                val query = call.query["query"].orEmpty()
                val filterId = call.query["filter_id"]?.toLongOrNull()
                mapOf(
                    "staff" to staff.filter { (filterId == null || it.filterId == filterId) && it.name.contains(query, true) }
                        .map { mapOf("id" to it.id, "name" to it.name, "title" to it.title) },
                    "filters" to staffFilters
                )
            }
            .route("GET", "v2/s/{section}/live_feeds.json") { call ->
                val filterId = call.query["filter_id"]?.toLongOrNull()
                val page = call.query["page_no"]?.toIntOrNull() ?: 1
                val size = call.query["page_size"]?.toIntOrNull() ?: livePosts.size.coerceAtLeast(1)
                val posts = livePosts.filter { filterId == null || it.filterId == filterId }.drop((page - 1) * size).take(size)
                if (liveFeedStatus != 200) BackendStandIn.Reply(liveFeedStatus)
                else mapOf("live_feeds" to posts.map { post ->
                    mapOf("id" to post.id, "title" to post.title, "description" to post.description,
                        "images" to post.images)
                })
            }
            .route("GET", "v2/s/{section}/directories.json") { call -> directory(call) }
            .route("GET", "v2/p/{org}/notifications.json") { call ->
                val page = call.query["page_no"]?.toIntOrNull() ?: 1
                val size = call.query["page_size"]?.toIntOrNull() ?: notifications.size.coerceAtLeast(1)
                mapOf("notifications" to notifications.drop((page - 1) * size).take(size))
            }
            .route("GET", "v2/s/{section}/documents/{document}.json") { call -> documentInfo(call) }
            .route("GET", "v2/s/{section}/events.json") { call ->
                val filterId = call.query["filter_id"]?.toLongOrNull()
                if (eventsStatus != 200) BackendStandIn.Reply(eventsStatus)
                else mapOf("events" to events.filter { filterId == null || it.filterId == filterId }.map {
                    mapOf("id" to it.id, "title" to it.title, "start_text" to it.startText, "location" to it.location,
                        "start_date" to it.startDate, "end_date" to it.endDate)
                })
            }
            .route("GET", "v2/s/{section}/calendar") { call ->
                val year = call.query["year"].orEmpty()
                // A filter (ids, comma-separated) counts its events by their start days instead.
                val filters = call.query["filter"].orEmpty().split(",").mapNotNull { it.toLongOrNull() }
                val dates = if (filters.isEmpty()) calendarDates
                else events.filter { it.filterId in filters }.groupingBy { it.startDate.take(10) }.eachCount()
                mapOf("calendars" to mapOf("dates" to dates.filterKeys { it.startsWith("$year-") }))
            }
            .route("GET", "v2/p/{org}/news_articles.json") { call ->
                val categoryId = call.query["category_id"]?.toLongOrNull()
                val page = call.query["page_no"]?.toIntOrNull() ?: 1
                val size = call.query["page_size"]?.toIntOrNull() ?: feedItems.size.coerceAtLeast(1)
                mapOf("news_articles" to feedItems.filter { it.type == "news" && (categoryId == null || it.filterId == categoryId) }
                    .drop((page - 1) * size).take(size))
            }
            .route("POST", "oauth/token") { call -> token(gson.fromJson(call.body, JsonObject::class.java)) }
            .route("GET", "api/v1/clients/{client}/mobile_settings") { call ->
                if (call.headers["Authorization"]?.removePrefix("Bearer ") !in idTokens) BackendStandIn.Reply(401, mapOf("error" to "unauthorized", "code" to 401, "message" to "Not signed in"))
                else mobileSettings[call.path["client"]?.toInt()]
            }
            .route("GET", "api/v1/clients/{client}/subscriptions") { call ->
                clientSubscriptions[call.path["client"]?.toInt()]?.let { list ->
                    mapOf("type" to "client", "id" to call.path["client"]?.toInt(),
                        "subscriptions" to list.map { mapOf("name" to it.name, "mobile_enabled" to it.mobileEnabled) })
                }
            }
            .route("POST", "api/v1/users/{user}/record_device") { call ->
                val user = call.path["user"].orEmpty()
                if (authUsers.none { it.id == user }) null
                else devices.getOrPut(user) { mutableListOf() }.add(gson.fromJson(call.body, JsonObject::class.java).get("device_token").asString).let { emptyMap<String, Any>() }
            }
            .route("GET", "v2/s/{section}/dining.json") { call -> diningPage(call) }
            .route("GET", "v2/s/{section}/athletics.json") { call ->
                val teams = call.query["team_ids"]?.split(",")?.mapNotNull { it.toLongOrNull() }.orEmpty()
                val page = call.query["page_no"]?.toIntOrNull() ?: 1
                val size = call.query["page_size"]?.toIntOrNull() ?: athleticsEvents.size.coerceAtLeast(1)
                mapOf("events" to athleticsEvents.filter { teams.isEmpty() || it.teamId in teams }.drop((page - 1) * size).take(size)
                    .map { mapOf("id" to it.id, "title" to it.title, "is_versus" to (it.opponentName != null), "team_name" to it.teamName,
                        "opponent_name" to it.opponentName, "location" to it.location, "start_date_time" to it.startDateTime,
                        "link_url" to it.linkUrl, "link_title" to it.linkTitle) })
            }
            .route("GET", "v1/classes/{classId}/chat_threads") { call ->
                mapOf("chat_threads" to chatThreads.filter { it.classId == call.path["classId"] }.map { chatThread(it) }, "next_page_token" to "")
            }
            .route("POST", "v1/chat_threads/mark_as_read") { call ->
                val id = gson.fromJson(call.body, JsonObject::class.java).get("chatThreadId").asString
                val thread = chatThreads.firstOrNull { it.id == id } ?: return@route null
                readThreads.add(id)
                chatThreads[chatThreads.indexOf(thread)] = thread.copy(unread = 0)
                mapOf("chatThreadId" to id)
            }
            .route("POST", "v1/chat_messages/flag") { call ->
                val body = gson.fromJson(call.body, JsonObject::class.java)
                val id = body.get("message_id").asString
                if (chatMessages.none { it.id == id }) return@route null
                chatReports.add(ChatReport(id, body.get("reason_type").asString, body.get("additional_info").asString))
                mapOf("message_id" to id)
            }
            .route("DELETE", "v1/chat_messages/{id}/flag") { call ->
                val id = call.path["id"]!!
                if (!chatReports.removeAll { it.messageId == id }) return@route null
                chatMessages.firstOrNull { it.id == id }?.let { message ->
                    chatSocket.push(message.threadId, 3, gson.toJson(mapOf("payload" to mapOf("id" to id, "flagged" to false))))
                }
                mapOf("message_id" to id)
            }
            .route("GET", "v1/chat_messages/{id}/translation") { call ->
                val id = call.path["id"]!!
                chatTranslations[id to call.query["language"]]?.let { mapOf("message_id" to id, "content" to it) }
            }
            .route("GET", "v1/classes/{classId}/chat_participants") { call ->
                mapOf("participants" to chatMembers[call.path["classId"]].orEmpty().map { chatUser(it) })
            }
            .route("POST", "v1/chat_threads/find") { call ->
                val body = gson.fromJson(call.body, JsonObject::class.java)
                val ids = body.getAsJsonArray("participant_user_ids").map { it.asString }.toSet()
                chatThreads.firstOrNull { it.classId == body.get("class_id").asString && it.participants.map { p -> p.id }.toSet() == ids }
                    ?.let { chatThread(it) } ?: BackendStandIn.Reply(404, mapOf("error" to "not_found", "code" to 5, "message" to "No such thread"))
            }
            .route("POST", "v1/chat_threads") { call ->
                val body = gson.fromJson(call.body, JsonObject::class.java)
                val thread = ChatThread("t${chatThreads.size + 1}", body.get("classId").asString, "",
                    body.getAsJsonArray("participant_user_ids").map { ChatUser(it.asString, "", "") })
                chatThreads.add(thread)
                chatThread(thread)
            }
            .route("GET", "v1/chat_threads/{thread}/attachments") { call ->
                val ids = chatMessages.filter { it.threadId == call.path["thread"] }.map { it.id }
                val all = chatAttachments.filter { it.messageId in ids }
                val from = call.query["page_token"]?.toIntOrNull() ?: 0
                mapOf("attachments" to all.drop(from).take(20).map { chatAttachment(it) }, "next_page_token" to if (from + 20 < all.size) "${from + 20}" else "")
            }
            .route("GET", "v1/chat_attachments/{id}") { call -> chatAttachments.firstOrNull { it.id == call.path["id"] }?.content?.toByteArray() }
            .route("GET", "v1/chat_threads/{thread}/messages") { call ->
                val thread = chatThreads.firstOrNull { it.id == call.path["thread"] } ?: return@route null
                mapOf("messages" to chatMessages.filter { it.threadId == thread.id }.reversed().map { chatMessage(it) },
                    "participants" to thread.participants.map { chatUser(it) }, "next_page_token" to "")
            }
            .route("POST", "v1/chat_threads/{thread}/messages") { call ->
                val thread = chatThreads.firstOrNull { it.id == call.path["thread"] } ?: return@route null
                if (chatSendStatus != 200) return@route BackendStandIn.Reply(chatSendStatus)
                val body = gson.fromJson(call.body, JsonObject::class.java)
                val message = ChatMessage("m${chatMessages.size + 1}", thread.id, body.get("content").asString,
                    ChatUser("me", "", ""), java.time.Instant.now().toString(), body.get("deliveryId").asString)
                chatMessages.add(message)
                chatMessage(message)
            }
            .route("GET", "v1/o/{school}/s/{section}/pages.json") { call ->
                mapOf("pages" to pages.filter { it.sectionId.toString() == call.path["section"] }.map { mapOf("title" to it.title, "content" to it.content) })
            }
            .route("GET", "api/v1/forms") { call ->
                jsonApi(forms.filter { it.schoolId.toString() == call.query["secondary_organization_id"] }.map {
                    mapOf("type" to "forms", "id" to it.id, "attributes" to mapOf("name" to it.name))
                })
            }
            .route("GET", "api/v1/forms/{form}/elements") { call ->
                // Each element's choices are included (include=element_choices), each with its element's id and position as its id.
                forms.firstOrNull { it.id == call.path["form"] }?.let { form ->
                    val choices = form.elements.associate { element -> element.id to element.choices.mapIndexed { i, label -> "${element.id}-$i" to label } }
                    mapOf("data" to form.elements.map {
                        mapOf("type" to "elements", "id" to it.id,
                            "attributes" to mapOf("label" to it.label, "required" to it.required, "element_type" to it.type),
                            "relationships" to mapOf("element_choices" to mapOf("data" to choices[it.id]!!.map { (id, _) -> mapOf("type" to "element_choices", "id" to id) })))
                    }, "included" to choices.values.flatten().map { (id, label) -> mapOf("type" to "element_choices", "id" to id, "attributes" to mapOf("label" to label)) })
                }
            }
            .route("POST", "api/v1/forms/{form}/responses") { call -> formResponse(call) }
            .route("GET", "api/v1/terms_of_use") { mapOf("content" to termsOfUse) }
            .route("POST", "api/v1/users/{user}/accept_terms_of_use") { call ->
                call.path["user"]?.takeIf { user -> authUsers.any { it.id == user } }?.let { termsAcceptedBy += it; emptyMap<String, Any>() }
            }
            .route("GET", "v1/classes/{class}/classwork") { call ->
                assignments.filter { it.classId == call.path["class"] }.map { mapOf("id" to it.id, "title" to it.title, "type" to "assignment") }
                    .plus(assessments.filter { it.classId == call.path["class"] }.map { mapOf("id" to it.id, "title" to it.title, "type" to "assessment") })
            }
            .route("GET", "v1/assignments/{assignment}") { call -> assignment(call) }
            .route("POST", "v1/submissions/{submission}/turn_in") { call -> turnIn(call) }
            .route("GET", "v1/assessments/{assessment}") { call -> assessments.firstOrNull { it.id == call.path["assessment"] }?.let { assessment(it) } }
            .route("POST", "v1/assessments/{assessment}/answers") { call -> answerAssessment(call) }
            .route("GET", "v1/submissions/{submission}/histories") { call ->
                val id = call.path["submission"]
                mapOf("submissionId" to id, "submissionHistories" to submissionHistories.filter { it.submissionId == id }.map {
                    mapOf("id" to it.id, "createdAt" to it.createdAt, "submission" to mapOf("content" to it.content, "author" to it.author))
                })
            }
            .route("GET", "v1/classes/{classId}/streams") { call ->
                val page = call.query["page"]?.toIntOrNull() ?: 1
                val size = call.query["page_size"]?.toIntOrNull() ?: 20
                val posts = streamPosts.filter { it.classId == call.path["classId"] && (call.query["list_type"] != "teacher" || it.teacher) }
                mapOf("streams" to posts.drop((page - 1) * size).take(size).map { streamPost(it, it.message) },
                    "next_page" to (page + 1).takeIf { page * size < posts.size })
            }
            .route("GET", "v1/streams/{stream}/translation") { call ->
                streamPosts.firstOrNull { it.id == call.path["stream"] }?.let { post ->
                    post.translations[call.query["language"]]?.let { streamPost(post, it) }
                }
            }
            .route("GET", "v1/rooms/info") { roomsInfo }
            .route("GET", "v1/rooms/guardian/info") { guardianRoomsInfo }
            .route("GET", "v1/classes/{classId}/behaviors/{student}/notes") { call ->
                mapOf("notes" to behaviorNotes.filter { it.classId == call.path["classId"] && it.studentId == call.path["student"] }.map {
                    mapOf("id" to it.id, "user" to mapOf("id" to it.authorId), "description" to it.description, "time" to it.time,
                        "date" to it.date, "publicNote" to it.publicNote, "teacherNote" to it.teacherNote, "image" to mapOf("id" to ""))
                })
            }
            .route("GET", "v1/classes/{classId}/behaviors/incentives") { mapOf("incentives" to incentives) }
            .route("GET", "v1/classes/{classId}/behaviors/{student}/overview") { call ->
                behaviorStudents.firstOrNull { it.id == call.path["student"] }?.let { mapOf("student" to it, "records" to emptyList<Any>()) }
            }
            .route("POST", "v2/notification_groups/{group}/subscriptions.json") { call -> subscription(call, true) }
            .route("DELETE", "v2/notification_groups/{group}/subscriptions.json") { call -> subscription(call, false) }
    }

    /**
     * The password and refresh-token grants: a new id token (a JWT whose payload carries the user)
     * and refresh token, or 401 with an OAuth error body for a wrong password or a refresh token
     * that is not (or no longer) good.
     */
    private fun token(body: JsonObject): Any {
        val user = when (body.get("grant_type")?.asString) {
            "password" -> authUsers.firstOrNull { it.email == body.get("username")?.asString && it.password == body.get("password")?.asString }
            "refresh_token" -> body.get("refresh_token")?.takeUnless { it.isJsonNull }?.asString?.let { refreshTokens.remove(it) }
                ?.let { id -> authUsers.firstOrNull { it.id == id } }
            else -> null
        } ?: return BackendStandIn.Reply(401, mapOf("error" to "invalid_grant", "code" to 401, "message" to "Invalid credentials or refresh token"))
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        fun part(value: Any) = encoder.encodeToString(gson.toJson(value).toByteArray())
        val idToken = part(mapOf("alg" to "none")) + "." +
            part(mapOf("sub" to user.id, "email" to user.email, "roles" to mapOf("rooms_role" to user.roomsRole), "pending_terms_of_use" to (user.pendingTerms && user.id !in termsAcceptedBy))) +
            "." + java.util.UUID.randomUUID()
        val refreshToken = java.util.UUID.randomUUID().toString()
        idTokens[idToken] = user.id
        refreshTokens[refreshToken] = user.id
        return mapOf("access_token" to idToken, "created_at" to (System.currentTimeMillis() / 1000).toInt(), "expires_in" to 7200,
            "id_token" to idToken, "refresh_token" to refreshToken, "scope" to "openid", "token_type" to "Bearer")
    }

    /** A user id that is not the session's is unknown: 404, as the app expects of a stale session. */
    private fun subscription(call: BackendStandIn.Call, subscribe: Boolean): Any? {
        val userId = call.query["user_id"]?.toLongOrNull() ?: return BackendStandIn.Reply(400)
        val groupId = call.path["group"]?.toLongOrNull() ?: return null
        if (userId != session.id || groups.none { it.id == groupId }) return null
        val set = subscriptions.getOrPut(userId) { mutableSetOf() }
        if (subscribe) set.add(groupId) else set.remove(groupId)
        return emptyMap<String, Any>()
    }

    /** A folder (the root without directory_id) with its entries, or with the entries under it whose names hold the query. */
    private fun directory(call: BackendStandIn.Call): Any? {
        val id = call.query["directory_id"]?.toLongOrNull()
        val documents = documents.filter { it.sectionId == null || it.sectionId == call.path["section"]?.toLongOrNull() }
        val folder = documents.firstOrNull { if (id == null) it.parentId == null else it.id == id } ?: return BackendStandIn.Reply(404)
        val query = call.query["query"]
        fun under(parent: Long): List<DocumentNode> = documents.filter { it.parentId == parent }.flatMap { listOf(it) + under(it.id) }
        val items = if (query == null) documents.filter { it.parentId == folder.id } else under(folder.id).filter { it.name.contains(query, true) }
        return mapOf("id" to folder.id, "name" to folder.name,
            "items" to items.map { mapOf("id" to it.id, "name" to it.name, "mime_type" to it.mimeType, "url" to it.url) })
    }

    /** One file's or folder's info (a folder counts its entries); an id the tree lacks is 404. */
    private fun documentInfo(call: BackendStandIn.Call): Any? {
        val node = documents.firstOrNull { it.id == call.path["document"]?.toLongOrNull() } ?: return BackendStandIn.Reply(404)
        return mapOf("id" to node.id, "name" to node.name, "mime_type" to node.mimeType, "url" to node.url,
            "children_count" to documents.count { it.parentId == node.id })
    }

    private fun diningPage(call: BackendStandIn.Call): Any? {
        if (diningStatus != 200) return BackendStandIn.Reply(diningStatus)
        val menu = call.query["menu_id"]?.toLongOrNull().let { id -> diningMenus.firstOrNull { id == null || it.id == id } }
        val page = call.query["page_no"]?.toIntOrNull() ?: 1
        val size = call.query["page_size"]?.toIntOrNull() ?: 20
        return mapOf(
            "menu" to menu?.let { mapOf("url" to it.url, "title" to it.name, "disclaimer" to it.disclaimer) },
            "menus" to diningMenus.map { mapOf("id" to it.id, "name" to it.name) },
            "dining" to menu?.items.orEmpty().drop((page - 1) * size).take(size)
        )
    }

    private fun chatUser(user: ChatUser) = mapOf("id" to user.id, "user_id" to user.id, "first_name" to user.firstName,
        "last_name" to user.lastName, "participant_type" to user.type)

    private fun chatMessage(message: ChatMessage) = mapOf("id" to message.id, "deliveryId" to message.deliveryId,
        "chat_thread_id" to message.threadId, "content" to message.content, "created_at" to message.createdAt,
        "created_by" to chatUser(message.sender), "flagged" to chatReports.any { it.messageId == message.id },
        "attachments" to chatAttachments.filter { it.messageId == message.id }.map { chatAttachment(it) })

    private fun chatAttachment(attachment: ChatAttachment) = mapOf("id" to attachment.id, "file_name" to attachment.fileName,
        "mime_type" to "text/plain", "url" to "${server.url}v1/chat_attachments/${attachment.id}")

    /** A thread with its participants and its newest message. */
    private fun chatThread(thread: ChatThread) = mapOf("id" to thread.id, "class_id" to thread.classId, "title" to thread.title,
        "class_name" to classes.firstOrNull { it.id == thread.classId }?.name, "section_id" to thread.sectionId.toString(),
        "participants" to thread.participants.map { chatUser(it) }, "unread_messages_count" to thread.unread,
        "last_message" to chatMessages.lastOrNull { it.threadId == thread.id }?.let { chatMessage(it) })

    private fun streamPost(post: StreamPost, message: String) =
        mapOf("id" to post.id, "author_name" to post.authorName, "message" to message, "created_at" to post.createdAt,
            "attachments" to post.attachments.mapIndexed { i, name -> mapOf("id" to "${post.id}-$i", "name" to name) })

    private fun jsonApi(data: List<Any>) = mapOf("data" to data)

    /** Records the answers; a required element left blank is refused (422). */
    private fun formResponse(call: BackendStandIn.Call): Any? {
        val form = forms.firstOrNull { it.id == call.path["form"] } ?: return null
        @Suppress("UNCHECKED_CAST")
        val answers = (gson.fromJson(call.body, Map::class.java)["answers"] as List<Map<String, String>>)
            .associate { it["element_id"].orEmpty() to it["value"].orEmpty() }
        if (form.elements.any { it.required && answers[it.id].isNullOrBlank() }) return BackendStandIn.Reply(422)
        formResponses += form.id to answers
        return mapOf("id" to formResponses.size)
    }

    /** One assignment with the user's submission; an unknown id is 404. */
    private fun assignment(call: BackendStandIn.Call): Any? {
        val id = call.path["assignment"]
        if (id in failingAssignments) return BackendStandIn.Reply(500)
        val a = assignments.firstOrNull { it.id == id } ?: return null
        return mapOf(
            "id" to a.id, "title" to a.title, "description" to a.description,
            "teacher" to mapOf("user_id" to a.teacherId, "first_name" to a.teacherFirstName, "last_name" to a.teacherLastName),
            "links" to a.links, "is_submittable" to a.isSubmittable, "is_submit_dialog_visible" to a.isSubmittable,
            "submission" to mapOf("id" to a.submissionId, "is_submitted" to a.isSubmitted, "content" to mapOf("body" to a.comment))
        )
    }

    /** Turns the submission in with the body's comment and attachment ids. */
    private fun turnIn(call: BackendStandIn.Call): Any? {
        val index = assignments.indexOfFirst { it.submissionId == call.path["submission"] }.takeIf { it >= 0 } ?: return null
        val body = gson.fromJson(call.body, JsonObject::class.java)
        assignments[index] = assignments[index].copy(
            isSubmitted = true,
            comment = body.get("comment")?.asString.orEmpty(),
            attachmentIds = body.getAsJsonArray("ids")?.map { it.asString }.orEmpty()
        )
        return emptyMap<String, Any>()
    }

    /** An assessment's questions; once answered, graded: the score, each answer and the correct one. */
    private fun assessment(a: Assessment): Any {
        val graded = a.answers != null
        return mapOf("id" to a.id, "title" to a.title, "status" to if (graded) "graded" else "assigned",
            "score" to a.questions.count { a.answers?.get(it.id) == it.correctId }, "max_score" to a.questions.size,
            "questions" to a.questions.map { q ->
                mapOf("id" to q.id, "text" to q.text, "choices" to q.choices.map { mapOf("id" to it.first, "text" to it.second) },
                    "answer_id" to a.answers?.get(q.id), "correct_answer_id" to q.correctId.takeIf { graded })
            })
    }

    /** Records the answers and grades them; an assessment already answered (409) or a question left unanswered (422) is refused. */
    private fun answerAssessment(call: BackendStandIn.Call): Any? {
        val index = assessments.indexOfFirst { it.id == call.path["assessment"] }.takeIf { it >= 0 } ?: return null
        if (assessments[index].answers != null) return BackendStandIn.Reply(409)
        val answers = gson.fromJson(call.body, JsonObject::class.java).getAsJsonArray("answers")
            .associate { it.asJsonObject.get("question_id").asString to it.asJsonObject.get("choice_id").asString }
        if (assessments[index].questions.any { it.id !in answers }) return BackendStandIn.Reply(422)
        assessments[index] = assessments[index].copy(answers = answers)
        return assessment(assessments[index])
    }

    fun start(): SchoolBackend = apply { server.start() }
}
