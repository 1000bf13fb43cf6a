// Stand-in for the device's Health Connect service behind android.health.connect.HealthConnectManager
// (what the served androidx.health.connect client 1.1.0 uses from API 34), a Robolectric shadow named in
// src/test/resources/robolectric.properties. It keeps the records written to it for the run (one store
// for the whole host, emptied between tests) and answers the manager calls the client makes for the
// app: insertRecords (each record gets an id and the writing app's package as its data origin),
// readRecords by time range (records whose start lies in [start, end), oldest first, optional origin
// filter), and aggregateGroupByDuration of the steps total (each record's count shared over the
// buckets by time overlap, all origins summed; buckets with no steps are left out). Reading needs the
// type's read permission and writing its write permission, granted to the calling package as runtime
// permissions of the host's package manager (what the client's getGrantedPermissions reads);
// otherwise the call fails with a security error as on a device. Not the product's code.
package stubhealthconnect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.health.connect.AggregateRecordsGroupedByDurationResponse;
import android.health.connect.AggregateRecordsRequest;
import android.health.connect.AggregateResult;
import android.health.connect.HealthConnectException;
import android.health.connect.HealthConnectManager;
import android.health.connect.HealthPermissions;
import android.health.connect.InsertRecordsResponse;
import android.health.connect.ReadRecordsRequest;
import android.health.connect.ReadRecordsRequestUsingFilters;
import android.health.connect.ReadRecordsResponse;
import android.health.connect.TimeInstantRangeFilter;
import android.health.connect.datatypes.AggregationType;
import android.health.connect.datatypes.Record;
import android.health.connect.datatypes.StepsRecord;
import android.health.connect.internal.datatypes.InstantRecordInternal;
import android.health.connect.internal.datatypes.IntervalRecordInternal;
import android.health.connect.internal.datatypes.RecordInternal;
import android.health.connect.internal.datatypes.StepsRecordInternal;
import android.health.connect.internal.datatypes.utils.AggregationTypeIdMapper;
import android.health.connect.internal.datatypes.utils.RecordMapper;
import android.health.connect.internal.datatypes.utils.RecordTypePermissionCategoryMapper;
import android.os.OutcomeReceiver;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = HealthConnectManager.class, minSdk = 34)
public class ShadowHealthConnectManager {

    private static final List<RecordInternal<?>> STORE = new ArrayList<>();

    @RealObject private HealthConnectManager realManager;

    @Resetter
    public static void reset() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    @Implementation
    protected void insertRecords(List<Record> records, Executor executor,
            OutcomeReceiver<InsertRecordsResponse, HealthConnectException> callback) {
        List<Record> inserted = new ArrayList<>();
        for (Record record : records) {
            if (!granted(HealthPermissions.getHealthWritePermission(category(record.getClass())))) {
                fail(executor, callback, record.getClass());
                return;
            }
        }
        synchronized (STORE) {
            for (Record record : records) {
                RecordInternal<?> row = record.toRecordInternal();
                row.setUuid(UUID.randomUUID());
                row.setPackageName(context().getPackageName());
                row.setLastModifiedTime(System.currentTimeMillis());
                STORE.add(row);
                inserted.add(row.toExternalRecord());
            }
        }
        executor.execute(() -> callback.onResult(new InsertRecordsResponse(inserted)));
    }

    @Implementation
    protected <T extends Record> void readRecords(ReadRecordsRequest<T> request, Executor executor,
            OutcomeReceiver<ReadRecordsResponse<T>, HealthConnectException> callback) {
        if (!granted(HealthPermissions.getHealthReadPermission(category(request.getRecordType())))) {
            fail(executor, callback, request.getRecordType());
            return;
        }
        // Only filter requests are handled here; the platform also accepts
        // ReadRecordsRequestUsingIds, which this cast rejects with a ClassCastException.
        ReadRecordsRequestUsingFilters<T> filters = (ReadRecordsRequestUsingFilters<T>) request;
        // Only an instant range is read; the platform also accepts a LocalTimeRangeFilter, which
        // this cast rejects.
        TimeInstantRangeFilter range = (TimeInstantRangeFilter) filters.getTimeRangeFilter();
        List<String> origins = new ArrayList<>();
        filters.getDataOrigins().forEach(origin -> origins.add(origin.getPackageName()));
        List<RecordInternal<?>> rows = new ArrayList<>();
        synchronized (STORE) {
            for (RecordInternal<?> row : STORE) {
                Instant at = Instant.ofEpochMilli(startMillis(row));
                if (request.getRecordType().isInstance(row.toExternalRecord())
                        && (origins.isEmpty() || origins.contains(row.getPackageName()))
                        && (range.getStartTime() == null || !at.isBefore(range.getStartTime()))
                        && (range.getEndTime() == null || at.isBefore(range.getEndTime()))) {
                    rows.add(row);
                }
            }
        }
        Comparator<RecordInternal<?>> byStart = Comparator.comparingLong(ShadowHealthConnectManager::startMillis);
        rows.sort(filters.isAscending() ? byStart : byStart.reversed());
        List<T> records = new ArrayList<>();
        for (RecordInternal<?> row : rows) {
            records.add(request.getRecordType().cast(row.toExternalRecord()));
        }
        // All matching rows come back in one response whatever page size was asked for, and the
        // next page token is always -1; the platform pages the results by the request's page size.
        executor.execute(() -> callback.onResult(new ReadRecordsResponse<>(records, -1)));
    }

