package app.ui

import aidl.IHealthDataService
import android.database.sqlite.SQLiteDatabase
import android.os.RemoteException
import android.widget.TextView
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.i1_2
import app.diet.WeightPickerFragment
import app.firestore.local.LocalStore
import assertion.Assert
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.google.common.util.concurrent.r_2
import com.google.firebase.firestore.model.MutableDocument
import com.google.protobuf.ByteString
import com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment
import inject.Deferred
import inject.Provider
import kotlin.jvm.internal.Ref
import measurement.BodyMeasurement
import mutation.MutationBatch
import mutation.MutationResult
import persistence.CursorFunctions
import persistence.EventStore
import remote.RemoteOperation
import runtime.EventContext
import supplier.Supplier
import write.MutationBatchResult

/**
 * Carries two captured values for one of several callbacks; [command] picks the body
 * where more than one callback shares an interface.
 */
class RequestDispatcher(
    val context: Any?,
    val obj: Any?,
    val command: Int) : RemoteOperation, EventStore.Function, Deferred.Handler, Supplier, rx.functions.b_2,
    SegmentedButtonGroup.b_2 {

    /**
     * Passes the nullable result on to the fragment's delete handling.
     */
    override fun call(result: Any?) {
        NewBodyMeasurementFragment.deleteMeasurement((context as NewBodyMeasurementFragment), (obj as BodyMeasurement), (result as Int?))
    }

    override fun a(position: Int) {
        val fragment = context as WeightPickerFragment
        val unitLabel = obj as Ref.ObjectRef<*>
        // Position 0 selects kilograms; every other position selects pounds.
        if (position == 0) {
            fragment.isKilograms = true
            (unitLabel.element as TextView).text = "KG"
        } else {
            fragment.isKilograms = false
            (unitLabel.element as TextView).text = "LBS"
        }
    }

    /**
     * Runs the first handler and then the second. If the first throws, the second does not run.
     */
    override fun handle(provider: Provider) {
        val first = context as Deferred.Handler
        val second = obj as Deferred.Handler
        first.handle(provider)
        second.handle(provider)
    }

    /**
     * Command 0 inserts data, 1 asks for granted permissions, and any other command deletes data.
     */
    @Throws(RemoteException::class)
    override fun run(service: Any?, resultFuture: r_2<Any?>) {
        if (command == 0) {
            val client = context as HealthServiceClient
            val request = obj as androidx.health.platform.client.request.k_2
            val dataService = service as IHealthDataService
            val requestContext = client.requestContext()
            dataService.insertData(requestContext, request, StringListResultCallback(resultFuture as r_2<List<String>>))
        } else if (command == 1) {
            val client = context as HealthServiceClient
            val permissions = obj as Set<i1_2>
            val dataService = service as IHealthDataService
            val requestContext = client.requestContext()
            // Each i1_2 is wrapped in Permission before crossing the service boundary. List order
            // follows the set's iteration.
            val permissionList = permissions.map { Permission(it) }.toList()
            dataService.getGrantedPermissions(
                requestContext,
                permissionList,
                PermissionSetResultCallback(resultFuture as r_2<Set<i1_2>>)
            )
        } else {
            val client = context as HealthServiceClient
            val request = obj as androidx.health.platform.client.request.c_2
            val dataService = service as IHealthDataService
            val requestContext = client.requestContext()
            dataService.deleteData(requestContext, request, UnitResultCallback(resultFuture as r_2<Unit>))
        }
    }

    /**
     * Acknowledges a written batch. Results are applied only to cached documents older than the
     * acknowledged version. The batch is then removed and views are recomputed for its keys.
     */
    override fun get(): Any? {
        val localStore = context as LocalStore
        val batchResult = obj as MutationBatchResult
        val batch = batchResult.batch as MutationBatch
        localStore.mutationQueue.acknowledgeBatch(batch, batchResult.streamToken as ByteString)
        val acknowledgedBatch = batchResult.batch as MutationBatch
        for (key in acknowledgedBatch.getKeys() as HashSet<com.google.firebase.firestore.model.e_2>) {
            val document: MutableDocument = localStore.remoteDocuments.get(key)
            val ackVersion = (batchResult.docVersions as com.google.firebase.database.collection.b_2)
                .g(key) as com.google.firebase.firestore.model.k_2?
            Assert.hardAssert(ackVersion != null, "docVersions should contain every doc in the write.")
            // Documents whose f is already at or past the acknowledged version are left untouched.
            if (document.f.compareTo(ackVersion) < 0) {
                val size = acknowledgedBatch.mutations.size
                val results = batchResult.mutationResults as List<*>
                // Mutations and results pair by index, so both lists must have the same length.
                Assert.hardAssert(
                    results.size == size, "Mismatch between mutations length (%d) and results length (%d)", size,
                    results.size
                )
                for (i in 0 until size) {
                    val mutation = acknowledgedBatch.mutations[i]
                    // Only mutations for this document's key apply, in batch order.
                    if (mutation.key == document.c) {
                        mutation.applyToRemoteDocument(document, results[i] as MutationResult)
                    }
                }
                if (document.n()) {
                    localStore.remoteDocuments.add(document, batchResult.commitVersion as com.google.firebase.firestore.model.k_2)
                }
            }
        }
        // Removal comes after the results are applied.
        localStore.mutationQueue.removeBatch(acknowledgedBatch)
        localStore.mutationQueue.performConsistencyCheck()
        val documentsView = localStore.localDocuments
        val keys = batch.getKeys()
        return documentsView.computeViews(documentsView.documentCache.getAll(keys))
    }

    /**
     * Returns false when the context has no id. Otherwise it returns whether at least one event
     * row exists for it, and LIMIT 1 stops at the first match.
     */
    override fun apply(db: Any?): Any? {
        val context = (context as EventStore)
        val obj = this.obj as EventContext
        val database = db as SQLiteDatabase
        val l = context.getContextId(database, obj)
        return if (l == null) {
            false
        } else {
            val c = context.getDatabase().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(l.toString()))
            EventStore.tryWithCursor(c, CursorFunctions.HAS_ROWS) as Boolean
        }
    }
}
