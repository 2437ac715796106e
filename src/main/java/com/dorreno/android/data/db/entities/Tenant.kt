/*
 * Holds tenant name, unitFloor, pocName, pocPhone and pocEmail strings, all nullable.
 */
package com.dorreno.android.data.db.entities

data class Tenant(
        var name: String? = null,

        var unitFloor: String? = null,


        var pocName: String? = null,

        var pocPhone: String? = null,

        var pocEmail: String? = null
)
