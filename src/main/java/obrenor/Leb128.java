/*
 * Encodes and decodes 32-bit ints as LEB128, seven payload bits per byte with the low group first.
 * The high bit of each byte marks that another byte follows. Readers stop after five bytes and
 * throw LebFormatException when the fifth byte still has its continuation bit set.
 */
package obrenor;

public final class Leb128 {

   public static void writeUnsignedLeb128(ByteWriter out, int value) {
      // The unsigned shift treats the value as unsigned, so 300 is written as 0xAC then 0x02, and
      // negative values take five bytes.
      int remaining = value >>> 7;
      while (remaining != 0) {
         out.writeByte((byte) (value & 127 | 128));
         value = remaining;
         remaining >>>= 7;
      }
      out.writeByte((byte) (value & 127));
   }

   public static int readSignedLeb128(ByteReader in) {
      int result = 0;
      int count = 0;
      // Starts as all ones and shifts left by 7 per byte, leaving a mask of the bits above those
      // read.
      int signBits = -1;
      int cur;
      do {
         int b = in.readByte() & 255;
         result |= (b & 127) << count * 7;
         signBits <<= 7;
         count++;
         cur = b & 128;
      } while (cur == 128 && count < 5);

      if (cur == 128) {
         throw new LebFormatException("invalid LEB128 sequence");
      }
      // sign-extend when the highest payload bit read is set
      return ((signBits >> 1) & result) != 0 ? result | signBits : result;
   }

   public static void writeSignedLeb128(ByteWriter out, int value) {
      int remaining = value >> 7;
      boolean hasMore = true;
      // The sign fill that the remaining bits must reach: 0 for non-negative values and -1 for
      // negative ones.
      int end = (value & Integer.MIN_VALUE) == 0 ? 0 : -1;

      while (hasMore) {
         // Another byte is needed until only sign fill remains and bit 6 of this byte matches the
         // sign; 64 therefore takes two bytes, 0xC0 then 0x00.
         hasMore = remaining != end || (remaining & 1) != (value >> 6 & 1);
         out.writeByte((byte) (value & 127 | (hasMore ? 128 : 0)));
         value = remaining;
         remaining >>= 7;
      }
   }

   public static int readUnsignedLeb128(ByteReader in) {
      int result = 0;
      int count = 0;
      int cur;
      do {
         int b = in.readByte() & 255;
         result |= (b & 127) << count * 7;
         count++;
         cur = b & 128;
      } while (cur == 128 && count < 5);

      if (cur == 128) {
         throw new LebFormatException("invalid LEB128 sequence");
      }
      return result;
   }

   /**
    * Counts one byte per remaining 7-bit group; 127 gives 1 and 300 gives 2.
    */
   public static int unsignedLeb128Size(int value) {
      int count = 0;
      int remaining = value >> 7;

      while(remaining != 0) {
         remaining >>= 7;
         ++count;
      }

      return count + 1;
   }
}
