package io.tools.models.api

/** A target the user can choose, and the addresses of its servers. */
data class TargetModel(val name: String, val servers: List<String>)

data class TargetsGSON(val cats: List<TargetModel>?)

/** The API's envelope around what it sends. */
data class BaseBody<T>(val data: T?)

/** The actions that a targets request can ask for. */
@Suppress("EnumEntryName")
enum class TargetsModelActions { list }
