/*
 * Binder stub for IPermissionSetResultCallback keeping a future of a set.
 */
package app.ui

import aidl.IPermissionSetResultCallback
import androidx.health.platform.client.proto.i1_2

class PermissionSetResultCallback(
    val future: com.google.common.util.concurrent.r_2<Set<i1_2>>
) : IPermissionSetResultCallback.Stub()
