/*
 * Random-access byte input offering length, seek, buffered read and close, each of which can throw
 * ReadException.
 */
package obrenor;

public interface SeekableInput {
  void close() throws ReadException;
  
  long length() throws ReadException;
  
  int read(byte[] bytes) throws ReadException;
  
  void seek(long position) throws ReadException;
}
