/*
 * Holds one template row's nullable flags, numbers and strings and packs them into a Parcel for
 * Android. In writeToParcel, each Boolean and Int goes in as a flag int plus a value, while the
 * two strings rely on writeString. The secondary constructor reads the seven fields back in the
 * identical order, so both sides must change together.
 */
package com.dorreno.android.data.db.entities

import android.os.Parcel
import android.os.Parcelable

    /**
     * Every property is nullable with a null default, so TemplateRow() builds an empty row.
     */
    data class TemplateRow(
            var byCheckIn: Boolean? = null,

            var byCheckOut: Boolean? = null,

            var defaultValue: String? = null,

            var id: Int? = null,

            var isReadOnly: Boolean? = null,

            var orderNumber: Int? = null,

            var placeholder: String? = null) : Parcelable {
        // Nullable values are written as a presence flag followed by the value
        constructor(parcel: Parcel) : this(
                parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString()) {
        }

        /**
         * Example: byCheckIn true writes 1 then 1, false writes 1 then 0, and null writes only 0;
         * id 42 writes 1 then 42. The inner let returns Unit, never null, so the elvis branch runs
         * only when the field itself is null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            byCheckIn.let { it?.let { it1 ->
                parcel.writeInt(1)
                parcel.writeInt(if(it1) 1 else 0)
            }

                    ?: parcel.writeInt(0) }
            byCheckOut.let { it?.let { it1 ->
                parcel.writeInt(1)
                parcel.writeInt(if(it1) 1 else 0)
            }

                    ?: parcel.writeInt(0) }
            // Strings need no flag, because writeString records a null itself and readString
            // returns it.
            parcel.writeString(defaultValue)
            id.let { it?.let { it1 ->
                parcel.writeInt(1)
                parcel.writeInt(it1)
            }
                    ?: parcel.writeInt(0) }
            isReadOnly.let { it?.let { it1 ->
                parcel.writeInt(1)
                parcel.writeInt(if(it1) 1 else 0)
            }

                    ?: parcel.writeInt(0) }
            orderNumber.let { it?.let { it1 ->
                parcel.writeInt(1)
                parcel.writeInt(it1)
            }
                    ?: parcel.writeInt(0)}
            parcel.writeString(placeholder)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android rebuilds rows through this CREATOR, which calls the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<TemplateRow> {
            override fun createFromParcel(parcel: Parcel): TemplateRow {
                return TemplateRow(parcel)
            }

            override fun newArray(size: Int): Array<TemplateRow?> {
                return arrayOfNulls(size)
            }
        }
    }
