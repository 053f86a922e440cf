package com.qualcomm.qti.qesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IHwBinder;
import android.os.RemoteException;

import com.qualcomm.qti.qesdk.Dcf.DcfEnums;
import com.qualcomm.qti.qesdk.Dcf.DcfManager;
import com.qualcomm.qti.qesdk.Location.GTPApis;
import com.qualcomm.qti.qesdk.Location.GTPEnums;
import com.qualcomm.qti.qesdk.Location.GTPManager;
import com.qualcomm.qti.qesdk.Location.PP_RTKEnums;
import com.qualcomm.qti.qesdk.Location.PP_RTKManager;
import com.qualcomm.qti.qesdk.Location.PP_eDGNSSEnums;
import com.qualcomm.qti.qesdk.Location.PP_eDGNSSManager;
import com.qualcomm.qti.qesdk.Modem.DataPathPriorityEnums;
import com.qualcomm.qti.qesdk.Modem.DataPathPriorityManager;
import com.qualcomm.qti.qesdk.Modem.LinkCapacityEstimateEnums;
import com.qualcomm.qti.qesdk.Modem.LinkCapacityEstimateManager;
import com.qualcomm.qti.qesdk.Modem.LinkLatencyEnums;
import com.qualcomm.qti.qesdk.Modem.LinkLatencyManager;
import com.qualcomm.qti.qesdk.Performance.QAPEManager;
import com.qualcomm.qti.qesdk.Performance.QAPE_enhancedManager;
import com.qualcomm.qti.qesdk.PerformanceInt.QAPE_restrictedManager;
import com.qualcomm.qti.qesdk.QSH.SensorsApis;
import com.qualcomm.qti.qesdk.QSH.SensorsManager;
import com.qualcomm.qti.qesdkIntf.IQesdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qesdhal.IQesdkHal;
import qesdhal.QesdkEventCallback;
import qesdtask.QesdkSessionResult;
import qesdtask.QesdkTaskCallback;

