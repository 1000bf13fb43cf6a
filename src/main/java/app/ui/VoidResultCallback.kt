package app.ui

import aidl.IVoidResultCallback

/**
 * Binder stub for IVoidResultCallback that keeps a future of Unit.
 */
class VoidResultCallback(
    val future: com.google.common.util.concurrent.r_2<Unit>
) : IVoidResultCallback.Stub()
