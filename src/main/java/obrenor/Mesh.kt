/*
 * Holds a mesh's positions, texture coordinates and triangle indices, and turns them on demand
 * into float and short buffers for GL. Each buffer getter builds its buffer on the first call and
 * caches it in a nullable field. The usage setters filter the source arrays through ArrayUtil and
 * clear the matching cache, so the next getter rebuilds it. Positions keep their unfiltered array
 * in vertexInput, while texture coordinates keep theirs in uvs and put the filtered result in
 * uvInput. A usage that is still null reads as STATIC.
 */
package obrenor

import java.nio.FloatBuffer
import java.nio.ShortBuffer

open class Mesh(
        vertices: Array<Vertex>,
        uvs: Array<Vertex>,
        indices: Array<Triangle>
) {
    /**
     * vertexInput and vertices start as the same array, but setVertexUsage replaces only vertices,
     * so vertexInput keeps the unfiltered positions for the next filtering.
     */
    @JvmField var vertexInput: Array<Vertex> = vertices
    @JvmField var vertices: Array<Vertex> = vertices
    @JvmField var uvs: Array<Vertex> = uvs
    /**
     * Here the roles are reversed: uvs stays the source and uvInput receives the filtered result,
     * which buildUvBuffer and toString read.
     */
    @JvmField var uvInput: Array<Vertex> = uvs
    @JvmField var indices: Array<Triangle> = indices

    constructor(parameter: MeshSource) : this(
            parameter.getVertices(), parameter.uvs, parameter.indices
    )

    /** The full-screen quad: clip-space corners, their texture coordinates, two triangles. */
    constructor() : this(
            arrayOf(Vertex(-1f, -1f), Vertex(1f, -1f), Vertex(-1f, 1f), Vertex(1f, 1f)),
            arrayOf(Vertex(0f, 0f), Vertex(1f, 0f), Vertex(0f, 1f), Vertex(1f, 1f)),
            arrayOf(Triangle(0, 1, 2), Triangle(1, 2, 3))
    )

    /** The positions as x, y pairs, the layout the quad filters hand to GL. */
    fun getVertices(): FloatArray {
        // Two floats per vertex, so the default quad gives 8 values.
        val values = FloatArray(vertices.size * 2)
        for ((i, vertex) in vertices.withIndex()) {
            values[i * 2] = vertex.x
            values[i * 2 + 1] = vertex.y
        }
        return values
    }

    /**
     * copyOf copies the arrays but shares their elements. The copy's vertexInput comes from the
     * current vertices and its uvInput from uvs, and no usages or cached buffers carry over.
     */
    fun copy(): Mesh = Mesh(vertices.copyOf(), uvs.copyOf(), indices.copyOf())

    override fun toString(): String {
        var verticesString = ""
        vertices.forEach { verticesString += "$it\n" }

        var uvsString = ""
        uvInput.forEach { uvsString += "$it\n" }

        var indicesString = ""
        indices.forEach { indicesString += "$it\n" }

        return "$verticesString$uvsString$indicesString"
    }

    @JvmField var vertexUsage: BufferUsage? = null
    @JvmField var uvUsage: BufferUsage? = null

    @JvmField var vertexBuffer: FloatBuffer? = null
    @JvmField var uvBuffer: FloatBuffer? = null
    @JvmField var indexBuffer: ShortBuffer? = null

    fun getVertexUsage(): BufferUsage {
        if (vertexUsage == null) vertexUsage = BufferUsage.STATIC
        return vertexUsage!!
    }

    /**
     * Clearing vertexBuffer makes the next getVertexBuffer rebuild from the new vertices, while
     * the index buffer is left as it is.
     */
    fun setVertexUsage(value: BufferUsage) {
        vertexUsage = value
        vertices = ArrayUtil.filterVertices(
                vertexInput, getVertexUsage()
        ).toTypedArray()
        vertexBuffer = null //re-build
    }

    fun getUvUsage(): BufferUsage {
        if (uvUsage == null) uvUsage = BufferUsage.STATIC
        return uvUsage!!
    }

    fun setUvUsage(value: BufferUsage) {
        uvUsage = value
        uvInput = ArrayUtil.filterVertices(uvs, getUvUsage()).toTypedArray()
        uvBuffer = null //re-build
    }

    fun getVertexBuffer(): FloatBuffer {
        if (vertexBuffer == null) vertexBuffer = buildVertexBuffer()
        return vertexBuffer!!
    }

    fun getUvBuffer(): FloatBuffer {
        if (uvBuffer == null) uvBuffer = buildUvBuffer()
        return uvBuffer!!
    }

    fun getIndexBuffer(): ShortBuffer {
        if (indexBuffer == null) indexBuffer = buildIndexBuffer()
        return indexBuffer!!
    }

    // sizes in bytes: 2 per short, 4 per float
    fun getIndexBufferSize() = getIndexBuffer().capacity() * 2
    /**
     * For the default quad, 6 indices give 12 bytes, 12 position floats give 48 bytes and 8
     * texture floats give 32 bytes.
     */
    fun getVertexBufferSize() = getVertexBuffer().capacity() * 4
    fun getUvBufferSize() = getUvBuffer().capacity() * 4

    fun getIndices(): Array<Triangle> = indices

    fun buildVertexBuffer(): FloatBuffer {
        // Three floats per vertex, x and y plus a constant 1.0, unlike the two-float layout of
        // getVertices.
        val values = FloatArray(vertices.size * 3)
        var valueIndex = 0

        for (vertex in vertices) {
            values[valueIndex++] = vertex.x
            values[valueIndex++] = vertex.y
            values[valueIndex++] = 1.0f
        }

        return GlBuffers.INSTANCE.createFloatBuffer(values)
    }

    fun buildUvBuffer(): FloatBuffer {
        val values = FloatArray(uvInput.size * 2)
        var valueIndex = 0

        for (vertex in uvInput) {
            values[valueIndex++] = vertex.x
            values[valueIndex++] = vertex.y
        }

        return GlBuffers.INSTANCE.createFloatBuffer(values)
    }

    fun buildIndexBuffer(): ShortBuffer {
        // Each triangle adds its three corners in order, so Triangle(1, 2, 3) fills three
        // consecutive shorts 1, 2, 3.
        val values = ShortArray(indices.size * 3)
        for ((index, triangle) in indices.withIndex()) {
            values[index * 3] = triangle.a
            values[index * 3 + 1] = triangle.b
            values[index * 3 + 2] = triangle.c
        }
        return GlBuffers.INSTANCE.createShortBuffer(values)
    }
}
