/*
 * Binder stub for IReadRecordsResultCallback that keeps the future it receives.
 */
package app.ui

import aidl.IReadRecordsResultCallback
import androidx.health.platform.client.proto.i2_2

class ReadRecordsResultCallback(
    val future: com.google.common.util.concurrent.r_2<i2_2>
) : IReadRecordsResultCallback.Stub()
