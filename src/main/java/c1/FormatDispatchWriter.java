/*
 * Routes an encode request to a format-specific writer chosen by the barcode format and returns
 * that writer's matrix as is. Contents, size and hints are passed through unchanged. A new writer
 * is created on every call, so no writer state carries from one call to the next.
 */
package c1;

import j1.Ean8Writer;
import j1.UpcEWriter;
import j1.Ean13Writer;
import j1.UpcAWriter;
import j1.ItfWriter;
import j1.Code39Writer;
import j1.Code93Writer;
import j1.Code128Writer;
import j1.CodabarWriter;
import m1.QrCodeWriter;
import k1.Pdf417Writer;
import d1.AztecWriter;
import app.barcode.DataMatrixWriter;
import f1.BitMatrix;

import java.util.Map;

public final class FormatDispatchWriter implements BarcodeWriter {

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map hints) throws WriterException {

    BarcodeWriter writer;
    // A null format throws NullPointerException at this switch, before any writer is created.
    switch (format) {
      case EAN_8:
        writer = new Ean8Writer();
        break;
      case UPC_E:
        writer = new UpcEWriter();
        break;
      case EAN_13:
        writer = new Ean13Writer();
        break;
      case UPC_A:
        writer = new UpcAWriter();
        break;
      case QR_CODE:
        writer = new QrCodeWriter();
        break;
      case CODE_39:
        writer = new Code39Writer();
        break;
      case CODE_93:
        writer = new Code93Writer();
        break;
      case CODE_128:
        writer = new Code128Writer();
        break;
      case ITF:
        writer = new ItfWriter();
        break;
      case PDF_417:
        writer = new Pdf417Writer();
        break;
      case CODABAR:
        writer = new CodabarWriter();
        break;
      case DATA_MATRIX:
        writer = new DataMatrixWriter();
        break;
      case AZTEC:
        writer = new AztecWriter();
        break;
      // A format with no case here fails with an unchecked IllegalArgumentException, not
      // WriterException, so a caller catching only WriterException will not catch it.
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    return writer.encode(contents, format, width, height, hints);
  }

}
