/*
 * Mutable response code and debug message, printed as text by toString().
 */
package app.nutrition2;

public final class BillingResult {
   public String debugMessage;
   public int responseCode;

   @Override
   public String toString() {
      // The numeric code is turned into text before printing.
      String code = com.google.android.gms.internal.play_billing.l_2.e(this.responseCode);
      String message = this.debugMessage;
      // String.valueOf makes a null code text or message count, and print, as "null" instead of
      // throwing.
      StringBuilder builder = new StringBuilder(String.valueOf(code).length() + 46 + String.valueOf(message).length());
      builder.append("Response Code: ");
      builder.append(code);
      builder.append(", Debug Message: ");
      builder.append(message);
      return builder.toString();
   }
}
