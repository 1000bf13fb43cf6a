/*
 * Binder stub for IUnitResultCallback that keeps a future of Unit.
 */
package app.ui

import aidl.IUnitResultCallback

class UnitResultCallback(
    val future: com.google.common.util.concurrent.r_2<Unit>
) : IUnitResultCallback.Stub()
