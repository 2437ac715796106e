package com.dorreno.android.data.db.preferences
