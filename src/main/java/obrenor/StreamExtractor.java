/*
 * Declares an extractor that reads from an ExoPlayer ExtractorInput, exposes its SeekMap and
 * accepts seeks to a position.
 */
package obrenor;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

public interface StreamExtractor {

    long read(ExtractorInput extractorInput) throws IOException, InterruptedException;

    SeekMap getSeekMap();

    void seekTo(long position);
}
