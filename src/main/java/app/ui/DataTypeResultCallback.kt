/*
 * Binder stub for IDataTypeResultCallback that keeps its given future.
 */
package app.ui

import aidl.IDataTypeResultCallback
import androidx.health.platform.client.proto.g2_2

class DataTypeResultCallback(
    val future: com.google.common.util.concurrent.r_2<g2_2>
) : IDataTypeResultCallback.Stub()
