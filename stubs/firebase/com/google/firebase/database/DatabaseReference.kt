// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which no
// registry here serves.
package com.google.firebase.database

class DatabaseReference internal constructor(path: List<String>) : Query(path, null) {

    fun child(pathString: String) = DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })

    /** Writes each entry under its key and leaves the other children as they are. */
    fun updateChildren(update: Map<String, Any?>) {
        // Writes key by key, so listeners may fire once per key; Firebase applies the whole map as
        // one atomic update and returns a Task.
        update.forEach { (key, value) -> FirebaseDatabase.write(path + key.split('/'), value) }
    }
}

/**
 * The data at one path: a map of children, a leaf value, or nothing.
 */
class DataSnapshot internal constructor(val key: String?, val value: Any?) {

    fun exists() = value != null

    fun child(path: String): DataSnapshot = path.split('/').fold(this) { snapshot, key ->
        DataSnapshot(key, (snapshot.value as? Map<*, *>)?.get(key))
    }

    val childrenCount: Long
        get() = (value as? Map<*, *>)?.size?.toLong() ?: 0L

    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.entries?.sortedBy { it.key.toString() }
            ?.map { DataSnapshot(it.key.toString(), it.value) } ?: emptyList()
}
