package ads

/** Where in the app an ad shows. */
enum class AdPlacement { TARGETS }
