/*
 * Binder stub for IDataSourceResultCallback that keeps the future it receives.
 */
package app.ui

import aidl.IDataSourceResultCallback

class DataSourceResultCallback(
    val future: com.google.common.util.concurrent.r_2<androidx.health.platform.client.proto.q_2>
) : IDataSourceResultCallback.Stub()
