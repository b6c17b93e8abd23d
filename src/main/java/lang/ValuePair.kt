package lang

data class ValuePair(val first: Any?, val second: Any?)
