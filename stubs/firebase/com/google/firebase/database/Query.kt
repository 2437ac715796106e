// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which no
// registry here serves.
package com.google.firebase.database

import com.google.firebase.database.FirebaseDatabase.Companion.copy
import com.google.firebase.database.FirebaseDatabase.Companion.listeners
import com.google.firebase.database.FirebaseDatabase.Companion.read

/**
 * The children of a path in key order, the last `limit` of them when limitToLast is set.
 */
open class Query internal constructor(internal val path: List<String>, private val limit: Int?) {

    fun orderByKey() = Query(path, limit)

    fun limitToLast(limit: Int) = Query(path, limit)

    internal fun snapshot() = DataSnapshot(path.lastOrNull(), read(path))

    internal fun children(): Map<String, Any?> {
        val all = (read(path) as? Map<*, *>)?.entries?.associate { (k, v) -> k.toString() to copy(v) } ?: emptyMap()
        val keys = all.keys.sorted().let { keys -> limit?.let { keys.takeLast(it) } ?: keys }
        return keys.associateWith { all[it] }
    }

    /** Called now with the data, also when there is none, and again on every change. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        // The first snapshot arrives before this call returns; Firebase posts it to the main
        // thread later, as it does every event.
        listener.onDataChange(snapshot())
        listeners.add(Listener(this) { listener.onDataChange(snapshot()) })
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        listener.onDataChange(snapshot())
    }

    /** Replays the children there are now, then reports those added, changed or dropped. */
    fun addChildEventListener(listener: ChildEventListener): ChildEventListener {
        var known = emptyMap<String, Any?>()
        // This stub never calls onChildMoved or onCancelled; Firebase calls them when a child's
        // sort position changes or a read is refused.
        val report = {
            val now = children()
            var previous: String? = null
            for ((key, value) in now) {
                when {
                    key !in known -> listener.onChildAdded(DataSnapshot(key, value), previous)
                    known[key] != value -> listener.onChildChanged(DataSnapshot(key, value), previous)
                }
                previous = key
            }
            (known.keys - now.keys).forEach { listener.onChildRemoved(DataSnapshot(it, known[it])) }
            known = now
        }
        report()
        listeners.add(Listener(this, report))
        return listener
    }
}

internal class Listener(private val query: Query, val changed: () -> Unit) {
    /** A write at path touches this listener when one path lies within the other. */
    fun concerns(path: List<String>): Boolean {
        val shorter = minOf(path.size, query.path.size)
        return path.take(shorter) == query.path.take(shorter)
    }
}
