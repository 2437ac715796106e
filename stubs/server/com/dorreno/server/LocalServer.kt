// A local replacement for the booking service's HTTP API: the endpoints of the app's MyApi, for
// runs and tests on this machine. Its state lives in memory, loaded at start from data.json
// beside this file; every answer is worked out from that state and from what the app sent.
package com.dorreno.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.imageio.ImageIO

/** An answer the service refuses with: the status and the message, sent as ["message"]. */
class Refused(val status: Int, message: String) : Exception(message)

class LocalServer(port: Int = 0) {
    /**
     * Bound to the loopback address, so only this machine can reach it, whereas the booking
     * service it replaces answers the app over the network.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val data: JsonObject = load()
    private val tokens = mutableMapOf<String, JsonObject>()
    private val files = mutableMapOf<Int, ByteArray>()
    private var nextId = 5000

    val baseUrl: String
        get() = "http://127.0.0.1:${http.address.port}/"

    /** Each request the app made, as "METHOD path?query", for whoever drives the server. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun start(): LocalServer {
        http.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    /** The server's own state, for whoever drives it to read back: a venue's bookings, say. */
    fun venue(urlComponent: String): JsonObject =
        data.arr("venues").objects().first { it.str("urlComponent") == urlComponent }

    // ---------------------------------------------------------------- data

    private fun load(): JsonObject {
        val text = LocalServer::class.java.getResourceAsStream("data.json")!!.reader().readText()
        return resolveDates(JsonParser.parseString(text)).asJsonObject
    }

