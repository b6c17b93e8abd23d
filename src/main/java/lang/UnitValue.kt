package lang

/** The value of an action that gives nothing back. */
object UnitValue
