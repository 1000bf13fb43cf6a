package app.ui

import aidl.IHealthDataService
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.RemoteException
import androidx.fragment.app.Fragment
import com.google.android.datatransport.Priority
import com.google.common.util.concurrent.r_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.jalrorex.healthydiet.fasting.DailyFastingFragment
import com.jalrorex.healthydiet.fasting.FastingModel
import com.jalrorex.healthydiet.fasting.PlanAdapter
import com.jalrorex.healthydiet.fasting.PlanDetailActivity
import cursor.MetadataCollector
import java.util.Date
import kotlin.jvm.internal.Ref
import persistence.DefaultStoredEvent
import persistence.EventStore
import persistence.StoredEvent
import remote.RemoteOperation
import runtime.EventContext
import synchronization.SynchronizationGuard
import tasks.Continuation
import tasks.Task
import upload.Uploader

/**
 * Carries two captured values for one of several callbacks; [command] picks the body
 * where more than one callback shares an interface.
 */
class TaskDispatcher(
    val context: Any?,
    val obj: Any?,
    val command: Int) : RemoteOperation, SynchronizationGuard.CriticalSection, EventStore.Function, Continuation,
    PlanAdapter.OnPlanClickListener {

    /**
     * Loads one batch for the context. Events of the context's own priority come first, then other
     * priorities fill the remaining room, then each event gets its metadata attached.
     */
    override fun apply(db: Any?): Any? {
        val store = context as EventStore
        val eventContext = obj as EventContext
        val database = db as SQLiteDatabase
        var index = 0
        val eventList = store.loadEvents(database, eventContext, store.config.loadBatchSize()) as ArrayList<StoredEvent>

        // Fill the remaining batch room with events of the other priorities.
        for (priority in Priority.values()) {
            if (priority != eventContext.getPriority()) {
                // With a batch size of 200 and 150 events already loaded, the next priority may
                // add at most 50.
                val remaining = store.config.loadBatchSize() - eventList.size
                // Once the batch is full, the remaining priorities are not queried.
                if (remaining <= 0) {
                    break
                }
                eventList.addAll(
                    store.loadEvents(database, eventContext.withPriority(priority), remaining)
                )
            }
        }
        val metadataById = HashMap<Long, Set<EventStore.Metadata>>()
        // Builds a clause such as "event_id IN (4,7,9)", with commas only between ids.
        val stringBuilder = StringBuilder("event_id IN (")
        while (index < eventList.size) {
            stringBuilder.append(eventList[index].getId())
            if (index < eventList.size - 1) {
                stringBuilder.append(',')
            }
            index++
        }
        stringBuilder.append(')')
        EventStore.tryWithCursor(
            database.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"),
                stringBuilder.toString(),
                null,
                null,
                null,
                null
            ), MetadataCollector(metadataById)
        )
        val listIterator = eventList.listIterator()
        while (listIterator.hasNext()) {
            val next = listIterator.next()
            // Events that have no metadata rows keep their original object.
            if (!metadataById.containsKey(next.getId())) {
                continue
            }
            val eventBuilder = next.getEvent().toBuilder()
            for (metadata in metadataById[next.getId()]!!) {
                eventBuilder.addMetadata(metadata.key, metadata.value)
            }
            // Replaces the element through the iterator, so batch order is kept and the list is
            // not modified behind the loop.
            listIterator.set(DefaultStoredEvent(next.getId(), next.getContext(), eventBuilder.build()))
        }
        return eventList
    }

    /**
     * Reports whether the uploader's store still holds events for this context.
     */
    override fun execute(): Any? {
        return (context as Uploader).eventStore.hasPendingEvents(obj as EventContext)
    }

    /**
     * Records the fetch outcome: success writes status -1 and the fetch time, a throttled failure
     * writes 2, and any other failure writes 1. A failed task with no exception writes nothing.
     * The task is returned unchanged.
     */
    override fun then(task: Task): Any? {
        val fetchHandler = context as com.google.firebase.remoteconfig.internal.a_2
        val fetchTime = obj as Date
        if (task.isSuccessful()) {
            val metadataClient = fetchHandler.g
            synchronized(metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val exception = task.getException()
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    val metadataClient = fetchHandler.g
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadataClient = fetchHandler.g
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }

    /**
     * Command 0 sends readDataSource; any other command sends updateData.
     */
    @Throws(RemoteException::class)
    override fun run(service: Any?, resultFuture: r_2<Any?>) {
        if (command == 0) {
            val client = context as HealthServiceClient
            val request = obj as androidx.health.platform.client.request.g_2
            val dataService = service as IHealthDataService
            val requestContext = client.requestContext()
            dataService.readDataSource(
                requestContext,
                request,
                DataSourceResultCallback(resultFuture as r_2<androidx.health.platform.client.proto.q_2>)
            )
        } else {
            val client = context as HealthServiceClient
            val request = obj as androidx.health.platform.client.request.k_2
            val dataService = service as IHealthDataService
            val requestContext = client.requestContext()
            dataService.updateData(
                requestContext,
                request,
                CompletionCallback(resultFuture)
            )
        }
    }

    override fun onPlanClick(pos: Int) {
        val plans = context as Ref.ObjectRef<*>
        val fragment: Fragment = obj as DailyFastingFragment
        // Plans are keyed by position as a decimal string, so position 3 is looked up as "3". A
        // missing key puts a null extra.
        val model = (plans.element as HashMap<*, *>)[pos.toString()] as FastingModel?
        val intent = Intent(fragment.o0(), PlanDetailActivity::class.java)
        intent.putExtra("fastingmodel", model)
        fragment.B0(intent, null)
    }
}
