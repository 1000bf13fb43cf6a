package app.ui

import aidl.IHealthDataService
import android.os.Bundle
import android.os.RemoteException
import androidx.fragment.app.Fragment
import androidx.fragment.app.y
import androidx.health.platform.client.proto.e2_2
import androidx.health.platform.client.proto.f2_2
import androidx.health.platform.client.proto.i2_2
import androidx.health.platform.client.proto.o1_2
import androidx.health.platform.client.proto.t1_2
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.common.util.concurrent.r_2
import com.google.firebase.crashlytics.internal.common.x_2
import com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment
import com.jalrorex.healthydiet.adapters.ChoiceAdapter
import com.jalrorex.healthydiet.adapters.MeasurementTimelineAdapter
import com.jalrorex.healthydiet.adapters.TextChoiceAdapter
import com.jalrorex.healthydiet.fasting.AllTipsActivity
import com.jalrorex.healthydiet.fasting.FastingHomeFragment
import com.jalrorex.healthydiet.fasting.InfoAdapter
import com.jalrorex.healthydiet.fasting.InfoBottomSheetFragment
import com.jalrorex.healthydiet.model.InfoModal
import kotlin.jvm.internal.Ref
import measurement.BodyMeasurement
import remote.RemoteOperation
import runtime.EventContext
import synchronization.SynchronizationGuard
import tasks.TaskCompletionSource
import transport.ScheduleCallback
import upload.Uploader

/**
 * Carries two captured values for one of several callbacks; [command] picks the body
 * where more than one callback shares an interface.
 */
class ClickDispatcher(
    val context: Any?,
    val obj: Any?,
    val command: Int
) : RemoteOperation, SynchronizationGuard.CriticalSection, ScheduleCallback, MeasurementTimelineAdapter.OnItemDeleteListener,
    ChoiceAdapter.OnChoiceListener, TextChoiceAdapter.InfoListener, InfoAdapter.InfoListener {

    /**
     * Fails the completion source with the exception if one is given; otherwise completes it with
     * the report.
     */
    override fun onSchedule(p0: Exception?) {
        val completionSource = context as TaskCompletionSource
        val report = obj as x_2
        if (p0 != null) {
            completionSource.setException(p0)
        } else {
            completionSource.setResult(report)
        }
    }

    override fun execute(): Any? {
        // Command 3 loads a batch. Any other command records each count as dropped for its log
        // source with INVALID_PAYLOD and returns null.
        return if (command == 3) {
            (context as Uploader).eventStore.loadBatch(obj as EventContext)
        } else {
            val uploader = context as Uploader
            val droppedCounts = obj as Map<String, Int>
            for (entry in droppedCounts.entries) {
                val logSource = entry.key
                val count = entry.value
                uploader.droppedEventCounter.recordDropped(count, LogEventDropped.Reason.INVALID_PAYLOD, logSource)
            }
            null
        }
    }

    @Throws(RemoteException::class)
    override fun run(service: Any?, resultFuture: r_2<Any?>) {
        // Command 0 aggregates, 1 reads records, and any other command reads fitness records.
        if (command == 0) {
            val client = context as HealthServiceClient
            val request = obj as o1_2
            val dataService = service as IHealthDataService
            val requestContext = client.requestContext()
            // The raw o1_2 is wrapped in the request type that aggregateData takes.
            val aggregateRequest = androidx.health.platform.client.request.a_2(request)
            dataService.aggregateData(
                requestContext,
                aggregateRequest,
                ProtoResultCallback(resultFuture as r_2<e2_2>)
            )
        } else if (command == 1) {
            val client = context as HealthServiceClient
            val request = obj as androidx.health.platform.client.request.f_2
            val dataService = service as IHealthDataService
            val requestContext = client.requestContext()
            dataService.readRecords(
                requestContext,
                request,
                ReadRecordsResultCallback(resultFuture as r_2<i2_2>)
            )
        } else {
            val client = context as HealthServiceClient
            val request = obj as t1_2
            val dataService = service as IHealthDataService
            val requestContext = client.requestContext()
            val recordsRequest = androidx.health.platform.client.request.d_2(request)
            dataService.readFitnessRecords(
                requestContext,
                recordsRequest,
                FitnessRecordResultCallback(resultFuture as r_2<f2_2>)
            )
        }
    }

    override fun onItemDelete(position: Int) {
        val fragment = context as NewBodyMeasurementFragment
        val measurements = obj as Ref.ObjectRef<*>
        // The position must lie inside the list, and a null list throws at !!.
        val measurement = (measurements.element!! as ArrayList<*>)[position]
        fragment.deleteFromDb(measurement as BodyMeasurement)
    }

    override fun onChoiceClick(position: Int) {
        // Command 8 reads a plain map from AllTipsActivity; other commands read a map held in an
        // ObjectRef.
        when (command) {
            8 -> {
                val infoMap = context as HashMap<*, *>
                val activityCompat: androidx.fragment.app.o_2 = obj as AllTipsActivity
                // Keys are positions as decimal strings, for example "2". A missing entry shows
                // nothing.
                val itemList = infoMap[position.toString()] as InfoModal?
                if (itemList != null) {
                    val args = Bundle()
                    args.putSerializable("info_modal", itemList)
                    val bottomSheetFragment = InfoBottomSheetFragment()
                    bottomSheetFragment.v0(args)
                    bottomSheetFragment.G0(activityCompat.J(), "")
                }
            }
            else -> {
                val infoMap = context as Ref.ObjectRef<*>
                val fragment: Fragment = obj as FastingHomeFragment
                val fastingModel = (infoMap.element as HashMap<*, *>)[position.toString()] as InfoModal?
                if (fragment.O()) {
                    // When O() returns true, a position without an entry throws here.
                    val modal = fastingModel!!
                    val args = Bundle()
                    args.putSerializable("info_modal", modal)
                    val bottomSheetFragment = InfoBottomSheetFragment()
                    bottomSheetFragment.v0(args)
                    // Nothing is shown when D is null.
                    val fragmentManager: y = fragment.D ?: return
                    bottomSheetFragment.G0(fragmentManager, "")
                }
            }
        }
    }
}
