/*
 * Contract for turning text into a barcode bit matrix of a given format, size and hints.
 */
package c1;

import f1.BitMatrix;

import java.util.Map;

public interface BarcodeWriter {

  BitMatrix encode(String contents,
                   BarcodeFormat format,
                   int width,
                   int height,
                   Map hints) throws WriterException;

}
