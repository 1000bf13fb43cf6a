/*
 * Binder stub for IProtoResultCallback that keeps the future it receives.
 */
package app.ui

import aidl.IProtoResultCallback
import androidx.health.platform.client.proto.e2_2

class ProtoResultCallback(
    val future: com.google.common.util.concurrent.r_2<e2_2>
) : IProtoResultCallback.Stub()
