package obrenor

/** Three vertex indices of a Mesh, drawn in a, b, c order. */
data class Triangle(@JvmField val a: Short, @JvmField val b: Short, @JvmField val c: Short)
