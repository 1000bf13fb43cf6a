/*
 * Binder stub for IStringListResultCallback that keeps a future of strings.
 */
package app.ui

import aidl.IStringListResultCallback

class StringListResultCallback(
    val future: com.google.common.util.concurrent.r_2<List<String>>
) : IStringListResultCallback.Stub()
