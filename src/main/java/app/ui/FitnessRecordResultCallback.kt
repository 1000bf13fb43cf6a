/*
 * Binder stub for IFitnessRecordResultCallback that keeps the future it receives.
 */
package app.ui

import aidl.IFitnessRecordResultCallback
import androidx.health.platform.client.proto.f2_2

class FitnessRecordResultCallback(
    val future: com.google.common.util.concurrent.r_2<f2_2>
) : IFitnessRecordResultCallback.Stub()