    /** "today+N" is the date N days from now, "today+NTHH:mm" a time on it. */
    private fun resolveDates(element: JsonElement): JsonElement = when {
        element.isJsonObject -> JsonObject().also { o -> element.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, resolveDates(v)) } }
        element.isJsonArray -> JsonArray().also { a -> element.asJsonArray.forEach { a.add(resolveDates(it)) } }
        element.isJsonPrimitive && element.asJsonPrimitive.isString -> {
            val m = Regex("""today([+-]\d+)(?:T(\d\d:\d\d))?""").matchEntire(element.asString)
            if (m == null) element else {
                val date = LocalDate.now().plusDays(m.groupValues[1].toLong()).toString()
                JsonPrimitive(if (m.groupValues[2].isEmpty()) date else "${date}T${m.groupValues[2]}:00")
            }
        }
        else -> element
    }

    private fun now() = LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    private fun newId() = ++nextId

    // ---------------------------------------------------------------- transport

    private class Call(
        val method: String,
        val path: String,
        val query: Map<String, List<String>>,
        val body: ByteArray,
        val contentType: String,
        val authorization: String?
    ) {
        fun q(name: String) = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
        fun qs(name: String) = query[name].orEmpty().filter { it.isNotEmpty() }
        val json: JsonObject by lazy { JsonParser.parseString(String(body)).asJsonObject }
        val form: Map<String, String> by lazy { decode(String(body)).mapValues { it.value.first() } }
        val parts: Map<String, Pair<String?, ByteArray>> by lazy { multipart(body, contentType) }
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val call = Call(
            exchange.requestMethod, uri.rawPath.trim('/'), decode(uri.rawQuery ?: ""),
            exchange.requestBody.readBytes(), exchange.requestHeaders.getFirst("Content-Type") ?: "",
            exchange.requestHeaders.getFirst("Authorization")
        )
        requests.add("${call.method} ${uri.rawPath}${uri.rawQuery?.let { "?$it" } ?: ""}")
        val (status, body, type) = try {
            val answer = route(call)
            if (answer is ByteArray) Triple(200, answer, "image/png")
            else Triple(200, gson.toJson(answer).toByteArray(), "application/json")
        } catch (e: Refused) {
            Triple(e.status, gson.toJson(listOf(e.message)).toByteArray(), "application/json")
        } catch (e: Exception) {
            Triple(500, gson.toJson(listOf("Server error: $e")).toByteArray(), "application/json")
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun route(c: Call): Any? {
        val p = c.path.split('/')
        fun at(method: String, pattern: String): Boolean {
            val parts = pattern.split('/')
            return c.method == method && parts.size == p.size &&
                parts.indices.all { parts[it].startsWith("{") || parts[it] == p[it] }
        }
        fun seg(i: Int) = p[i].toIntOrNull() ?: throw Refused(404, "Not found")
        return when {
            at("GET", "regionator/v2/region") -> regions(c)
            at("POST", "regionator/v2/login") -> login(c)
            at("GET", "files/{id}") -> files[seg(1)] ?: throw Refused(404, "File not found")
            else -> {
                val user = user(c)
                if (at("GET", "api/user/current/v2")) return currentUser(c, user)
                val v = venue(c, user)
                when {
                    at("GET", "api/venue/settings") -> v.arr("settings")
                    at("GET", "api/terminology") -> v.obj("terminology")
                    at("GET", "api/venue/custom-booking-duration") -> v.arr("durations")
                    at("GET", "api/standzone") -> v.arr("standZones")
                    at("GET", "api/resource") -> resources(c, v)
                    at("GET", "api/event") -> events(c, v)
                    at("GET", "api/event/{id}/dates") -> event(v, seg(2)).arr("phases")
                    at("GET", "api/event/{id}/booking") -> eventBooking(v, event(v, seg(2)))
                    at("GET", "api/slot") -> slots(c, v)
                    at("GET", "api/resource/quantities") -> resourceSlots(c, v)
                    at("GET", "api/driver") -> v.arr("drivers")
                    at("POST", "api/driver") -> addDriver(c, v)
                    at("GET", "api/vehicle") -> v.arr("vehicles")
                    at("POST", "api/vehicle") -> addVehicle(c, v)
                    at("GET", "api/checklist/form") -> checklistForms(c, v)
                    at("GET", "api/checklist/form/{id}") -> v.arr("checklistForms").byId(seg(3)) ?: throw Refused(404, "Form not found")
                    at("GET", "api/checklist/booking/{id}") -> checklistAnswers(booking(v, seg(3)))
                    at("GET", "api/procore/get_project") -> JsonObject().also { it.add("projectIds", v.obj("procore").arr("projectIds")) }
                    at("GET", "api/procore/list_submittals") -> submittals(c, v)
                    at("POST", "api/booking/create") -> createBooking(c, v, user)
                    at("GET", "api/booking/{ref}/edit") -> editView(v, bookingByRef(v, p[2]))
                    at("PATCH", "api/booking/{ref}/edit") -> editBooking(c, v, bookingByRef(v, p[2]))
                    at("GET", "api/traffic/booking") -> bookingList(c, v)
                    at("GET", "api/traffic/booking/scan-qr-code") -> scan(c, v)
                    at("GET", "api/traffic/booking/{id}") -> bookingView(v, booking(v, seg(3)))
                    at("POST", "api/traffic/booking/{id}/status/{status}") -> changeStatus(booking(v, seg(3)), seg(5), user)
                    at("DELETE", "api/traffic/booking/{id}/status/{status}") -> undoStatus(booking(v, seg(3)), seg(5))
                    at("POST", "api/traffic/booking/{id}/approval") -> approve(booking(v, seg(3)), user)
                    at("DELETE", "api/traffic/booking/{id}/approval") -> undoApproval(booking(v, seg(3)))
                    at("POST", "api/traffic/booking/{id}/upload") -> uploadPhoto(c, booking(v, seg(3)), user)
                    at("DELETE", "api/traffic/booking/{id}/attachment/{fileId}") -> deletePhoto(booking(v, seg(3)), seg(5))
                    at("POST", "api/geofence/watch-vehicle") -> geofence(c, v)
                    at("POST", "comments/attachments/get_bulk") -> bulk(c, v) { item -> item.arr("attachments").objects().map { itemFile(item, it) } }
                    at("POST", "comments/comments/get_bulk") -> bulk(c, v) { item -> listOfNotNull(item.get("comment")?.takeIf { it.isJsonObject }?.let { comment(item, it.asJsonObject) }) }
                    at("POST", "comments/comments") -> addComment(c, v, user)
                    at("PUT", "comments/comments/{id}") -> editComment(c, v, p[2])
                    at("POST", "comments/attachments") -> uploadItemFile(c, v, user)
                    at("PUT", "api/multiplecheckin/item/{id}") -> editItem(c, v, seg(3))
                    at("DELETE", "api/multiplecheckin/item/{id}") -> deleteItem(v, seg(3))
                    at("PUT", "api/multiplecheckin/action/{id}") -> checkinAction(c, v, seg(3))
                    at("PUT", "api/multiplecheckin/action/{id}/undo") -> undoCheckin(v, seg(3))
                    else -> throw Refused(404, "Not found")
                }
            }
        }
    }

    // ---------------------------------------------------------------- sign-in

    private fun users() = data.arr("users").objects()

    private fun userView(u: JsonObject) = JsonObject().apply {
        listOf("id", "email", "firstName", "lastName", "company", "mobile", "permissions").forEach { add(it, u.get(it)) }
    }

    private fun regions(c: Call): JsonArray {
        val email = c.q("email") ?: throw Refused(400, "Enter your email")
        val names = users().filter { it.str("email").equals(email, true) }.map { it.str("region") }
        if (names.isEmpty()) throw Refused(404, "No account uses this email")
        return array(data.arr("regions").objects().filter { it.str("region") in names }.map {
            obj("region" to it.get("region"), "url" to baseUrl, "email" to email)
        })
    }

    private fun login(c: Call): JsonArray {
        val u = users().firstOrNull { it.str("email").equals(c.form["email"], true) && it.str("password") == c.form["password"] }
            ?: throw Refused(400, "Wrong email or password")
        val token = UUID.randomUUID().toString()
        tokens[token] = u
        return array(listOf(obj("url" to baseUrl, "token" to token, "user" to userView(u))))
    }

    private fun user(c: Call): JsonObject =
        c.authorization?.removePrefix("JWT ")?.let { tokens[it] } ?: throw Refused(401, "Your session has ended: sign in again")

    private fun venue(c: Call, user: JsonObject): JsonObject {
        val name = c.q("venue")
        if (name == null || user.arr("venues").none { it.asString == name }) throw Refused(404, "Venue not found")
        return venue(name)
    }

    private fun currentUser(c: Call, user: JsonObject): JsonObject {
        val name = c.q("venue")
        if (name != "master") venue(c, user)
        return userView(user).apply {
            add("venues", array(user.arr("venues").map { venue(it.asString) }.map { v ->
                obj("name" to v.get("name"), "urlComponent" to v.get("urlComponent"), "url" to baseUrl)
            }))
        }
    }

    // ---------------------------------------------------------------- make-booking data

    private fun resources(c: Call, v: JsonObject): JsonArray {
        val zone = c.q("standZone")?.toInt()
        val point = c.q("accessPoint")?.toInt()
        return array(v.arr("resources").objects().filter { r ->
            (zone == null || r.ints("standZones").contains(zone)) && (point == null || r.ints("accessPoints").contains(point))
        })
    }

    private fun event(v: JsonObject, id: Int) = v.arr("events").byId(id) ?: throw Refused(404, "Event not found")

    private fun eventDates(e: JsonObject) = e.arr("phases").objects().flatMap { it.arr("dates").objects() }

    private fun events(c: Call, v: JsonObject): JsonArray {
        val from = c.q("fromDate") ?: ""
        return array(v.arr("events").objects().mapNotNull { e ->
            val dates = eventDates(e).map { it.str("date")!! }.filter { it >= from }.sorted()
            if (dates.isEmpty()) null else obj("id" to e.get("id"), "name" to e.get("name"), "dates" to array(dates.map { JsonPrimitive(it) }))
        })
    }

    private fun eventBooking(v: JsonObject, e: JsonObject) = obj(
        "userTypes" to v.arr("userTypes"), "standZones" to v.arr("standZones"), "accessPoints" to v.arr("accessPoints"),
        "vehicles" to v.arr("vehicleTypes"), "tenants" to v.arr("tenants"), "description" to e.get("description"), "detail" to e.get("detail")
    )

    /** A booking holds its slot unless it was refused, declined or cancelled. */
    private fun holds(b: JsonObject) = b.int("status") !in listOf(3, 4, 5)

    private fun dateOf(c: Call, v: JsonObject): String {
        c.q("datestring")?.let { return it }
        val id = c.q("date")?.toInt() ?: throw Refused(400, "Select a date")
        return v.arr("events").objects().flatMap { eventDates(it) }.firstOrNull { it.int("id") == id }?.str("date")
            ?: throw Refused(400, "Select a date")
    }

    private fun alloc(slot: JsonObject, used: Int, total: Int, date: String, c: Call) = obj(
        "id" to slot.get("id"), "startTime" to slot.get("startTime"), "endTime" to slot.get("endTime"),
        "total" to total, "used" to used, "available" to maxOf(total - used, 0), "status" to if (used < total) 1 else 0,
        "date" to date, "dateId" to c.q("date")?.toInt(), "eventId" to c.q("event")?.toInt(), "userType" to c.q("userType")?.toInt()
    )

    private fun slots(c: Call, v: JsonObject): JsonObject {
        val date = dateOf(c, v)
        val zone = c.q("standZone")?.toInt()
        val point = c.q("accessPoint")?.toInt()
        val points = v.arr("accessPoints").objects().filter { ap ->
            (zone == null || ap.ints("standZones").contains(zone)) && (point == null || ap.int("id") == point)
        }
        if (points.isEmpty()) throw Refused(404, "No access point serves this delivery area")
        val answers = points.map { ap ->
            obj("accessPoint" to ap.get("id"), "description" to ap.get("name"), "allocs" to array(v.arr("slots").objects().map { slot ->
                val used = v.arr("bookings").objects().count {
                    holds(it) && it.int("accessPoint") == ap.int("id") && it.str("datestring") == date && it.int("timeslot") == slot.int("id")
                }
                alloc(slot, used, slot.int("total")!!, date, c)
            }))
        }
        val preferred = answers.maxByOrNull { a -> a.arr("allocs").objects().sumOf { it.int("available")!! } }
        return obj("allAccessPoints" to array(answers), "preferredAccessPoint" to preferred)
    }

    private fun resourceSlots(c: Call, v: JsonObject): JsonObject {
        val id = c.q("resources[]")?.toInt() ?: throw Refused(400, "Select a resource")
        val resource = v.arr("resources").byId(id) ?: throw Refused(404, "Resource not found")
        val date = c.q("dateString") ?: throw Refused(400, "Select a date")
        return obj("resource" to id, "allocs" to array(v.arr("slots").objects().map { slot ->
            val used = v.arr("bookings").objects().count {
                holds(it) && it.ints("resources").contains(id) && it.str("datestring") == date && it.int("timeslot") == slot.int("id")
            }
            alloc(slot, used, resource.int("maxQuantity")!!, date, c)
        }))
    }

    private fun addDriver(c: Call, v: JsonObject): JsonObject {
        if (c.form["name"].isNullOrBlank() || c.form["lastname"].isNullOrBlank()) throw Refused(400, "Enter the driver's first and last name")
        return obj("id" to newId(), "name" to c.form["name"], "lastname" to c.form["lastname"],
            "phone" to c.form["phone"], "licenceNumber" to c.form["licenceNumber"]).also { v.arr("drivers").add(it) }
    }

    private fun addVehicle(c: Call, v: JsonObject): JsonObject {
        if (c.form["vrn"].isNullOrBlank()) throw Refused(400, "Enter the registration")
        return obj("id" to newId(), "make" to c.form["make"], "model" to c.form["model"], "color" to c.form["color"],
            "vrn" to c.form["vrn"], "status" to 1).also { v.arr("vehicles").add(it) }
    }

    private fun checklistForms(c: Call, v: JsonObject) = array(v.arr("checklistForms").objects().filter { f ->
        (c.q("active") == null || f.bool("active") == (c.q("active") == "1")) &&
            (c.q("show_on") == null || f.int("showOn") == c.q("show_on")!!.toInt()) &&
            (c.q("template") == null || f.bool("template") == (c.q("template") == "1"))
    })

    private fun submittals(c: Call, v: JsonObject): JsonArray {
        val procore = v.obj("procore")
        if (procore.arr("projectIds").none { it.asString == c.q("projectId") }) throw Refused(404, "Project not found")
        return procore.arr("submittals")
    }

    // ---------------------------------------------------------------- bookings

    private fun booking(v: JsonObject, id: Int) = v.arr("bookings").byId(id) ?: throw Refused(404, "Booking not found")

    private fun bookingByRef(v: JsonObject, ref: String) =
        v.arr("bookings").objects().firstOrNull { it.str("ref") == ref } ?: throw Refused(404, "Booking not found")

    private val bookingKeys = listOf(
        "event", "eventDate", "datestring", "journeyType", "numMultipleCheckins", "timeslot", "userType", "unknownVehicle",
        "isResourceOnlyBooking", "recipientCompanyName", "recipientContactEmail", "recipientContactName", "recipientMobileNumber",
        "customBookingDuration", "procoreProjectId", "submittalId", "submittalName", "standZone", "accessPoint", "vehicle",
        "vehicleCompany", "vehicleCompanyEmail", "vrn", "StandNumber", "StandName", "vehicleDetails", "driver", "forkLift",
        "goodsLift", "hoist", "mainLift", "manLift", "porter", "checklistForms", "resources"
    )

    /**
     * Takes what the form sent. A booking names a date and a time slot with room at its access
     * point (for a delivery area, the first of its access points with room) and for each resource.
     */
    private fun store(c: Call, v: JsonObject, b: JsonObject) {
        if (c.json.has("standZone")) b.remove("accessPoint")
        bookingKeys.filter { c.json.has(it) && !c.json.get(it).isJsonNull }.forEach { b.add(it, c.json.get(it)) }
        if (b.str("datestring") == null) throw Refused(400, "Select a date")
        val slot = b.int("timeslot")?.let { v.arr("slots").byId(it) } ?: throw Refused(400, "Select a time slot")
        val others = v.arr("bookings").objects().filter {
            it !== b && holds(it) && it.str("datestring") == b.str("datestring") && it.int("timeslot") == slot.int("id")
        }
        fun hasRoom(point: Int?) = others.count { it.int("accessPoint") == point } < slot.int("total")!!
        val zone = b.int("standZone")
        if (b.int("accessPoint") == null && zone != null) {
            val point = v.arr("accessPoints").objects().firstOrNull { it.ints("standZones").contains(zone) && hasRoom(it.int("id")) }
                ?: throw Refused(400, "This time slot is full")
            b.add("accessPoint", point.get("id"))
        } else if (b.int("accessPoint") != null && !hasRoom(b.int("accessPoint"))) throw Refused(400, "This time slot is full")
        for (id in b.ints("resources")) {
            val resource = v.arr("resources").byId(id) ?: throw Refused(404, "Resource not found")
            if (others.count { it.ints("resources").contains(id) } >= resource.int("maxQuantity")!!)
                throw Refused(400, "${resource.str("name")} is fully booked at this time")
        }
        setCheckins(v, b, b.int("numMultipleCheckins") ?: 0)
    }

    private fun setCheckins(v: JsonObject, b: JsonObject, count: Int) {
        b.addProperty("numMultipleCheckins", count)
        if (count <= 0 && !b.has("checkins")) return
        val checkins = if (b.has("checkins")) b.obj("checkins") else obj("defaultQty" to 1, "unitOfMeasure" to "", "items" to JsonArray()).also { b.add("checkins", it) }
        val items = checkins.arr("items")
        while (items.size() < count) items.add(obj("id" to newId(), "quantity" to checkins.int("defaultQty"), "status" to 0, "fields" to JsonArray()))
    }

    private fun createBooking(c: Call, v: JsonObject, user: JsonObject): JsonObject {
        val id = newId()
        val b = obj("id" to id, "ref" to "${v.str("urlComponent")!!.take(3).uppercase()}-$id", "createdBy" to user.int("id"),
            "status" to if (v.arr("settings").objects().any { it.str("path") == "BOOKINGS_APPROVAL" && it.str("value") == "1" }) -1 else 0,
            "attachments" to JsonArray())
        store(c, v, b)
        v.arr("bookings").add(b)
        return obj("id" to id.toString(), "ref" to b.get("ref"))
    }

    private fun editBooking(c: Call, v: JsonObject, b: JsonObject): JsonObject {
        if (c.json.keySet() == setOf("numMultipleCheckins")) setCheckins(v, b, c.json.get("numMultipleCheckins").asInt)
        else store(c, v, b)
        return editView(v, b)
    }

    private fun slotOf(v: JsonObject, b: JsonObject) = b.int("timeslot")?.let { v.arr("slots").byId(it) }

    private fun bookingView(v: JsonObject, b: JsonObject): JsonObject {
        val slot = slotOf(v, b)
        val date = b.str("datestring")
        val driver = b.int("driver")?.let { v.arr("drivers").byId(it) }
        val creator = users().firstOrNull { it.int("id") == b.int("createdBy") }
        return obj(
            "booking" to b.get("id"), "bookingRef" to b.get("ref"), "status" to b.get("status"),
            "vehicleType" to b.int("vehicle")?.let { v.arr("vehicleTypes").byId(it) }?.get("name"),
            "vehicleVrn" to (b.get("vrn") ?: b.int("vehicleDetails")?.let { v.arr("vehicles").byId(it) }?.get("vrn")),
            "companyName" to b.get("vehicleCompany"), "vehicleCompany" to b.get("vehicleCompany"),
            "resources" to b.ints("resources").mapNotNull { v.arr("resources").byId(it)?.str("name") }.joinToString(", "),
            "accessPointName" to b.int("accessPoint")?.let { v.arr("accessPoints").byId(it) }?.get("name"),
            "standZone" to b.int("standZone")?.let { v.arr("standZones").byId(it) }?.get("name"),
            "scheduledTimeInDate" to date,
            "scheduledTimeIn" to slot?.let { "${date}T${it.str("startTime")}:00" },
            "scheduledTimeInTime" to slot?.let { "${date}T${it.str("startTime")}:00" },
            "scheduledTimeOut" to slot?.let { "${date}T${it.str("endTime")}:00" },
            "eventUserType" to b.int("userType")?.let { v.arr("userTypes").byId(it) }?.get("name"),
            "contactName" to b.get("recipientContactName"), "contactEmail" to b.get("recipientContactEmail"),
            "contactPhone" to b.get("recipientMobileNumber"),
            "driverName" to driver?.get("name"), "driverLastName" to driver?.get("lastname"), "driverPhone" to driver?.get("phone"),
            "driverLicenceNumber" to driver?.get("licenceNumber"),
            "eventName" to b.int("event")?.let { v.arr("events").byId(it) }?.get("name"),
            "procoreSubmittal" to b.get("submittalName"),
            "creation" to obj("user" to creator?.let {
                obj("fullName" to "${it.str("firstName")} ${it.str("lastName")}", "company" to it.get("company"),
                    "email" to it.get("email"), "phone" to it.get("mobile"))
            }),
            "attachments" to array(b.arr("attachments").objects().map { photo(it) }),
            "multipleCheckinsData" to b.takeIf { it.has("checkins") }?.let { checkinsView(v, it) }
        )
    }

    private fun editView(v: JsonObject, b: JsonObject): JsonObject {
        val slot = slotOf(v, b)
        val driver = b.int("driver")?.let { v.arr("drivers").byId(it) }
        val phase = b.int("event")?.let { v.arr("events").byId(it) }?.arr("phases")?.objects()
            ?.firstOrNull { p -> p.arr("dates").objects().any { it.int("id") == b.int("eventDate") } }
        return obj(
            "id" to b.get("id"), "ref" to b.get("ref"), "status" to b.get("status"), "event" to b.get("event"),
            "date" to b.get("datestring"), "timeslot" to b.get("timeslot"), "startTime" to slot?.get("startTime"), "endTime" to slot?.get("endTime"),
            "phaseType" to phase?.get("id"), "userType" to b.get("userType"), "standZone" to (b.get("standZone") ?: b.get("accessPoint")),
            "vehicle" to b.get("vehicle"), "vrn" to b.get("vrn"), "driver" to b.get("driver"),
            "driverFullName" to driver?.let { "${it.str("name")} ${it.str("lastname")}" }, "vehicleDetails" to b.get("vehicleDetails"),
            "recipientCompanyName" to b.get("recipientCompanyName"), "recipientContactEmail" to b.get("recipientContactEmail"),
            "recipientContactName" to b.get("recipientContactName"), "recipientMobileNumber" to b.get("recipientMobileNumber"),
            "vehicleCompany" to b.get("vehicleCompany"), "vehicleCompanyEmail" to b.get("vehicleCompanyEmail"),
            "numMultipleCheckins" to (b.int("numMultipleCheckins") ?: 0), "resources" to b.arr("resources"),
            "checklistForms" to checklistAnswers(b), "customBookingDuration" to b.get("customBookingDuration"),
            "stand" to b.get("StandNumber"), "standName" to b.get("StandName"), "procoreProjectId" to b.get("procoreProjectId"),
            "submittalId" to b.get("submittalId"), "submittalName" to b.get("submittalName"), "journeyType" to b.get("journeyType"),
            "forklift" to b.get("forkLift"), "goodsLift" to b.get("goodsLift"), "hoist" to b.get("hoist"), "mainLift" to b.get("mainLift"),
            "manLift" to b.get("manLift"), "porter" to b.get("porter"), "venue" to v.get("id"), "venueName" to v.get("name")
        )
    }

    private fun checklistAnswers(b: JsonObject) = array(b.arr("checklistForms").objects().mapIndexed { i, form ->
        obj("id" to b.int("id")!! * 100 + i, "form" to form.get("form"), "answers" to array(form.arr("answers").objects().mapIndexed { j, a ->
            obj("id" to j + 1, "question" to a.get("question"), "value" to a.get("value")?.let { if (it.isJsonPrimitive) it.asString else it.toString() })
        }))
    })

    private fun bookingList(c: Call, v: JsonObject): JsonObject {
        val statuses = c.qs("status").map { it.toInt() }
        val events = c.qs("eventName")
        val zones = c.q("accessPointName")?.split(',')
        val resources = c.q("resources")?.split(',')
        val views = v.arr("bookings").objects().filter { b ->
            val date = b.str("datestring") ?: ""
            (c.q("startDate") == null || date >= c.q("startDate")!!) && (c.q("endDate") == null || date <= c.q("endDate")!!) &&
                (statuses.isEmpty() || b.int("status") in statuses)
        }.map { bookingView(v, it) }.filter { b ->
            (events.isEmpty() || b.str("eventName") in events) && (zones == null || b.str("standZone") in zones) &&
                (resources == null || b.str("resources")!!.split(", ").any { it in resources })
        }
        val order = c.q("order") ?: "scheduledTimeIn"
        val sorted = views.sortedBy { it.str(order.removePrefix("-"))?.lowercase() ?: "" }.let { if (order.startsWith("-")) it.reversed() else it }
        val size = c.q("pageSize")?.toInt() ?: 10
        val page = c.q("page")?.toInt() ?: 1
        fun link(n: Int) = "${baseUrl}api/traffic/booking/?page=$n"
        return obj(
            "count" to sorted.size, "next" to if (page * size < sorted.size) link(page + 1) else null,
            "previous" to if (page > 1) link(page - 1) else null,
            "results" to array(sorted.drop((page - 1) * size).take(size))
        )
    }

    private fun scan(c: Call, v: JsonObject): JsonObject {
        val found = v.arr("bookings").objects().filter { it.str("ref").equals(c.q("search")?.trim(), true) }
        return obj("count" to found.size, "next" to null, "previous" to null, "results" to array(found.map { bookingView(v, it) }))
    }

    private fun statusAnswer(b: JsonObject, user: JsonObject) = obj(
        "status" to b.get("status"), "vehicleBooking" to b.get("id"), "journey" to null, "createdBy" to user.get("id"), "whenRecorded" to now()
    )

    private fun setStatus(b: JsonObject, status: Int) {
        if (!b.has("history")) b.add("history", JsonArray())
        b.arr("history").add(b.int("status"))
        b.addProperty("status", status)
    }

    /** Check-in needs a scheduled booking, check-out a checked-in one; decline and cancel what has not arrived. */
    private fun changeStatus(b: JsonObject, status: Int, user: JsonObject): JsonObject {
        val from = when (status) {
            1 -> listOf(0)
            2 -> listOf(1)
            4 -> listOf(-1)
            5 -> listOf(-1, 0)
            else -> throw Refused(400, "Unknown status")
        }
        if (b.int("status") !in from) throw Refused(400, "This booking cannot move to that status now")
        setStatus(b, status)
        return statusAnswer(b, user)
    }

    private fun undoStatus(b: JsonObject, current: Int): JsonObject? {
        val history = b.arr("history")
        if (b.int("status") != current) throw Refused(400, "The booking's status has changed")
        if (history.size() == 0) throw Refused(400, "There is nothing to undo")
        b.add("status", history.remove(history.size() - 1))
        return null
    }

    private fun approve(b: JsonObject, user: JsonObject): JsonObject {
        if (b.int("status") != -1) throw Refused(400, "This booking does not wait for approval")
        setStatus(b, 0)
        return statusAnswer(b, user)
    }

    private fun undoApproval(b: JsonObject): JsonObject? {
        if (b.int("status") != 0 || b.arr("history").lastOrNull()?.asInt != -1) throw Refused(400, "This booking was not approved")
        return undoStatus(b, 0)
    }

    private fun geofence(c: Call, v: JsonObject): JsonObject {
        val b = booking(v, c.form["booking"]?.toIntOrNull() ?: throw Refused(400, "Name the booking"))
        val action = c.form["action"]
        if (action !in listOf("watch", "unwatch", "track-coretex", "untrack-coretex")) throw Refused(400, "Unknown action")
        b.addProperty("geofence", action)
        return obj("id" to b.get("id"), "name" to b.get("ref"), "status" to action, "message" to "Vehicle $action: ${b.str("ref")}")
    }

    // ---------------------------------------------------------------- photos and files

    private fun keepFile(c: Call, user: JsonObject): JsonObject {
        val (name, bytes) = c.parts["file"] ?: throw Refused(400, "Attach a file")
        val id = newId()
        files[id] = bytes
        return obj("id" to id, "fileName" to (name ?: "file-$id"), "uploadedBy" to user.get("id"), "uploadedAt" to now())
    }

    private fun fileUrl(id: Int?): String {
        if (id != null && id !in files) files[id] = placeholderImage()
        return "${baseUrl}files/$id"
    }

    /** The seeded photos have no bytes of their own: each is served as a plain grey square. */
    private fun placeholderImage(): ByteArray {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 16) for (y in 0 until 16) image.setRGB(x, y, 0x9E9E9E)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun photo(f: JsonObject) = f.deepCopy().apply { addProperty("attachment", fileUrl(f.int("id"))) }

    private fun uploadPhoto(c: Call, b: JsonObject, user: JsonObject): JsonObject? {
        b.arr("attachments").add(keepFile(c, user))
        return null
    }

    private fun deletePhoto(b: JsonObject, fileId: Int): JsonObject? {
        val photos = b.arr("attachments")
        val photo = photos.objects().firstOrNull { it.int("id") == fileId } ?: throw Refused(404, "Photo not found")
        photos.remove(photo)
        files.remove(fileId)
        return null
    }

    // ---------------------------------------------------------------- multiple check-ins

    private fun items(v: JsonObject) = v.arr("bookings").objects().filter { it.has("checkins") }
        .flatMap { b -> b.obj("checkins").arr("items").objects().map { b to it } }

    private fun item(v: JsonObject, id: Int) = items(v).firstOrNull { it.second.int("id") == id } ?: throw Refused(404, "Check-in not found")

    private fun checkinsView(v: JsonObject, b: JsonObject): JsonObject {
        val checkins = b.obj("checkins")
        return obj("multipleCheckin" to obj("id" to b.get("id"), "booking" to b.get("id"), "defaultQty" to checkins.get("defaultQty"),
            "unitOfMeasure" to checkins.get("unitOfMeasure"),
            "items" to array(checkins.arr("items").objects().mapIndexed { i, item -> itemView(b, item, i + 1) })),
            "bookingFields" to v.arr("bookingFields"))
    }

    private fun itemView(b: JsonObject, item: JsonObject, number: Int) = obj(
        "id" to item.get("id"), "bookingCheckin" to b.get("id"), "checkinNo" to number, "quantity" to item.get("quantity"),
        "status" to item.get("status"), "checkedInTime" to item.get("checkedInTime"), "checkedOutTime" to item.get("checkedOutTime"),
        "fields" to item.arr("fields"), "comment" to item.get("comment")?.takeIf { it.isJsonObject }?.let { comment(item, it.asJsonObject) },
        "attachments" to array(item.arr("attachments").objects().map { itemFile(item, it) })
    )

    private fun itemViewOf(v: JsonObject, id: Int): JsonObject {
        val (b, item) = item(v, id)
        return itemView(b, item, b.obj("checkins").arr("items").objects().indexOf(item) + 1)
    }

    private fun person(userId: Int?) = users().firstOrNull { it.int("id") == userId }?.let {
        obj("email" to it.get("email"), "first_name" to it.get("firstName"), "last_name" to it.get("lastName"), "user_id" to it.get("id"))
    }

    private fun comment(item: JsonObject, c: JsonObject) = obj(
        "id" to c.get("id"), "content" to c.get("content"), "creation_date" to c.get("created"), "last_modified" to (c.get("modified") ?: c.get("created")),
        "localDatetime" to (c.get("modified") ?: c.get("created")), "entity_class" to "MultipleCheckinItem", "entity_id" to item.get("id"),
        "user" to person(c.int("userId"))
    )

    private fun itemFile(item: JsonObject, f: JsonObject): JsonObject {
        val by = users().firstOrNull { it.int("id") == f.int("uploadedBy") }
        return obj("id" to f.get("id")?.asString, "archived" to false, "attachment" to fileUrl(f.int("id")), "entity_id" to item.get("id"),
            "file_name" to f.get("fileName"), "editable_file_name" to f.get("fileName"), "name" to f.get("fileName"), "uploaded_at" to f.get("uploadedAt"),
            "uploaded_by" to f.get("uploadedBy"), "uploaded_by_email" to by?.get("email"), "uploaded_by_username" to by?.let { "${it.str("firstName")} ${it.str("lastName")}" })
    }

    private fun bulk(c: Call, v: JsonObject, of: (JsonObject) -> List<JsonObject>): JsonObject {
        val ids = c.json.arr("entity_ids").map { it.asInt }
        return obj("data" to array(items(v).filter { it.second.int("id") in ids }.flatMap { of(it.second) }))
    }

    private fun addComment(c: Call, v: JsonObject, user: JsonObject): JsonObject {
        val (_, item) = item(v, c.json.get("entity_id").asInt)
        val comment = obj("id" to "c${newId()}", "content" to c.json.get("content"), "userId" to user.get("id"), "created" to now())
        item.add("comment", comment)
        return comment(item, comment)
    }

    private fun editComment(c: Call, v: JsonObject, id: String): JsonObject {
        val item = items(v).map { it.second }.firstOrNull { it.get("comment")?.takeIf { c -> c.isJsonObject }?.asJsonObject?.str("id") == id }
            ?: throw Refused(404, "Comment not found")
        val comment = item.obj("comment")
        comment.add("content", c.json.get("content"))
        comment.addProperty("modified", now())
        return comment(item, comment)
    }

    private fun uploadItemFile(c: Call, v: JsonObject, user: JsonObject): JsonObject {
        val (_, item) = item(v, String(c.parts["entity_id"]?.second ?: throw Refused(400, "Name the check-in")).trim().toInt())
        val file = keepFile(c, user)
        if (!item.has("attachments")) item.add("attachments", JsonArray())
        item.arr("attachments").add(file)
        return obj("data" to itemFile(item, file))
    }

    private fun editItem(c: Call, v: JsonObject, id: Int): JsonObject {
        val (_, item) = item(v, id)
        item.add("quantity", c.json.get("quantity"))
        item.add("fields", c.json.get("fields"))
        return itemViewOf(v, id)
    }

    private fun deleteItem(v: JsonObject, id: Int): JsonObject? {
        val (b, item) = item(v, id)
        b.obj("checkins").arr("items").remove(item)
        b.addProperty("numMultipleCheckins", b.obj("checkins").arr("items").size())
        return null
    }

    /** An item not yet in is checked in with the quantity and fields sent; one that is in is checked out. */
    private fun checkinAction(c: Call, v: JsonObject, id: Int): JsonObject {
        val (_, item) = item(v, id)
        when (item.int("status") ?: 0) {
            0 -> {
                if (c.json.has("quantity")) item.add("quantity", c.json.get("quantity"))
                if (c.json.has("fields")) item.add("fields", c.json.get("fields"))
                item.addProperty("status", 1)
                item.addProperty("checkedInTime", now())
            }
            1 -> {
                item.addProperty("status", 2)
                item.addProperty("checkedOutTime", now())
            }
            else -> throw Refused(400, "This check-in is already checked out")
        }
        return itemViewOf(v, id)
    }

    private fun undoCheckin(v: JsonObject, id: Int): JsonObject {
        val (_, item) = item(v, id)
        when (item.int("status") ?: 0) {
            2 -> item.remove("checkedOutTime")
            1 -> item.remove("checkedInTime")
            else -> throw Refused(400, "There is nothing to undo")
        }
        item.addProperty("status", item.int("status")!! - 1)
        return itemViewOf(v, id)
    }

    // ---------------------------------------------------------------- JSON helpers

    private fun JsonObject.str(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.int(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()
    private fun JsonObject.bool(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asBoolean
    private fun JsonObject.arr(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    private fun JsonObject.obj(key: String): JsonObject = getAsJsonObject(key)
    private fun JsonObject.ints(key: String) = arr(key).map { it.asInt }
    private fun JsonArray.objects() = map { it.asJsonObject }
    private fun JsonArray.byId(id: Int) = objects().firstOrNull { it.int("id") == id }

    private fun array(items: List<JsonElement?>) = JsonArray().also { a -> items.forEach { a.add(it ?: JsonNull.INSTANCE) } }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().also { o ->
        pairs.forEach { (k, v) -> o.add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }

    companion object {
        private fun decode(text: String): Map<String, List<String>> = text.split('&').filter { it.isNotEmpty() }
            .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            .groupBy({ URLDecoder.decode(it.first, "UTF-8") }, { it.second })

        /** The parts of a multipart/form-data body: name to (file name, bytes). */
        private fun multipart(body: ByteArray, contentType: String): Map<String, Pair<String?, ByteArray>> {
            val boundary = ("--" + contentType.substringAfter("boundary=", "").trim('"')).toByteArray(Charsets.ISO_8859_1)
            val text = String(body, Charsets.ISO_8859_1)
            return text.split(String(boundary, Charsets.ISO_8859_1)).mapNotNull { part ->
                val head = part.substringBefore("\r\n\r\n", "")
                val name = Regex("""name="([^"]*)"""").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                val fileName = Regex("""filename="([^"]*)"""").find(head)?.groupValues?.get(1)
                name to (fileName to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
            }.toMap()
        }

        /** Starts the server on the port given (a free one otherwise) and prints its address. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = LocalServer(args.firstOrNull()?.toInt() ?: 0).start()
            println("Serving on ${server.baseUrl}")
        }
    }
}
