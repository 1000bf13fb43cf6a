package app.galois;

import androidx.appcompat.widget.m_2;

/**
 * <p>
 * This class contains utility methods for performing mathematical operations
 * over
 * the Galois Fields. Operations use a given primitive polynomial in
 * calculations.
 * </p>
 *
 * <p>
 * Throughout this package, elements of GF are represented as an
 * {@code int}
 * for convenience and speed (but at the cost of memory).
 * Only the bottom \(n\) bits are used, where \(n=\lceil\log_2(\textrm{size})\rceil\) for GF(size).
 * </p>
 *
 *
 */
public final class GaloisField {

  public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
  public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1
  public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);       // x^6 + x + 1
  public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);       // x^4 + x + 1
  public static final GaloisField FIELD_256_ZERO_BASE = new GaloisField(285,256, 0);    // x^8 + x^4 + x^3 + x^2 + 1
  public static final GaloisField FIELD_256 = new GaloisField(301, 256, 1);       // x^8 + x^5 + x^3 + x^2 + 1
  public static final GaloisField FIELD_256_DEFAULT = GaloisField.FIELD_256;
  public static final GaloisField FIELD_64_DEFAULT = GaloisField.FIELD_64;

  public final int[] expTable;
  public final int[] logTable;
  public final m_2 zero;
  public final m_2 one;
  public final int size;
  public final int primitive;
  public final int generatorBase;

  /**
   * Create a representation of GF(size) using the given primitive polynomial.
   *
   * @param primitive irreducible polynomial whose coefficients are represented by
   *                  the bits of an int, where the least-significant bit represents the constant
   *                  coefficient
   * @param size      the size of the field
   * @param b         the factor b in the generator polynomial can be 0- or 1-based
   *                  (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
   */
  public GaloisField(int primitive, int size, int b) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = b;

    // Size must be a power of two, because the mask size - 1 keeps only the low bits.
    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    // Builds successive powers of alpha = 2. For FIELD_16 (primitive 19): at i = 4, x = 16, 16 ^
    // 19 = 3 and 3 & 15 = 3, so expTable[4] = 3.
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
      if (x >= size) {
        x ^= primitive;
        x &= size - 1;
      }
    }
    // Stops before size - 1 because that power wraps back to 1 and would overwrite logTable[1] =
    // 0. logTable[0] is never set, so the log of 0 must not be used.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    zero = new m_2(this, new int[] { 0 });
    one = new m_2(this, new int[] { 1 });
  }

  /**
   * Returns the monomial representing coefficient * x^degree
   */
  public m_2 buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    // Returns the shared zero rather than a row of zero coefficients.
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    // Index 0 holds the highest-degree coefficient, so the remaining entries stay 0.
    coefficients[0] = coefficient;
    return new m_2(this, coefficients);
  }

  /**
   * Invert value in the field.
   *
   * @param value the value to invert
   * @return multiplicative inverse of value in the field
   */
  public int inverse(int value) {
    if (value == 0) {
      throw new ArithmeticException();
    }
    // alpha^(size - 1 - log v) times v gives alpha^(size - 1) = 1. In GF(16), inverse(2) =
    // expTable[14].
    return expTable[size - logTable[value] - 1];
  }

  /**
   * multiply two values in this field
   *
   * @param a one value
   * @param b the other value
   * @return the product a*b in the field
   */
  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Powers of alpha repeat every size - 1 steps, and the sum of two logs can reach 2 * (size -
    // 2).
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public String toString() {
    // For example, FIELD_16 prints as "GF(0x13,16)".
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }

}
