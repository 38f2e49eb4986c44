/*
 * Wraps a byte array as a key whose equality and ordering come from ByteArrays.compare and whose
 * hash comes from Arrays.hashCode, so keys with the same contents match; it can also hand out
 * sequential byte readers.
 */
package obrenor;

import core.Keys;

import java.util.Arrays;

public final class ByteArrayKey extends Keys.KeyBase<ByteArrayKey> {
  public byte[] bytes;
  
  public ByteArrayKey(int value, byte[] bytes) {
    super(value);
    this.bytes = bytes;
  }
  
  public boolean equals(Object other) {
    return (!(other instanceof ByteArrayKey)) ? false : ((compareTo((ByteArrayKey)other) == 0));
  }
  
  public int hashCode() {
    return Arrays.hashCode(this.bytes);
  }
  
  public ByteSource openReader() {
    return new ByteSource() {
        // Each reader keeps its own position starting at 0 and reads the current bytes field on
        // every call, so reassigning bytes changes what open readers return.
        public int index = 0;
        
        public byte readByte() {
          byte[] data = ByteArrayKey.this.bytes;
          int i = this.index;
          this.index = i + 1;
          return data[i];
        }
      };
  }
  
  public int compareTo(ByteArrayKey other) {
    return ByteArrays.compare(this.bytes, other.bytes);
  }
}