    @Implementation
    protected <T> void aggregateGroupByDuration(AggregateRecordsRequest<T> request, Duration duration,
            Executor executor,
            OutcomeReceiver<List<AggregateRecordsGroupedByDurationResponse<T>>, HealthConnectException> callback) {
        for (AggregationType<T> type : request.getAggregationTypes()) {
            // The platform aggregates many record types; this stub answers only the steps total
            // and reports unsupported operation for any other type.
            if (!type.equals(StepsRecord.STEPS_COUNT_TOTAL)) {
                executor.execute(() -> callback.onError(new HealthConnectException(
                        HealthConnectException.ERROR_UNSUPPORTED_OPERATION, "the stand-in aggregates the steps total only")));
                return;
            }
        }
        if (!granted(HealthPermissions.getHealthReadPermission(category(StepsRecord.class)))) {
            fail(executor, callback, StepsRecord.class);
            return;
        }
        TimeInstantRangeFilter range = (TimeInstantRangeFilter) request.getTimeRangeFilter();
        List<String> origins = new ArrayList<>();
        request.getDataOriginsFilters().forEach(origin -> origins.add(origin.getPackageName()));
        List<AggregateRecordsGroupedByDurationResponse<T>> buckets = new ArrayList<>();
        for (Instant from = range.getStartTime(); from.isBefore(range.getEndTime()); from = from.plus(duration)) {
            Instant to = from.plus(duration).isBefore(range.getEndTime()) ? from.plus(duration) : range.getEndTime();
            double steps = 0;
            TreeSet<String> packages = new TreeSet<>();
            ZoneOffset offset = null;
            synchronized (STORE) {
                for (RecordInternal<?> row : STORE) {
                    if (!(row instanceof StepsRecordInternal)
                            || !(origins.isEmpty() || origins.contains(row.getPackageName()))) {
                        continue;
                    }
                    StepsRecordInternal record = (StepsRecordInternal) row;
                    long start = record.getStartTimeInMillis();
                    long end = record.getEndTimeInMillis();
                    long overlap = Math.min(end, to.toEpochMilli()) - Math.max(start, from.toEpochMilli());
                    boolean within = start >= from.toEpochMilli() && start < to.toEpochMilli();
                    if (end > start ? overlap > 0 : within) {
                        steps += end > start ? record.getCount() * (double) overlap / (end - start) : record.getCount();
                        packages.add(record.getPackageName());
                        if (offset == null) {
                            offset = ZoneOffset.ofTotalSeconds(record.getStartZoneOffsetInSeconds());
                        }
                    }
                }
            }
            if (!packages.isEmpty()) {
                AggregateResult<Long> total = new AggregateResult<>(Math.round(steps));
                total.setZoneOffset(offset);
                total.setDataOrigins(new ArrayList<>(packages));
                buckets.add(new AggregateRecordsGroupedByDurationResponse<>(from, to,
                        Map.<Integer, AggregateResult<?>>of(AggregationTypeIdMapper.getInstance().getIdFor(StepsRecord.STEPS_COUNT_TOTAL), total)));
            }
        }
        executor.execute(() -> callback.onResult(buckets));
    }

    private static long startMillis(RecordInternal<?> row) {
        return row instanceof IntervalRecordInternal
                ? ((IntervalRecordInternal<?>) row).getStartTimeInMillis()
                : ((InstantRecordInternal<?>) row).getTimeInMillis();
    }

    private static int category(Class<? extends Record> type) {
        return RecordTypePermissionCategoryMapper.getHealthPermissionCategoryForRecordType(
                RecordMapper.getInstance().getRecordType(type));
    }

    private Context context() {
        return ReflectionHelpers.getField(realManager, "mContext");
    }

    /** A runtime permission the host's package manager holds as granted for the calling package. */
    private boolean granted(String permission) {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            int index = info.requestedPermissions == null ? -1 : Arrays.asList(info.requestedPermissions).indexOf(permission);
            return index >= 0 && (info.requestedPermissionsFlags[index] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static <R> void fail(Executor executor, OutcomeReceiver<R, HealthConnectException> callback, Class<?> type) {
        executor.execute(() -> callback.onError(new HealthConnectException(HealthConnectException.ERROR_SECURITY,
                "Caller doesn't have the permission to access " + type.getSimpleName())));
    }
}
