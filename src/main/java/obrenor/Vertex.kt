package obrenor

/** A 2-D point of a Mesh: a position or a texture coordinate. */
data class Vertex(@JvmField val x: Float, @JvmField val y: Float)