/**
 * The vendor SDK on its HAL path. The HAL stand-in refuses every licence, so the session tests
 * begin behind that check: init is refused, then the test puts the SDK into the state an accepted
 * session leaves (a session id and a capability table of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class QesdkTest {
    /**
     * The session id that open() installs and that every checked request must carry.
     */
    private static final int SID = 7;
    /**
     * The type name table() gives each callback slot in a function's argument list.
     */
    private static final String CB = "callback";

    private Qesdk qesdk;
    private Hal hal;
    /**
     * Callbacks may run off the test thread, so reports go through a blocking queue that next()
     * waits on.
     */
    private final BlockingQueue<Object[]> reports = new LinkedBlockingQueue<>();

    /** The stand-in HAL, keeping the requests it is sent; with failStatus set it answers that. */
    private static final class Hal extends IQesdkHal {
        /**
         * Copy-on-write because sendTask may be called from the SDK's task threads while the test
         * reads the list.
         */
        final List<JSONObject> requests = new CopyOnWriteArrayList<>();
        /**
         * The session-level callback kept from openSession; replies are pushed through it, not
         * through the per-task callback argument.
         */
        QesdkTaskCallback task;
        /**
         * Zero means answer normally via the base class; any other value is sent back as the reply
         * status.
         */
        int failStatus;
        /** When set, the HAL dies on the next task instead of answering it. */
        IHwBinder.DeathRecipient dies;

        @Override
        public QesdkSessionResult openSession(String license, QesdkEventCallback eventCallback,
                QesdkTaskCallback taskCallback) throws RemoteException {
            // Stored before delegating, so deviceReports() and failing replies can answer later
            // through the same callback.
            task = taskCallback;
            return super.openSession(license, eventCallback, taskCallback);
        }

        @Override
        public void sendTask(int sessionId, String request, QesdkTaskCallback callback)
                throws RemoteException {
            if (dies != null) {
                // Fires the SDK's own death recipient and leaves the task unanswered, so the
                // waiting call has to see the HAL as gone.
                dies.serviceDied(0);
                return;
            }
            try {
                JSONObject task = new JSONObject(request);
                requests.add(task);
                // The failure reply is keyed by the request's transac_id, as every reply in this
                // test is, with return 0 and no outputs.
                if (failStatus != 0) {
                    this.task.onTask(sessionId, new JSONObject().put("transac_id",
                            task.getInt("transac_id")).put("status", failStatus).put("return", 0)
                            .toString());
                    return;
                }
            } catch (JSONException e) {
                // Requests must be valid JSON; a parse failure fails the test outright.
                throw new AssertionError(e);
            }
            super.sendTask(sessionId, request, callback);
        }
    }

    @Before
    public void setUp() throws Exception {
        // createInstance hands back one shared instance (the first test checks this), so the
        // session state open() sets is cleaned up in tearDown.
        qesdk = (Qesdk) IQesdk.createInstance(RuntimeEnvironment.getApplication());
        hal = new Hal();
        setStatic("halSvc", hal);
    }

    @After
    public void tearDown() {
        // Deinit runs only when a session exists, since deinit without one returns -2 and a HAL
        // death can already have reset the id to -1.
        if (qesdk.getSessionId() != -1) {
            qesdk.deinit();
        }
    }

    @Test
    public void createInstanceTakesTheHalPathWhoseLicenceCheckRefuses() throws Exception {
        assertSame(qesdk, IQesdk.createInstance(RuntimeEnvironment.getApplication()));
        GTPManager gtp = new GTPManager(qesdk);
        assertEquals(-2, gtp.init("licence text", null));
        // No licence handed in and no assets/license/license.qti shipped.
        assertEquals(-1, gtp.init(null, null));
        assertEquals(-1, qesdk.getSessionId());
        // With no session, the consent call returns null and nothing reaches the HAL.
        assertNull(gtp.setUserConsent(true));
        assertTrue(hal.requests.isEmpty());
    }

    @Test
    public void supportedApisListTheTableAndDeinitClosesTheSession() throws Exception {
        open();
        assertEquals(SID, qesdk.getSessionId());
        // Both sides go through a JSONObject round trip of the same table, so they share one
        // serialisation.
        assertEquals(new JSONObject(table()).toString(), qesdk.getSupportedApis());
        // Any manager's deinit closes the shared session; the sensors one returns 0 here.
        assertEquals(0, new SensorsManager(qesdk).deinit());
        assertEquals(-1, qesdk.getSessionId());
        assertNull(qesdk.getSupportedApis());
    }

    @Test
    public void gtpRequestsLocationsAndUnpacksReports() throws Exception {
        open();
        // The manager reports success once the task is accepted; the location itself arrives later
        // through the callback.
        assertEquals(GTPEnums.LocationStatus.GTP_LOCATION_STATUS_SUCCESS, new GTPManager(qesdk)
                .requestNetworkLocationUpdates(1000L, l -> report(l.latitude, l.longitude)));
        JSONObject req = request("0x18", 2643, "requestNetworkLocationUpdates",
                "[{'id':0,'type':'int64','value':1000}]");
        // Struct members 2 and 3 are read back as latitude and longitude.
        deviceReports(req, "[{'id':0,'type':'struct','members':[{'id':2,'type':'double',"
                + "'value':37.42},{'id':3,'type':'double','value':-122.08}]}]");
        assertArrayEquals(new Object[] {37.42, -122.08}, next());
    }

    @Test
    public void ppRtkRequestsPreciseLocationsAndUnpacksReports() throws Exception {
        open();
        assertEquals(PP_RTKEnums.LocationStatus.RTK_LOCATION_STATUS_SUCCESS,
                new PP_RTKManager(qesdk).requestPreciseLocationUpdates(200L,
                        l -> report(l.latitude, l.locationQuality)));
        JSONObject req = request("0x18", 2642, "requestPreciseLocationUpdates",
                "[{'id':0,'type':'int64','value':200}]");
        // Member 13 with value 4 is expected to map to RTK_LOCATION_QUALITY_FIXED.
        deviceReports(req, "[{'id':0,'type':'struct','members':[{'id':2,'type':'double',"
                + "'value':48.1},{'id':13,'type':'int32','value':4}]}]");
        assertArrayEquals(new Object[] {48.1,
                PP_RTKEnums.LocationQuality.RTK_LOCATION_QUALITY_FIXED}, next());
    }

    @Test
    public void ppEdgnssRequestsPreciseLocationsAndUnpacksReports() throws Exception {
        open();
        assertEquals(PP_eDGNSSEnums.LocationStatus.EDGNSS_LOCATION_STATUS_SUCCESS,
                new PP_eDGNSSManager(qesdk).requestPreciseLocationUpdates(500L,
                        l -> report(l.longitude, l.accuracy, l.locationQuality)));
        JSONObject req = request("0x18", 2641, "requestPreciseLocationUpdates",
                "[{'id':0,'type':'int64','value':500}]");
        // Here member 3 is longitude, member 7 is a float accuracy that stays a float (2.5f), and
        // member 13 with value 2 maps to EDGNSS_LOCATION_QUALITY_DGNSS.
        deviceReports(req, "[{'id':0,'type':'struct','members':[{'id':3,'type':'double',"
                + "'value':11.5},{'id':7,'type':'float','value':2.5},"
                + "{'id':13,'type':'int32','value':2}]}]");
        assertArrayEquals(new Object[] {11.5, 2.5f,
                PP_eDGNSSEnums.LocationQuality.EDGNSS_LOCATION_QUALITY_DGNSS}, next());
    }

    @Test
    public void dcfRegistersClientAndUnpacksRegistrationReports() throws Exception {
        open();
        assertEquals(0, new DcfManager(qesdk).registerClient(42L, (t, s, i) -> report(t, s, i)));
        JSONObject req = request("0x0F", 2621, "registerClient",
                "[{'id':0,'type':'uint64','value':42}]");
        // int64 outputs arrive as Long (99L, 5L), and enum 1 maps to
        // CLIENTREGISTRATIONSTATUS_ERROR.
        deviceReports(req, "[{'id':0,'type':'int64','value':99},{'id':1,'type':'enum','value':1},"
                + "{'id':2,'type':'int64','value':5}]");
        assertArrayEquals(new Object[] {99L,
                DcfEnums.ClientRegistrationStatus.CLIENTREGISTRATIONSTATUS_ERROR, 5L}, next());
    }

    @Test
    public void dataPathPriorityAddsFlowAndUnpacksFlowStatus() throws Exception {
        open();
        assertEquals(0, new DataPathPriorityManager(qesdk).addFlow(
                DataPathPriorityEnums.directionEnum.BOTH, "10.0.0.1", 5000, "10.0.0.2", 443,
                DataPathPriorityEnums.protocolEnum.UDP_FLOW,
                DataPathPriorityEnums.appTypeEnum.APP_GAMING, 30000L, 60,
                (f, s, a) -> report(f, s, a)));
        // Enums go out as numbers (BOTH as 2, UDP_FLOW as 1, APP_GAMING as 3), ports as uint16,
        // 30000 as uint32 and 60 as int32, each with its position as id.
        JSONObject req = request("0x0B", 2504, "addFlow", "[{'id':0,'type':'enum','value':2},"
                + "{'id':1,'type':'string','value':'10.0.0.1'},{'id':2,'type':'uint16','value':5000},"
                + "{'id':3,'type':'string','value':'10.0.0.2'},{'id':4,'type':'uint16','value':443},"
                + "{'id':5,'type':'enum','value':1},{'id':6,'type':'enum','value':3},"
                + "{'id':7,'type':'uint32','value':30000},{'id':8,'type':'int32','value':60}]");
        // Flow status enum 1 comes back as FLOW_ACTIVE.
        deviceReports(req, "[{'id':0,'type':'int64','value':7},{'id':1,'type':'enum','value':1},"
                + "{'id':2,'type':'string','value':'10.0.0.2'}]");
        assertArrayEquals(new Object[] {7L, DataPathPriorityEnums.flowStatusEnum.FLOW_ACTIVE,
                "10.0.0.2"}, next());
    }

    @Test
    public void linkCapacityEstimateSetsCriteriaWithVectorsAndUnpacksResult() throws Exception {
        open();
        assertEquals(0, new LinkCapacityEstimateManager(qesdk).setReportingCriteria(1000L,
                new ArrayList<>(Arrays.asList(1L, 2L)), new ArrayList<>(Arrays.asList(5L)),
                LinkCapacityEstimateEnums.accessNetworkType.LTE, 500L, (ok, n) -> report(ok, n)));
        // Each vector argument carries its table name and the element type taken from the
        // subsystem's vectors list; LTE goes out as enum 2.
        JSONObject req = request("0x0B", 2503, "setReportingCriteria",
                "[{'id':0,'type':'int64','value':1000},{'id':1,'type':'vector','value':[1,2],"
                + "'vec_name':'subsIds','vec_type':'uint64'},{'id':2,'type':'vector','value':[5],"
                + "'vec_name':'carriers','vec_type':'uint64'},{'id':3,'type':'enum','value':2},"
                + "{'id':4,'type':'int64','value':500}]");
        deviceReports(req, "[{'id':0,'type':'boolean','value':true},"
                + "{'id':1,'type':'string','value':'310260'}]");
        assertArrayEquals(new Object[] {true, "310260"}, next());
    }

    @Test
    public void linkLatencySetsLevelAndUnpacksEffectiveLevels() throws Exception {
        open();
        assertEquals(0, new LinkLatencyManager(qesdk).setLevel(LinkLatencyEnums.slotId.SLOT_SECOND,
                LinkLatencyEnums.level.L3, LinkLatencyEnums.level.L4, true, (g, u) -> report(g, u)));
        JSONObject req = request("0x0B", 2502, "setLevel", "[{'id':0,'type':'enum','value':1},"
                + "{'id':1,'type':'enum','value':3},{'id':2,'type':'enum','value':4},"
                + "{'id':3,'type':'boolean','value':true}]");
        // Enum outputs 2 and 5 map back to levels L2 and L5, just as inputs L3 and L4 went out as
        // 3 and 4.
        deviceReports(req, "[{'id':0,'type':'enum','value':2},{'id':1,'type':'enum','value':5}]");
        assertArrayEquals(new Object[] {LinkLatencyEnums.level.L2, LinkLatencyEnums.level.L5},
                next());
    }

    @Test
    public void sensorsRegisterEventCallbackAndUnpackEvents() throws Exception {
        open();
        new SensorsManager(qesdk).register_event_callback(3, (d, n) -> report(d, n));
        JSONObject req = request("0x11", 2601, "register_event_callback",
                "[{'id':0,'type':'int32','value':3}]");
        // The bnry_blb output reaches the callback as a byte array, not in its string form.
        deviceReports(req, "[{'id':0,'type':'bnry_blb','value':'AQID'},"
                + "{'id':1,'type':'int32','value':3}]");
        Object[] event = next();
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) event[0]);
        assertEquals(3, event[1]);
    }

    @Test
    public void performanceManagersSendTheirTasks() throws Exception {
        open();
        assertEquals(0, new QAPEManager(qesdk).set_pkg("com.oplus.location"));
        // Each request() call expects exactly one pending task and removes it, so the three calls
        // are checked one at a time, in order.
        request("0x13", 2651, "set_pkg", "[{'id':0,'type':'string','value':'com.oplus.location'}]");
        assertEquals(0, new QAPE_enhancedManager(qesdk).get_gpu_headroom(16, true));
        request("0x13", 2652, "get_gpu_headroom",
                "[{'id':0,'type':'int32','value':16},{'id':1,'type':'boolean','value':true}]");
        // Only boost_ddr's task is checked, not its return value.
        new QAPE_restrictedManager(qesdk).boost_ddr("lpddr5", 2133000);
        request("0x63", 2681, "boost_ddr",
                "[{'id':0,'type':'string','value':'lpddr5'},{'id':1,'type':'int32','value':2133000}]");
    }

    @Test
    public void functionMissingFromTheTableIsRefusedBeforeTheHal() throws Exception {
        open();
        // create_session is not in the table's Sensors entry, so the SDK refuses with -5 before
        // sending anything.
        QesdkStatusException e = assertThrows(QesdkStatusException.class,
                () -> new SensorsManager(qesdk).create_session());
        assertEquals("Api call failed with status: -5", e.getMessage());
        assertTrue(hal.requests.isEmpty());
    }

    @Test
    public void wrongArgumentCountIsRefusedBeforeTheHal() throws Exception {
        open();
        Bundle args = new Bundle();
        // The table gives send_request two arguments (int32 and bnry_blb); only one is supplied,
        // so the status is -5.
        args.putInt("0", 3);
        assertEquals(-5, qesdk.PerformTask(SID, SensorsApis.SENSORS_API_SEND_REQUEST, args)
                .getInt("status"));
        assertTrue(hal.requests.isEmpty());
    }

    @Test
    public void failedReplyIsThrownByTheManager() throws Exception {
        open();
        // Every reply now comes back with status 3, which the manager rethrows.
        hal.failStatus = 3;
        QesdkStatusException e = assertThrows(QesdkStatusException.class,
                () -> new QAPEManager(qesdk).set_pkg("com.oplus.location"));
        assertEquals("Api call failed with status: 3", e.getMessage());
    }

    @Test
    public void halDeathEndsTheSessionAndFailsTheRequestsWaitingOnIt() throws Exception {
        open();
        // Reads the SDK's private death recipient so the test can fire it the way the HAL runtime
        // would.
        IHwBinder.DeathRecipient recipient = (IHwBinder.DeathRecipient) field(
                "halSvcDeathRecipient").get(qesdk);
        recipient.serviceDied(0); // init was given no event callback
        assertEquals(-1, qesdk.getSessionId());
        open();
        setStatic("halSvc", hal);
        hal.dies = recipient;
        Bundle args = new Bundle();
        args.putString("0", "com.oplus.location");
        assertEquals(-1, qesdk.PerformSingleTask(SID,
                new QesdkFunctionInfo("set_pkg", 1, 2651, "QAPE", "0x13"), args).getInt("status"));
        open();
        setStatic("halSvc", hal);
        args = new Bundle();
        args.putInt("0", 3);
        // The async call fails the same way, and the death again leaves no session.
        assertEquals(-1, qesdk.PerformTaskAsync(SID, SensorsApis.SENSORS_API_REGISTER_EVENT_CALLBACK,
                args, (f, b) -> report(b)).getInt("status"));
        assertEquals(-1, qesdk.getSessionId());
    }

    @Test
    public void structReportWithAMemberOfUnknownTypeFails() throws Exception {
        open();
        Bundle args = new Bundle();
        args.putLong("0", 1000L);
        assertEquals(0, qesdk.PerformTaskAsync(SID, GTPApis.GTP_API_REQUESTNETWORKLOCATIONUPDATES,
                args, (f, b) -> report(b.getInt("status"), b.containsKey("0"))).getInt("status"));
        // A valid latitude sits next to member 20, yet the whole report fails: the callback gets
        // status -1 and no output key "0".
        deviceReports(hal.requests.get(0), "[{'id':0,'type':'struct','members':[{'id':2,"
                + "'type':'double','value':37.42},{'id':20,'type':'struct','members':[]}]}]");
        assertArrayEquals(new Object[] {-1, false}, next());
    }

    @Test
    public void tablesLackingCapabilityOrSubsystemsFindNothing() throws Exception {
        // An empty table and one whose opcode has no subsystems both parse as valid, yet every
        // lookup in them returns null.
        for (String data : new String[] {"{}", "{'capability':{'opcodes':[{'opcode':'0x11'}]}}"}) {
            QesdkApiData apiData = new QesdkApiData(json(data));
            assertTrue(apiData.parseApiData());
            assertNull(apiData.apiExists(SensorsApis.SENSORS_API_SEND_REQUEST));
            assertNull(apiData.getVector("v", SensorsApis.SENSORS_API_SEND_REQUEST));
            assertNull(apiData.findStruct("s", SensorsApis.SENSORS_API_SEND_REQUEST));
        }
    }

    @Test
    public void requestNamesItsSubsystemAndAWrongSessionIsNoTimeout() throws Exception {
        open();
        new QAPEManager(qesdk).set_pkg("com.oplus.location");
        // The parser reads subsystem id 2651 back from the request the QAPE manager sent.
        assertEquals(2651, new QesdkInputDataParser(hal.requests.get(0).toString())
                .getSubsystemId());
        // A session id other than SID comes back as INVALID_SESSION_ID rather than TIMEOUT.
        int status = qesdk.PerformTask(SID + 1, SensorsApis.SENSORS_API_SEND_REQUEST, new Bundle())
                .getInt("status");
        assertEquals(QesdkUtils.QesdkTaskErrCodes.INVALID_SESSION_ID, status);
        assertNotEquals(QesdkUtils.QesdkTaskErrCodes.TIMEOUT, status);
    }

    @Test
    public void deinitWithoutSessionFails() {
        assertEquals(-2, new GTPManager(qesdk).deinit());
    }

    /** Init is refused by the licence check; then the state an accepted session leaves. */
    private void open() throws Exception {
        assertEquals(-2, qesdk.init("licence text", null));
        QesdkApiData apiData = new QesdkApiData(table());
        assertTrue(apiData.parseApiData());
        // The static parser is replaced, so every lookup in the test sees only table().
        setStatic("apiDataParser", apiData);
        qesdk.sessionId = SID;
        qesdk.isSessionInit = true;
        qesdk.initTaskPool();
    }

    private static void setStatic(String name, Object value) throws Exception {
        field(name).set(null, value);
    }

    private static Field field(String name) throws Exception {
        Field field = Qesdk.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static String json(String singleQuoted) {
        // Single quotes keep the JSON literals readable; a literal therefore cannot carry an
        // apostrophe of its own.
        return singleQuoted.replace('\'', '"');
    }

    /** The one request the HAL got, checked against opcode, subsystem, function and args. */
    private JSONObject request(String opcode, int ssId, String name, String args)
            throws JSONException {
        // Exactly one request must be pending; removing it lets the next call check the next
        // request.
        assertEquals(1, hal.requests.size());
        JSONObject req = hal.requests.remove(0);
        assertEquals(opcode, req.getString("opcode"));
        assertEquals(ssId, req.getInt("subsys_id"));
        assertEquals(SID, req.getInt("session_id"));
        assertEquals(name, req.getJSONObject("func").getString("name"));
        assertEquals(new JSONArray(json(args)).toString(),
                req.getJSONObject("func").getJSONArray("args").toString());
        return req;
    }

    /** Hands in a later report for the request through the task callback, as the HAL would. */
    private void deviceReports(JSONObject req, String outputs) throws JSONException {
        JSONArray out = new JSONArray(json(outputs));
        // Status 0 and return 1 with the function name, output count and outputs, keyed by the
        // request's transac_id so the SDK can route it to that request's callback.
        hal.task.onTask(SID, new JSONObject().put("transac_id", req.getInt("transac_id"))
                .put("status", 0).put("return", 1).put("func", new JSONObject()
                        .put("name", req.getJSONObject("func").getString("name"))
                        .put("num_of_outputs", out.length()).put("outputs", out)).toString());
    }

    private void report(Object... values) {
        reports.add(values);
    }

    private Object[] next() throws InterruptedException {
        // Waits up to 2 s; null means no callback fired, which the message below reports.
        Object[] values = reports.poll(2, TimeUnit.SECONDS);
        assertNotNull("no report reached the callback", values);
        return values;
    }

    private static JSONObject fn(String name, Object... args) throws JSONException {
        JSONArray list = new JSONArray();
        for (Object arg : args) {
            // String entries become {"type": name} while JSONObjects such as vec() pass through,
            // and num_of_args counts callback slots too, so addFlow declares 11.
            list.put(arg instanceof String ? new JSONObject().put("type", arg) : arg);
        }
        return new JSONObject().put("name", name).put("num_of_args", args.length).put("args", list);
    }

    private static JSONObject vec(String name) throws JSONException {
        return new JSONObject().put("type", "vector").put("vec_name", name);
    }

    private static JSONObject ss(String name, int id, JSONObject... funcs) throws JSONException {
        return new JSONObject().put("name", name).put("id", id)
                .put("funcs", new JSONArray(Arrays.asList(funcs)));
    }

    private static JSONObject op(String opcode, JSONObject... subsystems) throws JSONException {
        return new JSONObject().put("opcode", opcode)
                .put("subsystems", new JSONArray(Arrays.asList(subsystems)));
    }

    /** The capability table the test's session carries; Sensors lacks create_session. */
    private static String table() throws JSONException {
        // The vectors list gives each named vector its element type, which the request check
        // expects back as vec_type.
        JSONObject lce = ss("LinkCapacityEstimate", 2503, fn("setReportingCriteria", "int64",
                vec("subsIds"), vec("carriers"), "enum", "int64", CB, CB));
        lce.put("vectors", new JSONArray(json("[{'name':'subsIds','type':'uint64'},"
                + "{'name':'carriers','type':'uint64'}]")));
        // Opcode groups hold subsystems by name and id: the three location subsystems share 0x18,
        // QAPE and QAPE_enhanced share 0x13, and QAPE_restricted has 0x63 to itself.
        JSONArray opcodes = new JSONArray()
                .put(op("0x18", ss("GTP", 2643, fn("requestNetworkLocationUpdates", "int64", CB, CB)),
                        ss("PP_RTK", 2642, fn("requestPreciseLocationUpdates", "int64", CB, CB)),
                        ss("PP_eDGNSS", 2641, fn("requestPreciseLocationUpdates", "int64", CB, CB))))
                .put(op("0x0F", ss("Dcf", 2621, fn("registerClient", "uint64", CB, CB))))
                .put(op("0x0B", ss("DataPathPriority", 2504, fn("addFlow", "enum", "string",
                        "uint16", "string", "uint16", "enum", "enum", "uint32", "int32", CB, CB)),
                        lce, ss("LinkLatency", 2502,
                                fn("setLevel", "enum", "enum", "enum", "boolean", CB, CB))))
                .put(op("0x13", ss("QAPE", 2651, fn("set_pkg", "string")),
                        ss("QAPE_enhanced", 2652, fn("get_gpu_headroom", "int32", "boolean"))))
                .put(op("0x63", ss("QAPE_restricted", 2681, fn("boost_ddr", "string", "int32"))))
                .put(op("0x11", ss("Sensors", 2601, fn("register_event_callback", "int32", CB, CB),
                        fn("send_request", "int32", "bnry_blb"))));
        return new JSONObject().put("capability", new JSONObject().put("opcodes", opcodes))
                .toString();
    }
}
