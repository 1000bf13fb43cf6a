/*
 * Binder stub for IDeleteResultCallback that keeps a future of Unit.
 */
package app.ui

import aidl.IDeleteResultCallback

class DeleteResultCallback(
    val future: com.google.common.util.concurrent.r_2<Unit>
) : IDeleteResultCallback.Stub()
