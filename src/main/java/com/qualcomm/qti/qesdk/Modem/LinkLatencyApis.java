/*
 * Lists the LinkLatency functions as IQesdkFunctionType constants, each giving IQesdk a function
 * id, function name, argument count, subsystem id 2502 and subsystem name, with one opcode string
 * shared by all. getArgNames derives the argument key names from the count alone, as "0" through
 * count minus one, matching Bundles keyed by argument index.
 */
package com.qualcomm.qti.qesdk.Modem;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum LinkLatencyApis implements IQesdkFunctionType {
    /**
     * Arguments are function id, name, argument count, subsystem id and subsystem name; setLevel
     * declares 6 arguments, so getArgNames returns "0" to "5".
     */
    LINKLATENCY_API_SETLEVEL (0, "setLevel", 6, 2502, "LinkLatency"),
    LINKLATENCY_API_PRIORITIZEDEFAULTDATASUBSCRIPTION (1, "prioritizeDefaultDataSubscription", 1, 2502, "LinkLatency"),
    LINKLATENCY_API_REGISTERFILTERSTATUSUPDATES (2, "registerFilterStatusUpdates", 2, 2502, "LinkLatency"),
    LINKLATENCY_API_ADDFILTER (3, "addFilter", 12, 2502, "LinkLatency"),
    LINKLATENCY_API_GETFILTERS (4, "getFilters", 2, 2502, "LinkLatency"),
    LINKLATENCY_API_UPDATELATENCYLEVEL (5, "updateLatencyLevel", 3, 2502, "LinkLatency"),
    LINKLATENCY_API_UPDATEOOD (6, "updateOod", 2, 2502, "LinkLatency"),
    LINKLATENCY_API_UPDATEPDCPTIMER (7, "updatePdcpTimer", 2, 2502, "LinkLatency"),
    LINKLATENCY_API_DELETEFILTER (8, "deleteFilter", 1, 2502, "LinkLatency"),
    /**
     * Zero arguments, so getArgNames returns an empty array through the early return.
     */
    LINKLATENCY_API_DELETEALLFILTER (9, "deleteAllFilter", 0, 2502, "LinkLatency"),
    LINKLATENCY_API_UPDATEOODFORDDS (10, "updateOodForDds", 1, 2502, "LinkLatency"),
    LINKLATENCY_API_UPDATEPDCPTIMERFORDDS (11, "updatePdcpTimerForDds", 1, 2502, "LinkLatency"),
    LINKLATENCY_API_ENABLEHIGHPERFORMANCEGAMING (12, "enableHighPerformanceGaming", 1, 2502, "LinkLatency");

    private int functionId;
    private int ssId;
    private String opCode;
    private String functionName;
    private String ssName;
    private int numOfArgs;
    LinkLatencyApis(int functionId, String functionName, int numOfArgs, int ssid, String ssName) {
        this.functionId = functionId;
        this.ssId = ssid;
        // Not a constructor parameter, so every constant reports the same opcode.
        this.opCode = "0x0B";
        this.functionName = functionName;
        this.ssName = ssName;
        this.numOfArgs = numOfArgs;
    }

    private String[] getArgNamesInternal() {
       int n = getNumberOfArgs();
       String[] argNames = new String[n];

       if(n == 0) return new String[] {};

       for(int i = 0; i < n; i++)
           argNames[i] = Integer.toString(i);
       return argNames;
    }

    @Override
    public String[] getArgNames() {
        return getArgNamesInternal();
    }

    @Override
    public int getFunctionId() {
        return functionId;
    }

    @Override
    public String getFunctionName() {
        return functionName;

    }

    @Override
    public int getNumberOfArgs() {
        return numOfArgs;
    }

    @Override
    public String getOpCode() {
        return opCode;
    }

    @Override
    public int getSSId() {
        return ssId;
    }

    @Override
    public String getSSName() {
        return ssName;
    }

};
