/*
 * Wraps a Mesh for GLES 2.0 drawing. The constructor immediately creates three GL buffer objects
 * and fills them with the mesh's vertex, UV and index data, so the object must be created on a
 * thread with a current GL context. draw fetches the mesh's Java buffers again and feeds them to
 * the attribute locations the shader reports. It then draws indexed triangles and unbinds and
 * disables everything it set.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class MeshBuffers {

   /**
    * Source of all buffer data and sizes; both uploadBuffers and draw read it.
    */
   public Mesh geometry;
   /**
    * Refreshed from the mesh on every draw call.
    */
   public FloatBuffer vertexBuffer;
   public int vertexBufferId;
   public FloatBuffer texCoordBuffer;
   public int texCoordBufferId;
   public ShortBuffer indexBuffer;
   public int indexBufferId;

   public MeshBuffers(Mesh geometry) {
      super();
      Intrinsics.checkNotNullParameter(geometry, "geometry");
      this.geometry = geometry;
      this.uploadBuffers();
   }

   public final Mesh getGeometry() {
      return this.geometry;
   }

   public final void uploadBuffers() {
      // Slot order is fixed: vertices, then UVs, then indices.
      int[] buffers = new int[3];
      GLES20.glGenBuffers(3, buffers, 0);
      this.vertexBufferId = buffers[0];
      this.texCoordBufferId = buffers[1];
      this.indexBufferId = buffers[2];
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBufferId);
      // Uses GL_STATIC_DRAW, so the data is uploaded once and the buffers are not rewritten later.
      GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
              this.geometry.getVertexBufferSize(),
              this.geometry.getVertexBuffer(),
              GLES20.GL_STATIC_DRAW);
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.texCoordBufferId);
      GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
              this.geometry.getUvBufferSize(),
              this.geometry.getUvBuffer(),
              GLES20.GL_STATIC_DRAW);
      GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.indexBufferId);
      GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
              this.geometry.getIndexBufferSize(),
              this.geometry.getIndexBuffer(),
              GLES20.GL_STATIC_DRAW);
      // Unbinding both targets leaves no buffer object bound after the upload.
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
      GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
   }

   public final void draw(ValueSource shader) {
      Intrinsics.checkNotNullParameter(shader, "shader");
      // Each buffer is taken from the mesh again on each call, so the fields always match the
      // current mesh.
      vertexBuffer = this.geometry.getVertexBuffer();
      texCoordBuffer = this.geometry.getUvBuffer();
      indexBuffer = this.geometry.getIndexBuffer();
      shader.reset();
      ((Buffer) this.vertexBuffer).position(0);
      GLES20.glEnableVertexAttribArray(shader.getCount());
      // Positions are three tightly packed floats per vertex; texture coordinates below are two.
      GLES20.glVertexAttribPointer(shader.getCount(),
              3,
              GLES20.GL_FLOAT,
              false,
              0,
              this.vertexBuffer);
      ((Buffer) this.texCoordBuffer).position(0);
      GLES20.glEnableVertexAttribArray(shader.getOffset());
      GLES20.glVertexAttribPointer(shader.getOffset(),
              2,
              GLES20.GL_FLOAT,
              false,
              0,
              this.texCoordBuffer);
      ((Buffer) this.indexBuffer).position(0);
      // Each entry of getIndices() counts as one triangle of three indices, so a mesh with 4
      // entries draws 12 indices.
      int indexCount = this.geometry.getIndices().length * 3;
      GLES20.glDrawElements(GLES20.GL_TRIANGLES,
              indexCount,
              GLES20.GL_UNSIGNED_SHORT,
              this.indexBuffer);
      // The attribute arrays enabled above are disabled afterwards, and the 2D texture binding is
      // cleared, so later draw calls start from a clean GL state.
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
      GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
      GLES20.glDisableVertexAttribArray(shader.getCount());
      GLES20.glDisableVertexAttribArray(shader.getOffset());
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
   }
}
