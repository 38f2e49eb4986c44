/*
 * Decodes 32-bit ints and 16-bit shorts from a byte array at an offset in the given byte order;
 * any order other than BIG_ENDIAN is read as little-endian.
 */
package obrenor;

import java.nio.ByteOrder;

public final class ByteReader {
  public static int readInt(byte[] bytes, int offset, ByteOrder order) {
    // i is offset+1; e.g. bytes 01 02 03 04 give 0x01020304 in big-endian and 0x04030201 in
    // little-endian, each byte masked with 0xFF so sign bits do not spread.
    int k, i = offset + 1;
    if (order == ByteOrder.BIG_ENDIAN) {
      int j = (bytes[offset] & 0xFF) << 24 | (bytes[i] & 0xFF) << 16;
      k = bytes[i + 1];
      return j | (k & 0xFF) << 8 | (bytes[i + 2] & 0xFF) << 0;
    } 
    int j = (bytes[offset] & 0xFF) << 0 | (bytes[i] & 0xFF) << 8;
    k = bytes[i + 1];
    return j | (k & 0xFF) << 16 | (bytes[i + 2] & 0xFF) << 24;
  }
  
  public static short readShort(byte[] bytes, int offset, ByteOrder order) {
    return (order == ByteOrder.BIG_ENDIAN) ? (short)(bytes[offset] << 8 & 0xFF00 | bytes[offset + 1] & 0xFF) : (short)(bytes[offset + 1] << 8 & 0xFF00 | bytes[offset] & 0xFF);
  }
}
