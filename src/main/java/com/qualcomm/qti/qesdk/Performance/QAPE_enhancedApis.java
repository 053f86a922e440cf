/*
 * Describes the two headroom queries as IQesdkFunctionType entries for QAPE_enhancedManager, using
 * subsystem id 2652 and the same "0x13" opcode string as QAPEApis. Function ids are the ordinals,
 * so get_gpu_headroom is 0 and get_thermal_headroom is 1. getArgNames yields one positional key
 * per argument.
 */
package com.qualcomm.qti.qesdk.Performance;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum QAPE_enhancedApis implements IQesdkFunctionType {

    /**
     * Two arguments, so getArgNames returns {"0", "1"}, matching the int and boolean keys that
     * get_gpu_headroom fills.
     */
    QAPE_ENHANCED_API_GET_GPU_HEADROOM("get_gpu_headroom", 2),
    QAPE_ENHANCED_API_GET_THERMAL_HEADROOM("get_thermal_headroom", 1);

    private int functionId;
    private int ssId;
    private String opCode;
    private String functionName;
    private int numOfArgs;
    private String ssName;

    QAPE_enhancedApis(final String functionName, final int numArgs) {

        this.functionId = ordinal();
        this.ssId = 2652;
        this.opCode = "0x13";
        this.functionName = functionName;
        this.ssName = "QAPE_enhanced";
        this.numOfArgs = numArgs;
    }

    private String[] getArgNamesInternal() {
        int numArgs = this.getNumberOfArgs();
        String[] names = new String[numArgs];
        // A count of zero returns an empty array; both constants here declare at least one
        // argument.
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
