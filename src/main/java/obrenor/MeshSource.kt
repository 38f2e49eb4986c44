package obrenor

/** What a Mesh is built from: positions, texture coordinates and triangles. */
interface MeshSource {
    fun getVertices(): Array<Vertex>
    val uvs: Array<Vertex>
    val indices: Array<Triangle>
}
