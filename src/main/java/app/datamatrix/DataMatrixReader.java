/*
 * Decodes a Data Matrix symbol from a binarized image with ZXing's decoder. With the PURE_BARCODE
 * hint, the module grid is sampled straight from the bounding box of the set bits, and no result
 * points are reported. Otherwise ZXing's Detector finds and samples the symbol and supplies the
 * points. The decoder output becomes a Result tagged DATA_MATRIX, with byte segments and
 * error-correction level added as metadata only when present. reset has nothing to clear.
 */
package app.datamatrix;

import androidx.appcompat.widget.m_2;

import barcode.BinaryBitmap;
import barcode.Reader;
import barcode.Result;
import barcode.ResultPoint;

import barcodecommon.BitMatrix;
import barcodecommon.DecoderResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;

import java.util.List;
import java.util.Map;

/**
 * Decodes Data Matrix codes.
 */
public final class DataMatrixReader implements Reader {

  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final Decoder decoder = new Decoder();

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException {

    DecoderResult decoderResult;
    ResultPoint[] points;
    // Only the presence of the hint key matters; its value is never read.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      // a pure barcode is sampled directly, without running the detector
      BitMatrix bits = extractPureBits(image.getBlackMatrix());
      // Decoding failures surface as ChecksumException or FormatException from the decoder and are
      // passed to the caller unchanged.
      decoderResult = decoder.decode(bits);
      points = NO_POINTS;
    } else {
      m_2 detectorResult =
          new Detector(image.getBlackMatrix()).detect();
      decoderResult = decoder.decode((BitMatrix) detectorResult.d);
      points = (ResultPoint[]) detectorResult.f;
    }
    Result result = new Result(decoderResult.text, decoderResult.rawBytes, points,
                                         BarcodeFormat.DATA_MATRIX);
    List<byte[]> byteSegments = decoderResult.byteSegments;
    // Metadata keys are added only for values the decoder actually produced.
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.ecLevel;
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
  }

  private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

    // Corners of the bounding box of set bits; a blank image yields null and is reported as not
    // found.
    int[] leftTopBlack = image.getTopLeftOnBit();
    int[] rightBottomBlack = image.getBottomRightOnBit();
    if (leftTopBlack == null || rightBottomBlack == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int moduleSize = moduleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];

    // Module counts use integer division. For example, left 10, right 49 and module size 4 give 40
    // / 4 = 10 columns, and a remainder is dropped.
    int matrixWidth = (right - left + 1) / moduleSize;
    int matrixHeight = (bottom - top + 1) / moduleSize;
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.getNotFoundInstance();
    }

    // move to the center of the first module
    int nudge = moduleSize / 2;
    // With module size 4 the nudge is 2, so columns are read at x = 12, 16, 20 and so on.
    top += nudge;
    left += nudge;

    // sample each module at its center
    BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      int iOffset = top + y * moduleSize;
      for (int x = 0; x < matrixWidth; x++) {
        // Each module's value is the single pixel at its centre, read at column then row.
        if (image.get(left + x * moduleSize, iOffset)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  // the run of set bits starting at the top-left corner is one module wide
  private static int moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
    int width = image.width;
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    // The scan walks right along the top row from the first set bit until it meets an unset one.
    // For example, a start at 10 and an unset bit at 14 give a module size of 4.
    while (x < width && image.get(x, y)) {
      x++;
    }
    // A run that reaches the image edge has no measurable end, so the symbol is rejected.
    if (x == width) {
      throw NotFoundException.getNotFoundInstance();
    }

    int moduleSize = x - leftTopBlack[0];
    if (moduleSize == 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return moduleSize;
  }

}
