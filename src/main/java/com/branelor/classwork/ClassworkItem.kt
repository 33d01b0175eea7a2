package com.branelor.classwork

import com.google.gson.annotations.SerializedName

/** One piece of a class's classwork; an assignment's id opens it. */
data class ClassworkItem(
    val id: String = "",
    val title: String = "",
    val type: String = "",
    @SerializedName("due_at")
    val dueAt: String = ""
)
