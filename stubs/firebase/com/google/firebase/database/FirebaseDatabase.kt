// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which no
// registry here serves: one in-memory tree for the whole process, where the tracking writer
// (LocationService) and the readers (booking details, tracking tab, map) meet.
package com.google.firebase.database

import com.google.gson.Gson

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference
        get() = DatabaseReference(emptyList())

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance

        // The tree: maps for nodes, String, Boolean and Double for leaves, as the real database
        // hands them back.
        internal val root = mutableMapOf<String, Any?>()
        internal val listeners = mutableListOf<Listener>()

        internal fun read(path: List<String>): Any? =
            path.fold(root as Any?) { node, key -> (node as? Map<*, *>)?.get(key) }

        /** Stores value under path, a map as child nodes and any other object as its fields. */
        @Synchronized
        internal fun write(path: List<String>, value: Any?) {
            var node = root
            for (key in path.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                node = node.getOrPut(key) { mutableMapOf<String, Any?>() } as? MutableMap<String, Any?>
                    ?: mutableMapOf<String, Any?>().also { node[key] = it }
            }
            // The Gson round trip turns every number into a Double, whole numbers too, whereas
            // Firebase hands whole numbers back as Long.
            val plain = value?.let { Gson().fromJson(Gson().toJson(it), Any::class.java) }
            if (plain == null) node.remove(path.last()) else node[path.last()] = copy(plain)
            // as the real database does, listeners hear of the change later, on the main thread
            val main = android.os.Handler(android.os.Looper.getMainLooper())
            listeners.toList().filter { it.concerns(path) }.forEach { listener -> main.post { listener.changed() } }
        }

        @Suppress("UNCHECKED_CAST")
        internal fun copy(value: Any?): Any? = if (value is Map<*, *>) {
            value.entries.associateTo(mutableMapOf<String, Any?>()) { (k, v) -> k.toString() to copy(v) }
        } else value
    }
}

class DatabaseError(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

interface ChildEventListener {
    fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildRemoved(snapshot: DataSnapshot)
    fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?)
    fun onCancelled(error: DatabaseError)
}
