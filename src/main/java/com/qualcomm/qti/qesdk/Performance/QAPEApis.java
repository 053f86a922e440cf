/*
 * Describes each performance operation as an IQesdkFunctionType entry that QAPEManager passes to
 * PerformTask. Every constant carries the same subsystem id 2651, opcode string "0x13" and
 * subsystem name, plus its own operation name and argument count; the function id is the
 * constant's ordinal. getArgNames turns the argument count into positional keys "0", "1", ... that
 * match the Bundle keys the manager fills in.
 */
package com.qualcomm.qti.qesdk.Performance;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum QAPEApis implements IQesdkFunctionType {

    /**
     * Function ids come from declaration order, so inserting or reordering constants renumbers
     * every later id.
     */
    QAPE_API_SET_PKG("set_pkg", 1),
    QAPE_API_BOOST_CPU("boost_cpu", 1),
    QAPE_API_BOOST_GPU("boost_gpu", 1),
    QAPE_API_HINT_LOW_LATENCY("hint_low_latency", 1),
    QAPE_API_HINT_HIGH_CPUUTIL("hint_high_cpuutil", 1),
    QAPE_API_HINT_LOW_CPUUTIL("hint_low_cpuutil", 1),
    QAPE_API_HINT_THREAD_PIPELINE("hint_thread_pipeline", 1),
    /**
     * The only two-argument entry; release_thread_hints fills both keys "0" and "1" for it.
     */
    QAPE_API_RELEASE_THREAD_HINTS("release_thread_hints", 2),
    QAPE_API_GET_SCENARIO_SUPPORT("get_scenario_support", 1),
    QAPE_API_START_SCENARIO("start_scenario", 1),
    QAPE_API_STOP_SCENARIO("stop_scenario", 1);   

    private int functionId;
    private int ssId;
    private String opCode;
    private String functionName;
    private int numOfArgs;
    private String ssName;

    QAPEApis(final String functionName, final int numArgs) {

        this.functionId = ordinal();
        this.ssId = 2651;
        this.opCode = "0x13";
        this.functionName = functionName;
        this.ssName = "QAPE";
        this.numOfArgs = numArgs;
    }

    /**
     * For a count of 2 this yields {"0", "1"}, one name per argument in order; a count of zero
     * yields an empty array.
     */
    private String[] getArgNamesInternal() {
        int numArgs = this.getNumberOfArgs();
        String[] names = new String[numArgs];
        if (numArgs == 0) {
            return new String[0];
        }
        for (int i = 0; i < numArgs; i++) {
            names[i] =  Integer.toString(i);
        }
        return names;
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
    public String getOpCode() {
        return opCode;
    }

    @Override
    public int getNumberOfArgs() {
        return numOfArgs;
    }

    @Override
    public String getFunctionName() {
        return functionName;
    }

    @Override
    public int getSSId() {
        return ssId;
    }

    @Override
    public String getSSName() {
        return ssName;
    }

    
}
